/*
 * Stand-in for the app's API server (network.client.ApiClient.ORANGE_API_URL), which can't be had
 * here. A small working HTTP server on 127.0.0.1 (an ephemeral port, com.sun.net.httpserver) that
 * serves the parts of the API the app uses:
 *   GET  app/config/upgrade   - the data file upgrade.json (a BaseResp of an UpgradeBean), read on
 *                               each request; "${baseUrl}" in it becomes this server's address
 *   POST app/feedBack/release - stores the posted feedback content, answers code 0 with a message
 *   GET  download/<file>      - the data folder's file, e.g. the APK the upgrade's downloadUrl
 *                               names
 * The data folder is api-server/ on the class path (src/main/resources/api-server: upgrade.json and
 * orangeVideo.apk, a small zip written for this stand-in that only holds a README - not an
 * installable APK) or a folder given to the constructor.
 * Use: String url = server.start(); ApiClient.getInstance().setBaseUrl(url); ... server.stop().
 */
package com.brinevo.orangevideo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ApiServerStub {
    private final File dataDir;
    private final List<String> feedbacks = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    /**
     * Serves the data shipped on the class path under api-server/.
     */
    public ApiServerStub() {
        this(null);
    }

    /**
     * Serves upgrade.json and the download files from dataDir.
     */
    public ApiServerStub(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Starts listening on 127.0.0.1 and returns the base URL (ending in '/') for
     * ApiClient.getInstance().setBaseUrl.
     */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/app/config/upgrade", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "application/json", baseResp(405, "Method Not Allowed"));
                return;
            }
            byte[] data = read("upgrade.json");
            if (data == null) {
                send(exchange, 404, "application/json", baseResp(404, "upgrade.json not found"));
                return;
            }
            String json = new String(data, StandardCharsets.UTF_8).replace("${baseUrl}", baseUrl);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/app/feedBack/release", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "application/json", baseResp(405, "Method Not Allowed"));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement content;
            try {
                JsonElement json = new JsonParser().parse(body);
                content = json.isJsonObject() ? json.getAsJsonObject().get("content") : null;
            } catch (RuntimeException e) {
                content = null;
            }
            if (content == null || content.isJsonNull()) {
                send(exchange, 400, "application/json", baseResp(400, "content is required"));
                return;
            }
            synchronized (feedbacks) {
                feedbacks.add(content.getAsString());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "提交成功，感谢您的反馈!");
            answer.addProperty("data", true);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/download/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/download/".length());
            byte[] data = name.isEmpty() || name.contains("/") || name.contains("..") ? null : read(name);
            if (data == null) {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/vnd.android.package-archive", data);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /**
     * The feedback contents posted so far, oldest first.
     */
    public List<String> getFeedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private byte[] read(String name) throws IOException {
        InputStream in = dataDir != null
                ? (new File(dataDir, name).isFile() ? new FileInputStream(new File(dataDir, name)) : null)
                : ApiServerStub.class.getResourceAsStream("/api-server/" + name);
        if (in == null) {
            return null;
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] baseResp(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
