// Replacement for the app's filing-record (ICP) lookup service, answering from icp.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class IcpServer {
    public static final int DEFAULT_PORT = 18081;

    /** Starts on port (0 = any free port) and returns the running server. */
    public static HttpServer start(int port) throws IOException {
        JsonObject records = Servers.load("icp.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/icp", ex -> {
            String name = Servers.query(ex).get("name");
            JsonObject record = name == null ? null : records.getAsJsonObject(name);
            if (record == null) {
                Servers.send(ex, Servers.error(201, "no record for " + name));
                return;
            }
            JsonArray list = new JsonArray();
            list.add(record);
            JsonObject data = new JsonObject();
            data.addProperty("list", list.toString());
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("data", data);
            Servers.send(ex, reply);
        });
        server.start();
        return server;
    }
}
