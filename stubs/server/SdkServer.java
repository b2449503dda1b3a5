// Stand-in for the game SDK's backend (config, code and Quick sign-in, orders, feedback unread count); JDK only.
// Run: java stubs/server/SdkServer.java PORT

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {
    private static final String[] SUFFIXES = {"/sdk/init", "/captcha", "/user/login", "/pay/create",
            "/feedback/reply", "/feedback/unread", "/agreement", "/privacy", "/customer", "/center"};
    private static final String EXPIRED = "登录已失效，请重新登录";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();      // mobile -> last code sent
    private final Map<String, String> mobileUids = new ConcurrentHashMap<>(); // mobile -> uid
    private final Map<String, String> tokens = new ConcurrentHashMap<>();     // token -> uid
    private final Map<String, AtomicInteger> replies = new ConcurrentHashMap<>(); // uid -> reply count
    private final AtomicInteger uidCounter = new AtomicInteger();
    private final AtomicLong orderCounter = new AtomicLong();

    public static HttpServer start(int port) throws IOException {
        SdkServer state = new SdkServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                state.handle(ex);
            } catch (Exception e) {
                send(ex, 500, "application/json; charset=utf-8", refusal(500, "server error: " + e));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = start(port);
        System.out.println("SdkServer listening on http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String suffix = null;
        for (String s : SUFFIXES) if (path.endsWith(s)) { suffix = s; break; }
        if (suffix == null) {
            send(ex, 404, "application/json; charset=utf-8", refusal(404, "not found"));
            return;
        }
        String base = path.substring(0, path.length() - suffix.length());
        Map<String, String> form = parse(ex.getRequestURI().getRawQuery());
        form.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String token = ex.getRequestHeaders().getFirst("access-token");
        switch (suffix) {
            case "/sdk/init" -> {
                String appid = ex.getRequestHeaders().getFirst("appid");
                String appkey = ex.getRequestHeaders().getFirst("appkey");
                if (empty(appid) || empty(appkey)) { json(ex, refusal(1, "appid 或 appkey 不能为空")); return; }
                String host = ex.getRequestHeaders().getFirst("Host");
                if (empty(host)) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
                String root = "http://" + host + base;
                json(ex, ok("{\"user_customer_url\":" + q(root + "/customer") + ",\"user_center_url\":"
                        + q(root + "/center") + ",\"captcha_url\":" + q(root + "/captcha") + "}"));
            }
            case "/captcha" -> {
                String mobile = form.getOrDefault("mobile", "");
                if (mobile.isEmpty()) {
                    String msg = URLEncoder.encode("手机号不能为空", StandardCharsets.UTF_8);
                    html(ex, "验证码", "手机号不能为空 (mobile is missing). <a href=\"gamesdk://failCaptcha?msg=" + msg + "\">确定</a>");
                    return;
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(mobile, code);
                System.out.println("sms " + mobile + " " + code);
                System.out.flush();
                html(ex, "验证码", "验证码已发送 (code sent). <a href=\"gamesdk://closeCaptcha\">确定</a>");
            }
            case "/user/login" -> {
                String type = form.getOrDefault("login_type", "");
                String uid;
                if (type.equals("1")) {
                    String mobile = form.getOrDefault("mobile", "");
                    String code = form.getOrDefault("sms_code", "");
                    if (mobile.isEmpty() || code.isEmpty() || !codes.remove(mobile, code)) {
                        json(ex, refusal(1, "验证码错误"));
                        return;
                    }
                    uid = mobileUids.computeIfAbsent(mobile, m -> "u" + uidCounter.incrementAndGet());
                } else if (type.equals("2")) {
                    uid = form.getOrDefault("uid", "");
                    if (uid.isEmpty() || form.getOrDefault("token", "").isEmpty()) {
                        json(ex, refusal(1, "uid 或 token 不能为空"));
                        return;
                    }
                } else {
                    json(ex, refusal(1, "登录方式不支持"));
                    return;
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, uid);
                json(ex, ok("{\"token\":" + q(newToken) + ",\"uid\":" + q(uid) + ",\"id_verify\":1}"));
            }
            case "/pay/create" -> {
                if (empty(token) || !tokens.containsKey(token)) { json(ex, refusal(2, EXPIRED)); return; }
                long amount;
                try { amount = Long.parseLong(form.getOrDefault("amount", "").trim()); } catch (NumberFormatException e) { amount = 0; }
                if (amount < 1) { json(ex, refusal(1, "金额不正确")); return; }
                String orderId = "o" + System.currentTimeMillis() + orderCounter.incrementAndGet();
                json(ex, ok("{\"order_id\":" + q(orderId) + "}"));
            }
            case "/feedback/reply" -> {
                String uid = form.getOrDefault("uid", "");
                if (uid.isEmpty()) { json(ex, refusal(1, "uid 不能为空")); return; }
                int n = replies.computeIfAbsent(uid, u -> new AtomicInteger()).incrementAndGet();
                json(ex, ok("{\"num\":" + n + "}"));
            }
            case "/feedback/unread" -> {
                String uid = empty(token) ? null : tokens.get(token);
                if (uid == null) { json(ex, refusal(2, EXPIRED)); return; }
                AtomicInteger n = replies.get(uid);
                json(ex, ok("{\"num\":" + (n == null ? 0 : n.get()) + "}"));
            }
            case "/agreement" -> html(ex, "用户协议", "这是用户协议 (user agreement).");
            case "/privacy" -> html(ex, "隐私政策", "这是隐私政策 (privacy policy).");
            case "/customer" -> html(ex, "客服中心", "这是客服中心 (customer service).");
            default -> html(ex, "用户中心", "这是用户中心 (user center).");
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static String ok(String data) { return "{\"status\":0,\"message\":\"\",\"data\":" + data + "}"; }

    private static String refusal(int status, String message) {
        return "{\"status\":" + status + ",\"message\":" + q(message) + ",\"data\":null}";
    }

    /** JSON string literal with escaping. */
    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r");
                case '\t' -> b.append("\\t");
                default -> { if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c); }
            }
        }
        return b.append('"').toString();
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    private static void html(HttpExchange ex, String title, String line) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1><p>" + line + "</p></body></html>");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
