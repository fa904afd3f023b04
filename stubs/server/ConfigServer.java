// Replacement for the app's config server: remote config by key and policy pages, from config.json.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

public class ConfigServer {
    public static final int DEFAULT_PORT = 18080;

    /** Starts on port (0 = any free port) and returns the running server. */
    public static HttpServer start(int port) throws IOException {
        return start(port, Servers.load("config.json"));
    }

    /** Starts answering from data shaped as config.json (tests change its "configs" as it runs). */
    public static HttpServer start(int port, JsonObject data) throws IOException {
        JsonObject configs = data.getAsJsonObject("configs");
        JsonObject policies = data.getAsJsonObject("policies");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", ex -> {
            String key = Servers.query(ex).get("key");
            JsonObject entry = key == null ? null : configs.getAsJsonObject(key);
            if (entry == null) {
                Servers.send(ex, Servers.error(404, "no config for key " + key));
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("obj", entry.get("obj"));
            reply.add("closeAd", entry.get("closeAd"));
            reply.add("vacation", entry.get("vacation"));
            Servers.send(ex, reply);
        });
        server.createContext("/api/getPolicyInfo", ex -> {
            Map<String, String> q = Servers.query(ex);
            String id = q.get("umengid");
            JsonObject entry = id == null ? null : policies.getAsJsonObject(id);
            if (entry == null) {
                Servers.send(ex, Servers.error(404, "no policy for " + id));
                return;
            }
            JsonObject obj = new JsonObject();
            obj.add("pageUrl", entry.get("pageUrl"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("obj", obj);
            Servers.send(ex, reply);
        });
        server.start();
        return server;
    }
}
