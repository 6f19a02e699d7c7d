/*
 * Stand-in for the maker's A/B config server, which can't be had here: a loopback HTTP server.
 * It keeps experiments (each a list of variant entries) and answers POST /{id} (one experiment) or POST / (all)
 * with {treeKey: {entriesKey: [entry, ...]}}, choosing each experiment's variant from the request body (the device).
 * An unknown experiment answers 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigServer {
    private final String treeKey;
    private final String entriesKey;
    private final Map<Integer, List<JSONObject>> experiments = new TreeMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public ConfigServer(String treeKey, String entriesKey) {
        this.treeKey = treeKey;
        this.entriesKey = entriesKey;
    }

    public synchronized void addExperiment(int id, JSONObject... variants) {
        experiments.put(id, List.of(variants));
    }

    /** Starts on a free loopback port; returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The paths requested so far. */
    public List<String> getRequests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        String device;
        try (InputStream in = exchange.getRequestBody()) {
            device = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONArray entries = new JSONArray();
        synchronized (this) {
            for (Map.Entry<Integer, List<JSONObject>> experiment : experiments.entrySet()) {
                if (path.isEmpty() || path.equals(String.valueOf(experiment.getKey()))) {
                    List<JSONObject> variants = experiment.getValue();
                    entries.put(variants.get(Math.floorMod((device + experiment.getKey()).hashCode(), variants.size())));
                }
            }
        }
        int status = entries.length() == 0 && !path.isEmpty() ? 404 : 200;
        byte[] body = new byte[0];
        if (status == 200) {
            try {
                body = new JSONObject().put(treeKey, new JSONObject().put(entriesKey, entries)).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } catch (org.json.JSONException e) {
                status = 500;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
