// Stand-in for the app's backend server: stats (/pa scores, /as events), push registration (/push) and the files of its data folder (feeds under /f/, blacklist, images, remote-config values).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 holding events and registrations in memory.
 * GET /pa?app=..&f=..&f=.. answers the articles of the named feeds (a feed is the file
 * data/f/NAME.json, NAME being the last path segment of f less its extension), each with
 * "score": one point for every
 * event posted to /as on its link for that app, less one for each "ncancel". POST /as records an
 * event, POST /push a registration; GET on either lists what was recorded.
 * Any other GET serves the file of the data folder at that path.
 */
public class Backend {
    public final HttpServer server;
    public final File data;
    public final List<JsonObject> events = new ArrayList<>();
    public final List<JsonObject> registrations = new ArrayList<>();

    public Backend(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/pa", ex -> send(ex, 200, scored(ex).toString(), "application/json"));
        server.createContext("/as", ex -> {
            if ("POST".equals(ex.getRequestMethod())) {
                JsonObject event = read(ex);
                synchronized (events) {
                    events.add(event);
                }
            }
            synchronized (events) {
                send(ex, 200, events.toString(), "application/json");
            }
        });
        server.createContext("/push", ex -> {
            if ("POST".equals(ex.getRequestMethod())) {
                JsonObject reg = read(ex);
                synchronized (registrations) {
                    registrations.add(reg);
                }
            }
            synchronized (registrations) {
                send(ex, 200, registrations.toString(), "application/json");
            }
        });
        server.createContext("/", ex -> {
            File file = new File(data, ex.getRequestURI().getPath()).getCanonicalFile();
            if (!file.isFile() || !file.getPath().startsWith(data.getCanonicalPath())) {
                send(ex, 404, "not found", "text/plain");
                return;
            }
            if (file.getName().endsWith(".json") && file.getParentFile().getName().equals("f")) {
                JsonArray articles = new JsonArray();
                try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    for (JsonElement element : JsonParser.parseReader(in).getAsJsonArray()) {
                        articles.add(withImageUrl(ex, element.getAsJsonObject()));
                    }
                }
                send(ex, 200, articles.toString(), "application/json");
                return;
            }
            ex.getResponseHeaders().set("Content-Type", Files.probeContentType(file.toPath()) != null ? Files.probeContentType(file.toPath()) : "application/octet-stream");
            byte[] bytes = Files.readAllBytes(file.toPath());
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public Backend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, e.g. http://127.0.0.1:8765. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    JsonArray scored(HttpExchange ex) throws IOException {
        String app = null;
        List<String> feeds = new ArrayList<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (kv[0].equals("app")) {
                app = value;
            } else if (kv[0].equals("f")) {
                feeds.add(value);
            }
        }
        JsonArray result = new JsonArray();
        for (String feed : feeds) {
            // ".../f/en_world.xml" names the feed en_world, whose articles are f/en_world.json.
            String name = feed.replaceAll("[?#].*", "").replaceAll(".*/", "").replaceAll("\\.[^.]*$", "");
            File file = new File(data, "f/" + name + ".json");
            if (!file.isFile()) {
                continue;
            }
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                for (JsonElement element : JsonParser.parseReader(in).getAsJsonArray()) {
                    JsonObject article = withImageUrl(ex, element.getAsJsonObject().deepCopy());
                    article.addProperty("score", score(app, article.has("link") ? article.get("link").getAsString() : null));
                    result.add(article);
                }
            }
        }
        return result;
    }

    /** Images given as a path are served by this server. */
    static JsonObject withImageUrl(HttpExchange ex, JsonObject article) {
        if (article.has("img") && article.get("img").getAsString().startsWith("/")) {
            article.addProperty("img", "http://" + ex.getRequestHeaders().getFirst("Host") + article.get("img").getAsString());
        }
        return article;
    }

    int score(String app, String link) {
        int score = 0;
        synchronized (events) {
            for (JsonObject event : events) {
                if (link != null && event.has("link") && link.equals(event.get("link").getAsString())
                        && (app == null || !event.has("app") || app.equals(event.get("app").getAsString()))) {
                    score += event.has("action") && "ncancel".equals(event.get("action").getAsString()) ? -1 : 1;
                }
            }
        }
        return score;
    }

    static JsonObject read(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port (default 8765), data folder (default stubs/backend/data). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        Backend backend = new Backend(port, data).start();
        System.out.println("Backend on " + backend.url() + " serving " + data.getAbsolutePath());
    }
}
