// Stands in for the app's own server, which can't be had here (README, "stubs/").
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own car-sharing server (and its file, shop and OSS hosts): the HTTP frame on
 * loopback, routing, the {code,msg,data} envelope, static files and shop pages. The rules are in Rules/State.
 */
public class StubServer {
    private static volatile StubServer current;
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("h5/agreement/index.html", "三加壹注册协议");
        PAGES.put("h5/payment-agreement/index.html", "三加壹支付协议");
        PAGES.put("h5/rescue/index.html", "道路救援");
        PAGES.put("h5/copartner/profits/index.html", "合伙人收益");
        PAGES.put("h5/copartner/agreement/index.html", "易行合伙人协议");
        PAGES.put("h5/about/index.html", "关于三加壹");
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;
    final State state = new State();
    private final Rules rules = new Rules(state);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        this.port = http.getAddress().getPort();
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", 8686));
        System.out.println("stub server on http://localhost:" + s.port + "/");
    }

    /** Starts a server with a fresh state on the loopback port (0 = any free port). */
    public static synchronized StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (current == this) current = null;
    }

    /** The last SMS code sent to mobile for bizType by the running server, or null. */
    public static String lastSmsCode(String mobile, String bizType) {
        StubServer s = current;
        return s == null ? null : s.state.smsCode(mobile, bizType);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = read(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + port : host);
            if (path.startsWith("/oss/")) {
                String key = path.substring(path.indexOf('/', 5) + 1);
                if ("DELETE".equals(method)) state.objects.remove(key);
                else state.objects.put(key, body);
                json(ex, Util.m("code", 200, "msg", "操作成功", "data", base + "/static/" + key), base);
            } else if (path.startsWith("/static/")) {
                file(ex, path.substring(8));
            } else if (path.equals("/shop") || path.startsWith("/shop/")) {
                String page;
                synchronized (state) {
                    page = shopPage(path.equals("/shop") ? "" : path.substring(6));
                }
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "Not found" : page.replace("{host}", base)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/pay/unifiedorder")) {
                String xml;
                synchronized (state) {
                    xml = rules.unifiedOrder(new String(body, StandardCharsets.ISO_8859_1));
                }
                send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), params);
                form(new String(body, StandardCharsets.UTF_8), params);
                Map<String, Object> reply;
                synchronized (state) {
                    reply = rules.call(path.substring(1), params, base);
                }
                if (reply == null) send(ex, 404, "text/plain; charset=utf-8", ("No route " + path).getBytes(StandardCharsets.UTF_8));
                else json(ex, reply, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, Object reply, String base) throws IOException {
        String text = Util.GSON.toJson(reply).replace("{host}", base);
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /static/...: OSS objects, the H5 pages, generated images and the upgrade APK. */
    private void file(HttpExchange ex, String key) throws IOException {
        byte[] bytes = state.objects.get(key);
        String title = PAGES.get(key);
        if (title == null && key.startsWith("h5/guide/")) title = "用车指南";
        if (bytes == null && title != null) bytes = html(title, "<p>" + title + "</p>").getBytes(StandardCharsets.UTF_8);
        if (bytes == null && key.startsWith("img/") && key.endsWith(".png")) bytes = png(key);
        if (bytes == null && key.startsWith("app/") && key.endsWith(".apk")) bytes = new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        String type = "png".equals(ext) ? "image/png" : "jpg".equals(ext) || "jpeg".equals(ext) ? "image/jpeg" : "gif".equals(ext) ? "image/gif"
                : "webp".equals(ext) ? "image/webp" : "html".equals(ext) ? "text/html; charset=utf-8" : "mp4".equals(ext) ? "video/mp4"
                : "apk".equals(ext) ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /** A small one-colour PNG for a seeded image path. */
    private static byte[] png(String key) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = key.hashCode() & 0x7f7f7f | 0x404040;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** GET /shop/...: the shop's plain pages (index, member, goods, cart, search). */
    private String shopPage(String page) {
        JsonObject shop = state.seed.shop;
        if (page.isEmpty() || page.equals("index.html")) {
            StringBuilder sb = new StringBuilder("<p><a href=\"{host}/shop/member.html\">会员中心</a> <a href=\"{host}/shop/cart.html\">购物车</a></p>");
            for (JsonElement tag : shop.getAsJsonArray("tags")) {
                JsonObject t = tag.getAsJsonObject();
                sb.append("<h2>").append(t.get("tagname").getAsString()).append("</h2><ul>");
                for (JsonElement g : shop.getAsJsonObject("goods").getAsJsonArray(t.get("tagid").getAsString()))
                    sb.append("<li><a href=\"").append(g.getAsJsonObject().get("url").getAsString()).append("\">")
                            .append(g.getAsJsonObject().get("name").getAsString()).append("</a></li>");
                sb.append("</ul>");
            }
            return html("三加壹商城", sb.toString());
        }
        if (page.equals("member.html")) return html("会员中心", "<p>我的订单 · 收货地址 · 我的收藏</p>");
        if (page.equals("cart.html")) return html("购物车", "<p>购物车</p>");
        if (page.equals("search.html")) return html("商品搜索", "<form><input name=\"keyword\"></form>");
        if (page.startsWith("goods/") && page.endsWith(".html")) {
            String id = page.substring(6, page.length() - 5);
            for (Map.Entry<String, JsonElement> e : shop.getAsJsonObject("goods").entrySet())
                for (JsonElement g : e.getValue().getAsJsonArray()) {
                    JsonObject o = g.getAsJsonObject();
                    if (o.get("goods_id").getAsString().equals(id))
                        return html(o.get("name").getAsString(), "<p>¥" + o.get("price").getAsString() + "</p><p>" + o.get("brief").getAsString() + "</p>");
                }
        }
        return null;
    }
}
