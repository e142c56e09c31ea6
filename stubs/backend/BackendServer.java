// Stand-in for the app's backend (https://api.service.example): remote config, content config,
// registration, feedback, content downloads and the chat guide's answers, answered from the files in
// stubs/backend/data.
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class BackendServer {
    // The data directory: remote_config.json (/reg/configapp), conf.json (/req/conf), files/
    // (content downloads at their request path, such as files/audio/en/1_1.mp3), registrations.json,
    // written by /req/signup, and feedback.json, by /req/feedback.
    public static File dir = new File(System.getProperty("backend.dir", "stubs/backend/data"));
    static HttpServer server;

    // Serves on the loopback port given (0: a free one) and returns it; the caller sets api.base
    // to http://127.0.0.1:<port>.
    public static int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/reg/configapp", exchange -> send(exchange, new File(dir, "remote_config.json")));
        server.createContext("/req/conf", exchange -> send(exchange, new File(dir, "conf.json")));
        server.createContext("/req/signup", BackendServer::signup);
        server.createContext("/req/chat", BackendServer::chat);
        server.createContext("/req/feedback", BackendServer::feedback);
        server.createContext("/files/", exchange -> send(exchange, new File(dir, exchange.getRequestURI().getPath())));
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        server.stop(0);
    }

    static void send(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        }
        exchange.close();
    }

    // Keeps the last sign-up request of each device id ("did") in registrations.json; a
    // data-deletion request ("dlt") removes it. The app reads no reply body.
    static synchronized void signup(HttpExchange exchange) throws IOException {
        JsonObject json = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        String did = json.get("did").isJsonNull() ? "" : json.get("did").getAsString();
        Path path = new File(dir, "registrations.json").toPath();
        JsonObject store = Files.exists(path) ? JsonParser.parseString(Files.readString(path)).getAsJsonObject()
                : new JsonObject();
        if (json.has("dlt")) {
            store.remove(did);
        } else {
            store.add(did, json);
        }
        Files.writeString(path, store.toString());
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    // The guide's answer to a chat question ("question"): the verse of verses.json that shares the
    // most words with it, with its reference; plain text.
    static void chat(HttpExchange exchange) throws IOException {
        Set<String> asked = words(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().get("question").getAsString());
        String answer = "No verse matched your question.";
        int best = 0;
        for (JsonElement element : JsonParser.parseString(Files.readString(new File(dir, "verses.json").toPath()))
                .getAsJsonArray()) {
            String ref = element.getAsJsonObject().get("ref").getAsString();
            String text = element.getAsJsonObject().get("text").getAsString();
            Set<String> shared = words(ref + " " + text);
            shared.retainAll(asked);
            if (shared.size() > best) {
                best = shared.size();
                answer = text + " (" + ref + ")";
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Set<String> words(String text) {
        Set<String> words = new HashSet<>(Arrays.asList(text.toLowerCase().split("[^a-z0-9]+")));
        words.remove("");
        return words;
    }

    // Appends each feedback request to the list in feedback.json. The app reads no reply body.
    static synchronized void feedback(HttpExchange exchange) throws IOException {
        Path path = new File(dir, "feedback.json").toPath();
        JsonArray store = Files.exists(path) ? JsonParser.parseString(Files.readString(path)).getAsJsonArray()
                : new JsonArray();
        store.add(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        // written whole, so that a reader never sees the file empty
        Path part = new File(dir, "feedback.json.part").toPath();
        Files.writeString(part, store.toString());
        Files.move(part, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    // By hand: java backend.BackendServer [port], then point api.base at it.
    public static void main(String[] args) throws IOException {
        System.out.println("http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
