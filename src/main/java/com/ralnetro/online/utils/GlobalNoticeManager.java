/*
 * Fetches one notice from a fixed HTTP endpoint and hands it to a caller-supplied callback. A
 * lazily created singleton owns one Volley request queue. Each checkForNotice call enqueues an
 * uncached GET and maps the JSON body field by field into a GlobalNotice. Results arrive
 * asynchronously, either as the notice or as an error message.
 */
package com.ralnetro.online.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ralnetro.online.model.GlobalNotice;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalNoticeManager {
    private static final String TAG = "GlobalNoticeManager";
    private static final String NOTICE_API_URL = "https://notice.example";
    
    private static GlobalNoticeManager instance;
    private RequestQueue requestQueue;
    
    private GlobalNoticeManager(Context context) {
        // The application context is used so the long-lived singleton does not hold on to an
        // Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
    
    /**
     * Synchronized so concurrent first calls create only one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized GlobalNoticeManager getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalNoticeManager(context);
        }
        return instance;
    }
    
    public void checkForNotice(final NoticeCheckCallback callback) {
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                NOTICE_API_URL,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            GlobalNotice notice = new GlobalNotice();
                            // getBoolean and getString throw JSONException when a key is missing,
                            // so all four keys must be present; otherwise onError runs and no
                            // partial notice is delivered.
                            notice.setActive(response.getBoolean("active"));
                            notice.setMessage(response.getString("message"));
                            notice.setGifUrl(response.getString("gif_url"));
                            notice.setContactLink(response.getString("contact_link"));
                            
                            callback.onNoticeChecked(notice);
                            
                        } catch (JSONException e) {
                            Log.e(TAG, "Error parsing notice data", e);
                            callback.onError("Failed to parse notice data");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Error fetching notice", error);
                        // getMessage can be null, which yields a message ending in "null".
                        callback.onError("Failed to fetch notice: " + error.getMessage());
                    }
                });
        
        // Caching is off so every check reaches the server and reflects the current notice.
        request.setShouldCache(false);
        requestQueue.add(request);
    }
    
    /**
     * Each check calls exactly one of these two methods.
     */
    public interface NoticeCheckCallback {
        void onNoticeChecked(GlobalNotice notice);
        void onError(String errorMessage);
    }
}
