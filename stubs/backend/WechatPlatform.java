/*
 * Stand-in for WeChat's open platform (a sign-in service, not rebuilt): the WeChat account signed
 * in on this phone, the one-time codes the WeChat app grants for it, and the access tokens those
 * codes are exchanged for. BackendServer serves its sns/ paths.
 */
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WechatPlatform {
    private static final WechatPlatform INSTANCE = new WechatPlatform();

    public static WechatPlatform get() {
        return INSTANCE;
    }

    /** The phone's WeChat account; the user may sign out, and then every request is refused. */
    public final Map<String, Object> account = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    private WechatPlatform() {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        account.put("openid", "o" + id);
        account.put("unionid", "u" + id);
        account.put("nickname", "微信用户" + id.substring(0, 4));
        account.put("headimgurl", "");
        account.put("province", "广东");
        account.put("city", "深圳");
        account.put("sex", 1);
    }

    /** Grants a one-time code to an app, or null when nobody is signed in or the app has no id. */
    public synchronized String authorize(String appId, String scope) {
        if (account.isEmpty() || appId == null || appId.isEmpty() || !"snsapi_userinfo".equals(scope)) return null;
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, (String) account.get("openid"));
        return code;
    }

    /** Exchanges a code once for an access token; null for an unknown or used code. */
    public synchronized String exchange(String code) {
        String openid = code == null ? null : codes.remove(code);
        if (openid == null) return null;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, openid);
        return token;
    }

    public synchronized String openidOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized Map<String, Object> userInfo(String token, String openid) {
        if (openid == null || !openid.equals(tokens.get(token)) || !openid.equals(account.get("openid"))) return null;
        return new HashMap<>(account);
    }
}
