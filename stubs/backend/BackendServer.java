/*
 * Stand-in for the app's backend server, which can't be had. It answers the app's form POSTs in
 * the QdResponse shape {code, msg, data} (code 200 = success) from state it keeps per user, keyed by
 * the HEADER request header: bound WeChat and Alipay accounts, the Alipay auth requests it signed,
 * the RTA payout, the balance and the sounds the user stored. Paths:
 * - login: Users/bindwx, AliPay/authStr, AliPay/userAuth, Withdraw/loginTargetTx;
 * - ringtones, from backend.RingtoneCatalog: ChongdianTool/cdwtnFirst (tool home: banners, top grid,
 *   featured playlists), KeXunCaiLing/qcolres (a page of one collection: id, page, ps),
 *   ChongdianTool/cdwtnph (the four ranks), ChongdianTool/cdwtngd (playlists),
 *   KeXunCaiLing/lanMuZiYuan (sound categories: px, ps), JiXingLaiDianStore/storeYinYue (json, type)
 *   and JiXingLaiDianStore/quxiaoStoreYinYue (id, type) store and unstore a sound for the user.
 * It also serves plain GETs, with no HEADER and with Content-Length: /media/audio/<id>.wav (a tone
 * as long as the ringtone, generated), /media/img/<name>.png (a small solid-colour image, generated),
 * /ring/<id>.html (the set-as-ringtone page); every media URL it hands out points back at the host
 * the app called. And it serves WeChat's sns/ paths for backend.WechatPlatform.
 * Run it with start(port); the app's base URL (string api_base_url) points at it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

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
        /** Stored sounds by id, each the Data_2 JSON the app sent (less its list flags), in store order. */
        public final Map<String, Map<String, Object>> storedSounds = new LinkedHashMap<>();
    }

    /** Page size when a paged path gets no ps. */
    private static final int DEFAULT_PS = 12;
    /** How many rows each rank shows on the rank page. */
    private static final int RANK_PREVIEW = 3;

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
        String method = exchange.getRequestMethod();
        if ((method.equals("GET") || method.equals("HEAD")) && (path.startsWith("media/") || path.startsWith("ring/"))) {
            media(exchange, path);
            return;
        }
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
                    reply = app(path, user, fields, base(exchange));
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

    /** The server as the app reached it, e.g. http://127.0.0.1:18080: media URLs are built on it. */
    private String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (empty(host)) host = "127.0.0.1:" + server.getAddress().getPort();
        return "http://" + host;
    }

    private Object app(String path, User user, Map<String, String> f, String base) {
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
            case "ChongdianTool/cdwtnFirst": {
                List<Object> lunbo = new ArrayList<>();
                for (RingtoneCatalog.Collection c : RingtoneCatalog.banners()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("simg", img(base, "banner_" + c.id));
                    item.put("name", c.name);
                    item.put("targetid", c.id);
                    lunbo.add(item);
                }
                List<Object> imgList = new ArrayList<>();
                String[][] top = {{"排行榜", "top_rank"}, {"歌单", "top_playlist"}, {"充电提示音", "top_charging"}};
                for (String[] t : top) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("text", t[0]);
                    item.put("img", img(base, t[1]));
                    imgList.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("lunbo", lunbo);
                data.put("imgList", imgList);
                data.put("jingXuan", playlistCells(RingtoneCatalog.featured(), base));
                return ok(data);
            }
            case "KeXunCaiLing/qcolres": {
                int page = number(f.get("page"), 0);
                int ps = number(f.get("ps"), DEFAULT_PS);
                if (page < 0 || ps <= 0) return fail(400, "page and ps must be whole numbers, ps above 0");
                RingtoneCatalog.Collection c = RingtoneCatalog.collection(f.get("id"));
                List<Object> rows = new ArrayList<>();
                if (c != null) {
                    for (int i = page * ps; i < Math.min(c.members.size(), (page + 1) * ps); i++) {
                        rows.add(row(c.members.get(i), user, base));
                    }
                }
                Map<String, Object> rowsPage = new LinkedHashMap<>();
                rowsPage.put("retcode", rows.isEmpty() ? "2000" : "0000");
                rowsPage.put("data", rows);
                // SoundTypeListBean.Result {data: Data {retcode, data: [Data_2]}}.
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", rowsPage);
                return ok(data);
            }
            case "ChongdianTool/cdwtnph": {
                List<Object> listD = new ArrayList<>();
                for (RingtoneCatalog.Collection c : RingtoneCatalog.ranks()) {
                    List<Object> rows = new ArrayList<>();
                    for (RingtoneCatalog.Ringtone r : c.members.subList(0, Math.min(RANK_PREVIEW, c.members.size()))) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("title", r.title);
                        item.put("singer", r.singer);
                        item.put("duration", String.valueOf(r.seconds));
                        item.put("listencount", String.valueOf(r.listens));
                        item.put("imgurl", img(base, "ring_" + r.id));
                        rows.add(item);
                    }
                    Map<String, Object> rank = new LinkedHashMap<>();
                    rank.put("targetid", c.id);
                    rank.put("data", rows);
                    listD.add(rank);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("listD", listD);
                return ok(data);
            }
            case "ChongdianTool/cdwtngd": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("gd", playlistCells(RingtoneCatalog.playlists(), base));
                return ok(data);
            }
            case "KeXunCaiLing/lanMuZiYuan": {
                int px = number(f.get("px"), 0);
                int ps = number(f.get("ps"), DEFAULT_PS);
                if (px < 0 || ps <= 0) return fail(400, "px and ps must be whole numbers, ps above 0");
                List<RingtoneCatalog.Collection> all = RingtoneCatalog.categories();
                List<Object> cols = new ArrayList<>();
                for (int i = px * ps; i < Math.min(all.size(), (px + 1) * ps); i++) {
                    Map<String, Object> col = new LinkedHashMap<>();
                    col.put("targetid", all.get(i).id);
                    col.put("name", all.get(i).name);
                    cols.add(col);
                }
                // SoundTypeBean.Result {data: Data {data: Data_2 {cols: [Col]}}}.
                Map<String, Object> inner = new LinkedHashMap<>();
                inner.put("cols", cols);
                Map<String, Object> middle = new LinkedHashMap<>();
                middle.put("data", inner);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", middle);
                return ok(data);
            }
            case "JiXingLaiDianStore/storeYinYue": {
                if (!"3".equals(f.get("type"))) return fail(400, "type must be 3 (sound)");
                Map<String, Object> sound;
                try {
                    sound = gson.fromJson(f.get("json"), new TypeToken<Map<String, Object>>() {}.getType());
                } catch (RuntimeException e) {
                    sound = null;
                }
                if (sound == null || !(sound.get("id") instanceof String) || empty((String) sound.get("id"))) {
                    return fail(400, "json must be a sound with an id");
                }
                for (String flag : new String[]{"isPlay", "isSelect", "isUse", "isDownload"}) sound.remove(flag);
                sound.put("is_store", "1");
                user.storedSounds.remove(sound.get("id"));
                user.storedSounds.put((String) sound.get("id"), sound);
                return ok(new LinkedHashMap<>());
            }
            case "JiXingLaiDianStore/quxiaoStoreYinYue": {
                if (!"3".equals(f.get("type"))) return fail(400, "type must be 3 (sound)");
                if (empty(f.get("id"))) return fail(400, "id is required");
                user.storedSounds.remove(f.get("id"));
                return ok(new LinkedHashMap<>());
            }
            default:
                return null;
        }
    }

    /** A Data_2 row: the ringtone, its media on this server, and whether this user stored it. */
    private static Map<String, Object> row(RingtoneCatalog.Ringtone r, User user, String base) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", r.id);
        row.put("title", r.title);
        row.put("singer", r.singer);
        row.put("duration", String.valueOf(r.seconds));
        row.put("listencount", String.valueOf(r.listens));
        row.put("imgurl", img(base, "ring_" + r.id));
        row.put("audiourl", base + "/media/audio/" + r.id + ".wav");
        row.put("ringUl", base + "/ring/" + r.id + ".html");
        row.put("is_store", user.storedSounds.containsKey(r.id) ? "1" : "0");
        return row;
    }

    /** Playlist cells {targetid, name, num, simg}, as jingXuan and gd carry them. */
    private static List<Object> playlistCells(List<RingtoneCatalog.Collection> playlists, String base) {
        List<Object> cells = new ArrayList<>();
        for (RingtoneCatalog.Collection c : playlists) {
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("targetid", c.id);
            cell.put("name", c.name);
            cell.put("num", c.num);
            cell.put("simg", img(base, "playlist_" + c.id));
            cells.add(cell);
        }
        return cells;
    }

    private static String img(String base, String name) {
        return base + "/media/img/" + name + ".png";
    }

    private static int number(String s, int missing) {
        if (empty(s)) return missing;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static final Pattern AUDIO = Pattern.compile("media/audio/(\\w+)\\.wav");
    private static final Pattern IMAGE = Pattern.compile("media/img/(\\w+)\\.png");
    private static final Pattern RING_PAGE = Pattern.compile("ring/(\\w+)\\.html");

    /** Plain GETs for media: generated WAV tones, PNG images and the ringtone pages. */
    private void media(HttpExchange exchange, String path) throws IOException {
        byte[] body = null;
        String type = null;
        Matcher m;
        if ((m = AUDIO.matcher(path)).matches()) {
            RingtoneCatalog.Ringtone r = RingtoneCatalog.ringtone(m.group(1));
            if (r != null) {
                body = wav(r);
                type = "audio/wav";
            }
        } else if ((m = IMAGE.matcher(path)).matches()) {
            body = png(m.group(1));
            type = "image/png";
        } else if ((m = RING_PAGE.matcher(path)).matches()) {
            RingtoneCatalog.Ringtone r = RingtoneCatalog.ringtone(m.group(1));
            if (r != null) {
                body = ringPage(r, base(exchange)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        }
        if (body == null) {
            body = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            send(exchange, 404, body, 0, body.length);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        // A player seeking asks for "bytes=from-" or "bytes=from-to": answer that slice.
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher rm = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (rm != null && rm.matches()) {
            long from = Long.parseLong(rm.group(1));
            long to = rm.group(2).isEmpty() ? body.length - 1 : Math.min(Long.parseLong(rm.group(2)), body.length - 1);
            if (from >= body.length || from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(exchange, 416, body, 0, 0);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            send(exchange, 206, body, (int) from, (int) (to - from + 1));
            return;
        }
        send(exchange, 200, body, 0, body.length);
    }

    /** Sends the slice with its Content-Length; a HEAD request gets the headers alone. */
    private static void send(HttpExchange exchange, int status, byte[] body, int offset, int length) throws IOException {
        if (exchange.getRequestMethod().equals("HEAD") || length == 0) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, offset, length);
        }
    }

    private static final int RATE = 8000;

    /**
     * The ringtone as PCM WAV, 8 kHz mono 16-bit, exactly its catalogue length: a phrase of four
     * notes from a pentatonic scale, picked by its id, then a rest, repeated.
     */
    static byte[] wav(RingtoneCatalog.Ringtone r) {
        double[] scale = {523.25, 587.33, 659.25, 783.99, 880.00, 1046.50};
        int seed = Math.floorMod(r.id.hashCode(), 1 << 12);
        double[] phrase = new double[4];
        for (int i = 0; i < phrase.length; i++) phrase[i] = scale[(seed >> (3 * i)) % scale.length];
        int samples = r.seconds * RATE;
        int note = RATE / 4;
        int cycle = note * phrase.length + RATE / 2;
        byte[] out = new byte[44 + samples * 2];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        int fade = RATE / 100;
        for (int i = 0; i < samples; i++) {
            int inCycle = i % cycle;
            double v = 0;
            if (inCycle < note * phrase.length) {
                int inNote = inCycle % note;
                double envelope = Math.min(1.0, Math.min(inNote, note - inNote) / (double) fade);
                v = 0.3 * envelope * Math.sin(2 * Math.PI * phrase[inCycle / note] * i / RATE);
            }
            b.putShort((short) Math.round(v * Short.MAX_VALUE));
        }
        return out;
    }

    private static final int[] COLOURS = {
            0xF28B82, 0xFBBC04, 0xFFF475, 0xCCFF90, 0xA7FFEB, 0xCBF0F8,
            0xAECBFA, 0xD7AEFB, 0xFDCFE8, 0xE6C9A8, 0x8AB4F8, 0x81C995,
    };

    /** A solid-colour PNG (RGB, 8-bit), its colour picked by the name; banners are wide, the rest square. */
    static byte[] png(String name) {
        int width = name.startsWith("banner_") ? 360 : 96;
        int height = name.startsWith("banner_") ? 160 : 96;
        int rgb = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(t).put(data).putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }

    private static String ringPage(RingtoneCatalog.Ringtone r, String base) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>设置铃声</title></head>\n"
                + "<body><h1>设置铃声</h1>\n<p>" + html(r.title) + " - " + html(r.singer) + "（" + r.seconds + "秒）</p>\n"
                + "<audio controls src=\"" + base + "/media/audio/" + r.id + ".wav\"></audio>\n</body></html>\n";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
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
