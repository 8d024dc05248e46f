/*
 * Tests checkForNotice under Robolectric against a local HTTPS server that serves a temp file;
 * each check rewrites the file, starts a check, then waits until a callback fills notice or error
 * for the assertions.
 */
package com.ralnetro.online.utils;

import static org.junit.Assert.*;

import com.ralnetro.online.model.GlobalNotice;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GlobalNoticeManagerTest {
    /**
     * Static because the server starts once per class and rereads this file on each request.
     */
    private static File body;
    private GlobalNotice notice;
    private String error;
    
    @BeforeClass
    public static void startServer() throws Exception {
        body = File.createTempFile("notice", ".json");
        stubs.NoticeServer.main(new String[] {body.getPath()});
    }
    
    private void check(String json) throws Exception {
        Files.writeString(body.toPath(), json);
        // Cleared so the loop below stops only on this call's callback.
        notice = null;
        error = null;
        GlobalNoticeManager.getInstance(RuntimeEnvironment.getApplication()).checkForNotice(
                new GlobalNoticeManager.NoticeCheckCallback() {
                    public void onNoticeChecked(GlobalNotice n) {
                        notice = n;
                    }
                    
                    public void onError(String message) {
                        error = message;
                    }
                });
        // At most 200 rounds of 50 ms, about 10 s, idling the main looper so tasks queued on it
        // run; on timeout both stay null.
        for (int i = 0; i < 200 && notice == null && error == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
    
    @Test
    public void passesTheNoticeOnActiveOrNot() throws Exception {
        check("{\"active\":true,\"message\":\"Hi\",\"gif_url\":\"g\",\"contact_link\":\"c\"}");
        assertTrue(notice.isActive());
        assertEquals("Hi", notice.getMessage());
        assertEquals("g", notice.getGifUrl());
        assertEquals("c", notice.getContactLink());
        check("{\"active\":false,\"message\":\"\",\"gif_url\":\"\",\"contact_link\":\"\"}");
        assertFalse(notice.isActive());
    }
    
    @Test
    public void reportsParseAndFetchErrors() throws Exception {
        // Without contact_link the parse error is expected, but text that is not JSON is expected
        // as a fetch failure.
        check("{\"active\":true,\"message\":\"Hi\",\"gif_url\":\"g\"}");
        assertEquals("Failed to parse notice data", error);
        check("not json");
        assertTrue(error, error.startsWith("Failed to fetch notice: "));
    }
}
