// Stand-in for the company's backend server, which can't be had here: a small working replacement on
// the JDK's HTTP server. It answers each endpoint the app calls (POST <base>/<name>, form or multipart
// fields) from the request, the seed data (backend/seed.json) and what the app has sent before, kept in
// memory; it also serves the image folder (<base>/images/...). Tests and the start run it in-process.
package com.bridaria.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

    /** Answers one endpoint: a String goes as plain text, anything else as JSON. */
    public interface Endpoint {
        Object answer(Request request);
    }

    public static class Upload {
        public final String fileName;
        public final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    public static class Request {
        public final String endpoint;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();

        Request(String endpoint) {
            this.endpoint = endpoint;
        }

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    private static final Gson GSON = new Gson();

    private final JsonObject seed;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private int nextId = 1000;

    public Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        new CollectionTargets(this);
        new Expenses(this);
        new Meetings(this);
        new FarmerRemarks(this);
        new SalesReturns(this);
        new PinLocations(this);
        new Schemes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serveApi);
        server.createContext("/images/", this::serveImage);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers the answer of one endpoint; a test may register null, which answers 404. */
    public void on(String endpoint, Endpoint answer) {
        endpoints.put(endpoint, answer);
    }

    /** A table of the seed data; what the app sends is added to these in memory. */
    public synchronized JsonArray table(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value. */
    public List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (value.equals(text(row.getAsJsonObject(), field))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** Stores an uploaded file in the image folder and gives the name it is served under. */
    synchronized String storeImage(String folder, Upload upload) {
        String name = newId() + "_" + upload.fileName;
        images.put(folder + "/" + name, upload.data);
        return name;
    }

    /** Every request that reached this endpoint, oldest first. */
    public List<Request> received(String endpoint) {
        List<Request> list = new ArrayList<>();
        for (Request request : received) {
            if (request.endpoint.equals(endpoint)) {
                list.add(request);
            }
        }
        return list;
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static Map<String, Object> answer(boolean status, String message, Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        body.put("result", result);
        return body;
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath().substring("/api/".length()));
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), request);
        }
        received.add(request);
        Endpoint endpoint = endpoints.get(request.endpoint);
        if (endpoint == null) {
            send(exchange, 404, "text/plain", ("no endpoint " + request.endpoint).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        synchronized (this) {
            answer = endpoint.answer(request);
        }
        if (answer instanceof String) {
            send(exchange, 200, "text/plain", ((String) answer).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] data;
        synchronized (this) {
            data = images.get(path);
        }
        if (data == null) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/images/" + path)) {
                data = in == null ? null : in.readAllBytes();
            }
        }
        if (data == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, path.endsWith(".pdf") ? "application/pdf" : "image/png", data);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static void readForm(String body, Request request) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.fields.put(name, value);
        }
    }

    private static void readMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headersEnd + 4, next - 2 - (headersEnd + 4)); // less the CRLF before the delimiter
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName == null) {
                request.fields.put(name, content.toString(StandardCharsets.UTF_8));
            } else {
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, content.toByteArray()));
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + param + "=\"";
            at = headers.indexOf(key);
        }
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
