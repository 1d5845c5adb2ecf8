/*
 * Stand-in server for the apps' backends (not the real service): one small HTTP server that the
 * JVM reaches as its HTTP proxy, so the apps keep their fixed hosts. Every reply is computed from
 * the data file stubs/data.json and the request, and calls change that state in memory.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StandInServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port with fresh data and makes it the JVM's HTTP proxy. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        return s;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** The live state: what the apps have changed can be read here. */
    public JsonObject data() {
        return data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
            String path = uri.getPath();
            Map<String, String> p = params(uri.getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                p.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.endsWith(".apk")) {
                if (released("http://" + host + path)) {
                    send(ex, 200, "application/vnd.android.package-archive", apk(path));
                } else {
                    send(ex, 404, "text/plain", "no such release".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                // Every image path, .jpg and .gif included, gets the same kind of 16-by-16 PNG
                // sent as image/png, so the bytes do not match the format that the extension
                // names.
                send(ex, 200, "image/png", png(path));
            } else if (host.equals("api.example") && path.startsWith("/api/")) {
                json(ex, sjweb(path.substring(5), p));
            } else if (path.startsWith("/api/")) {
                json(ex, Mall.answer(data, path.substring(5), p));
            } else {
                send(ex, 200, "text/html; charset=utf-8", page(host, path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The sjweb API: app/bootPic, app/androidVersion, app/downPv. */
    private JsonObject sjweb(String call, Map<String, String> p) {
        switch (call) {
            case "app/bootPic":
                return entity(data.getAsJsonObject("bootPics").get(p.get("siteID")), "no boot picture for this site");
            case "app/androidVersion":
                return entity(data.getAsJsonObject("versions").get(p.get("client")), "unknown client");
            case "app/downPv": {
                JsonArray installs = data.getAsJsonArray("installs");
                for (JsonElement e : installs) {
                    if (e.getAsJsonObject().get("machineId").getAsString().equals(p.get("machineId"))) {
                        return entity(e, null);
                    }
                }
                JsonObject record = gson.toJsonTree(p).getAsJsonObject();
                installs.add(record);
                return entity(record, null);
            }
            default:
                return entity(null, "unknown call " + call);
        }
    }

    /** Only the packages that a version names can be downloaded. */
    private boolean released(String url) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("versions").entrySet()) {
            if (e.getValue().getAsJsonObject().get("url").getAsString().equals(url)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject entity(JsonElement value, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("code", value == null ? "0" : "1");
        o.addProperty("msg", value == null ? error : "ok");
        o.add("data", value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    /** A page from the data file, or one that names the address. */
    private String page(String host, String path) {
        JsonObject pg = data.getAsJsonObject("pages").getAsJsonObject(host + path);
        String title = pg != null ? pg.get("title").getAsString() : host + path;
        StringBuilder body = new StringBuilder();
        if (pg != null) {
            for (JsonElement e : pg.getAsJsonArray("paragraphs")) {
                body.append("<p>").append(e.getAsString()).append("</p>");
            }
        } else {
            body.append("<p>").append(host).append(path).append("</p>");
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /** A small solid PNG whose colour follows from the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xffffff;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** An archive that names the package it stands for. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // The archive holds only one text entry, AndroidManifest.txt, with the request path
            // repeated 400 times, unlike a real Android package, which carries a binary
            // AndroidManifest.xml and compiled code, so it cannot be installed or read as an app.
            ZipEntry entry = new ZipEntry("AndroidManifest.txt");
            // a fixed time, so each download of a release gives the same bytes
            entry.setTime(0);
            zip.putNextEntry(entry);
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 400; i++) {
                s.append(path).append('\n');
            }
            zip.write(s.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return p;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    private void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
