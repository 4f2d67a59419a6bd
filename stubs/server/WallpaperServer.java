// Stand-in for the wallpaper server: a small HTTP server on localhost that serves the categories
// and wallpapers of wallpapers.json, records download reports and draws each wallpaper's image.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class WallpaperServer implements HttpHandler {
    private static final Map<Integer, WallpaperServer> running = new HashMap<>();

    public final int port;
    private final HttpServer http;
    private final JSONArray categories;
    private final JSONArray wallpapers;
    /** Reported downloads (type 0) per wallpaper id. */
    private final Map<Integer, Integer> downloads = new HashMap<>();

    private WallpaperServer(int port) throws IOException, JSONException {
        this.port = port;
        JSONObject data = new JSONObject(readData());
        categories = data.getJSONArray("categories");
        wallpapers = data.getJSONArray("wallpapers");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wallpaper-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on port, or returns the one already running there. */
    public static synchronized WallpaperServer start(int port) {
        WallpaperServer server = running.get(port);
        if (server == null) {
            try {
                server = new WallpaperServer(port);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot start the wallpaper server on " + port, e);
            }
            running.put(port, server);
        }
        return server;
    }

    public void stop() {
        synchronized (WallpaperServer.class) {
            running.remove(port);
        }
        http.stop(0);
    }

    /** stubs/server/wallpapers.json from the working directory, else from the classpath. */
    private static String readData() throws IOException {
        File file = new File("stubs/server/wallpapers.json");
        InputStream in = file.exists() ? new FileInputStream(file)
                : WallpaperServer.class.getResourceAsStream("wallpapers.json");
        if (in == null) throw new IOException("wallpapers.json not found");
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/api/getCat.php")) {
                String key = query.containsKey("cat") ? query.get("cat") : "";
                String json = page(key, number(query.get("page")), number(query.get("pageSize")),
                        number(query.get("seed"))).toString();
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/stat.php")) {
                int id = Integer.parseInt(query.get("id"));
                if (number(query.get("type")) == 0) {
                    synchronized (downloads) {
                        downloads.put(id, downloads.getOrDefault(id, 0) + 1);
                    }
                }
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                JSONObject wallpaper = find(Integer.parseInt(path.substring(5, path.length() - 4)));
                if (wallpaper == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "image/png", image(wallpaper.getString("color")));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException | JSONException e) {
            send(exchange, 400, "text/plain", ("bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One CategoryEntry page for key. */
    private JSONObject page(String key, int page, int pageSize, int seed) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        String title = key;
        boolean listsCategories = key.equals("categories");
        if (listsCategories) {
            title = "Categories";
            for (int i = 0; i < categories.length(); i++) items.add(categories.getJSONObject(i));
        } else {
            for (int i = 0; i < wallpapers.length(); i++) {
                JSONObject w = wallpapers.getJSONObject(i);
                if (key.equals("home") || key.equals("latest") || key.equals("trending") || inCategory(w, key)) items.add(w);
            }
            if (key.equals("home")) title = "Home";
            else if (key.equals("latest")) title = "Latest";
            else if (key.equals("trending")) title = "Trending";
            else {
                JSONObject category = category(key);
                if (category != null) title = category.getString("title");
            }
            if (key.equals("latest")) Collections.sort(items, Comparator.comparingInt(w -> -w.optInt("id")));
            if (key.equals("trending")) {
                final Map<Integer, Integer> counts;
                synchronized (downloads) {
                    counts = new HashMap<>(downloads);
                }
                Collections.sort(items, Comparator.comparingInt((JSONObject w) -> -counts.getOrDefault(w.optInt("id"), 0))
                        .thenComparingInt(w -> w.optInt("id")));
            }
        }
        if (seed != 0) Collections.shuffle(items, new Random(seed));
        int from = pageSize > 0 ? Math.min(items.size(), Math.max(0, page) * pageSize) : 0;
        int to = pageSize > 0 ? Math.min(items.size(), from + pageSize) : items.size();

        JSONArray wallpaperList = new JSONArray();
        JSONArray categoryList = new JSONArray();
        for (JSONObject item : items.subList(from, to)) {
            if (listsCategories) categoryList.put(entry(item.getString("title"), item.getString("key"),
                    item.optString("link", ""), new JSONArray().put(wallpaper(cover(item)))));
            else wallpaperList.put(wallpaper(item));
        }
        JSONObject entry = entry(title, key, "", wallpaperList);
        entry.put("categories", categoryList);
        return entry;
    }

    private static JSONObject entry(String title, String key, String url, JSONArray wallpapers) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("title", title);
        entry.put("key", key);
        entry.put("isLink", !url.isEmpty());
        entry.put("url", url);
        entry.put("wallpapers", wallpapers);
        return entry;
    }

    private JSONObject wallpaper(JSONObject w) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("id", w.getInt("id"));
        out.put("title", w.getString("title"));
        out.put("url", "http://localhost:" + port + "/img/" + w.getInt("id") + ".png");
        return out;
    }

    /** The category's cover: its "cover" id, else its first wallpaper. */
    private JSONObject cover(JSONObject category) throws JSONException {
        if (category.has("cover")) return find(category.getInt("cover"));
        for (int i = 0; i < wallpapers.length(); i++) {
            if (inCategory(wallpapers.getJSONObject(i), category.getString("key"))) return wallpapers.getJSONObject(i);
        }
        return wallpapers.getJSONObject(0);
    }

    private static boolean inCategory(JSONObject wallpaper, String key) throws JSONException {
        JSONArray keys = wallpaper.getJSONArray("categories");
        for (int i = 0; i < keys.length(); i++) {
            if (keys.getString(i).equals(key)) return true;
        }
        return false;
    }

    private JSONObject category(String key) throws JSONException {
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getString("key").equals(key)) return categories.getJSONObject(i);
        }
        return null;
    }

    private JSONObject find(int id) throws JSONException {
        for (int i = 0; i < wallpapers.length(); i++) {
            if (wallpapers.getJSONObject(i).getInt("id") == id) return wallpapers.getJSONObject(i);
        }
        return null;
    }

    /** A 360x640 PNG of one solid colour (hex RRGGBB). */
    private static byte[] image(String color) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(color, 16)));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int number(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
