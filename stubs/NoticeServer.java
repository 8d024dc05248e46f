// Stand-in for the notice server https://notice.example: serves the JSON file named by args[0], read anew
// on each request, over HTTPS on 127.0.0.1:443. Alone: java -Djavax.net.ssl.keyStore=stubs/notice.p12
// -Djavax.net.ssl.keyStorePassword=notice stubs/NoticeServer.java notice.json
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.net.ssl.SSLContext;

public class NoticeServer {
    public static void main(String[] args) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Path.of(args[0]));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
