// Replacement for the audio URL service (its server can't be reached): an HTTP server on 127.0.0.1
// that answers the AudioURLApi endpoints from a folder of files and serves those files. The folder
// holds <qari>/<sura>/<ayah>.mp3, <qari>/<sura>.zip and ixreRelQuran.zip.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AudioUrlServer {
    private final File root;
    private final HttpServer server;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    // Paths asked for, in order, for tests to read.
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public AudioUrlServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/session", this::session);
        server.createContext("/api/urls", this::urls);
        server.createContext("/files/", this::file);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void session(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        String token = exchange.getRequestHeaders().getFirst("X-Firebase-AppCheck");
        if (token == null || token.isEmpty()) {
            reply(exchange, 401, error("App Check token missing"));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("message", "Session created");
        body.addProperty("sessionId", newSession());
        reply(exchange, 200, body);
    }

    private void urls(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        String sessionId = exchange.getRequestHeaders().getFirst("X-Session-Id");
        String token = exchange.getRequestHeaders().getFirst("X-Firebase-AppCheck");
        String newSession = null;
        if (sessionId == null || !sessions.contains(sessionId)) {
            if (token == null || token.isEmpty()) {
                reply(exchange, 401, error("Session not found"));
                return;
            }
            newSession = newSession();
        }
        JsonObject request = new Gson().fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String qari = request != null && request.has("qari") ? request.get("qari").getAsString() : "qari_shuraim";
        JsonArray data = new JsonArray();
        // The hub asks for the page pack with fetchType "ixrerel".
        if (request != null && !request.has("format") && request.has("fetchType")) request.add("format", request.get("fetchType"));
        if (request != null && request.has("format") && "ixrerel".equals(request.get("format").getAsString())) {
            if (new File(root, "ixreRelQuran.zip").isFile()) {
                JsonObject pack = new JsonObject();
                pack.addProperty("zip", getBaseUrl() + "files/ixreRelQuran.zip");
                data.add(pack);
            }
        } else if (request != null && request.has("surahNumber")) {
            for (var number : request.getAsJsonArray("surahNumber")) {
                int sura = number.getAsInt();
                JsonObject item = sura(qari, sura);
                if (item != null) data.add(item);
            }
        }
        if (data.isEmpty()) {
            reply(exchange, 404, error("No audio for this request"));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("message", "ok");
        body.addProperty("qari", qari);
        body.add("data", data);
        if (newSession != null) body.addProperty("sessionId", newSession);
        reply(exchange, 200, body);
    }

    // The ayah files of one sura in ayah order, and its zip when there is one.
    private JsonObject sura(String qari, int sura) {
        File folder = new File(root, qari + "/" + sura);
        File zip = new File(root, qari + "/" + sura + ".zip");
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".mp3"));
        if ((files == null || files.length == 0) && !zip.isFile()) return null;
        JsonObject item = new JsonObject();
        item.addProperty("surahNumber", sura);
        JsonArray urls = new JsonArray();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingInt(f -> Integer.parseInt(f.getName().replace(".mp3", ""))));
            for (File f : files) urls.add(getBaseUrl() + "files/" + qari + "/" + sura + "/" + f.getName());
        }
        item.add("files", urls);
        if (zip.isFile()) item.addProperty("zip", getBaseUrl() + "files/" + qari + "/" + sura + ".zip");
        return item;
    }

    private void file(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        File f = new File(root, exchange.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, f.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    private String newSession() {
        String id = UUID.randomUUID().toString();
        sessions.add(id);
        return id;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", message);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Runs the server on its own: java stubserver.AudioUrlServer FOLDER [PORT]
    public static void main(String[] args) throws IOException {
        AudioUrlServer server = new AudioUrlServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8735);
        server.start();
        System.out.println("Audio URL server at " + server.getBaseUrl() + " serving " + args[0]);
    }
}
