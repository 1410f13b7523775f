/*
 * Stand-in for Alipay's open platform (a sign-in service, not rebuilt): the auth codes the Alipay
 * app grants, which a backend exchanges for the Alipay user's ids (as alipay.system.oauth.token
 * does) when the app sends only the code.
 */
package backend;

import java.util.HashMap;
import java.util.Map;

public class AlipayPlatform {
    private static final AlipayPlatform INSTANCE = new AlipayPlatform();
    private final Map<String, String[]> codes = new HashMap<>();

    public static AlipayPlatform get() {
        return INSTANCE;
    }

    /** The Alipay app granted the code for this account. */
    public synchronized void grant(String authCode, String userId, String openId) {
        codes.put(authCode, new String[]{userId, openId});
    }

    /** The account's {user_id, alipay_open_id} for a granted code (once), or null. */
    public synchronized String[] exchange(String authCode) {
        return authCode == null ? null : codes.remove(authCode);
    }
}
