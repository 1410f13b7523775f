/*
 * Stand-in for the app's backend server, which can't be had. It answers the app's form POSTs in
 * the QdResponse shape {code, msg, data} (code 200 = success) from state it keeps per user, keyed by
 * the HEADER request header: bound WeChat and Alipay accounts, the Alipay auth requests it signed,
 * the RTA payout and the balance. It also serves WeChat's sns/ paths for backend.WechatPlatform.
 * Run it with start(port); the app's base URL (string api_base_url) points at it.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    /** What a new user is paid once, as an RTA target, after binding Alipay. */
    public static final String RTA_MONEY = "1.00";

    public static class User {
        public String wechatOpenid;
        public String wechatNickname;
        public String alipayUserId;
        public String alipayOpenId;
        public final Set<String> alipayTargets = new HashSet<>();
        public boolean rtaPaid;
        public BigDecimal balance = BigDecimal.ZERO;
    }

    private static BackendServer running;

    public final Map<String, User> users = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts the server on this machine's loopback at the port, once per process. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer();
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            backend.server.createContext("/", backend::handle);
            backend.server.setExecutor(Executors.newCachedThreadPool());
            backend.server.start();
            running = backend;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "18080"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
        fields.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        Object reply;
        synchronized (this) {
            if (path.startsWith("sns/")) {
                reply = wechat(path, fields);
            } else {
                String header = exchange.getRequestHeaders().getFirst("HEADER");
                if (header == null || header.isEmpty()) {
                    reply = fail(401, "missing HEADER");
                } else {
                    User user = users.computeIfAbsent(header, h -> new User());
                    reply = app(path, user, fields);
                }
            }
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object app(String path, User user, Map<String, String> f) {
        switch (path) {
            case "Users/bindwx": {
                String openid = f.get("openid");
                if (empty(openid)) return fail(400, "openid is required");
                for (User other : users.values()) {
                    if (other != user && openid.equals(other.wechatOpenid)) return fail(409, "该微信已绑定其他账号");
                }
                user.wechatOpenid = openid;
                user.wechatNickname = f.get("nickname");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("nickname", user.wechatNickname);
                data.put("openid", openid);
                return ok(data);
            }
            case "AliPay/authStr": {
                String target = UUID.randomUUID().toString().replace("-", "");
                user.alipayTargets.add(target);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("auth_str", "apiname=com.alipay.account.auth&app_id=2021000000000000&biz_type=openservice"
                        + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + target);
                return ok(data);
            }
            case "AliPay/userAuth": {
                if (empty(f.get("user_id")) || empty(f.get("alipay_open_id")) || empty(f.get("auth_code"))) {
                    return fail(400, "user_id, alipay_open_id and auth_code are required");
                }
                if (user.alipayTargets.isEmpty()) return fail(403, "no Alipay auth was requested");
                user.alipayTargets.clear();
                user.alipayUserId = f.get("user_id");
                user.alipayOpenId = f.get("alipay_open_id");
                return ok(new LinkedHashMap<>());
            }
            case "Withdraw/loginTargetTx": {
                if (user.alipayUserId == null) return fail(403, "请先绑定支付宝");
                if (user.rtaPaid) return fail(409, "已打款");
                user.rtaPaid = true;
                user.balance = user.balance.add(new BigDecimal(RTA_MONEY));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("money", RTA_MONEY);
                return ok(data);
            }
            default:
                return null;
        }
    }

    private Object wechat(String path, Map<String, String> f) {
        WechatPlatform platform = WechatPlatform.get();
        Map<String, Object> data = new LinkedHashMap<>();
        if (path.equals("sns/oauth2/access_token")) {
            String token = platform.exchange(f.get("code"));
            if (token == null) {
                data.put("errcode", 40029);
                data.put("errmsg", "invalid code");
            } else {
                data.put("access_token", token);
                data.put("openid", platform.openidOf(token));
            }
            return data;
        }
        if (path.equals("sns/userinfo")) {
            Map<String, Object> info = platform.userInfo(f.get("access_token"), f.get("openid"));
            if (info != null) return info;
            data.put("errcode", 40003);
            data.put("errmsg", "invalid openid");
            return data;
        }
        return null;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("msg", "success");
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form == null || form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
