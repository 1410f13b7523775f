// Stand-in for the app's backend server (can't be had): the app's config, asked once at the start,
// answered per user from what the other route sets keep.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Index/appConfig: the AppConfigBean fields the app reads, for this user: user_data (is_new 1
 * until the new-user packet is claimed, the packet's money_text, new_money_text the balance,
 * video_close), rta_money (what Withdraw/homeTargetTx and Withdraw/loginTargetTx pay),
 * is_rta_target / rta_is_tx (that payout not yet made / made), is_show_zfb_sign_in (Alipay not
 * bound), is_guide ("3": the withdraw-task dialog's row guide, until a level withdrawal is made),
 * ctivity_rules_link (the challenge's rules page) and nuser_red_double (no double packet).
 */
public class ConfigRoutes implements BackendServer.Routes {
    private final BackendServer server;

    ConfigRoutes(BackendServer server) {
        this.server = server;
    }

    private <T> T part(Class<T> type) {
        for (BackendServer.Routes r : server.routes) if (type.isInstance(r)) return type.cast(r);
        throw new IllegalStateException(type.getSimpleName());
    }

    @Override
    public Object app(String path, BackendServer.User user, Map<String, String> f, String base) {
        if (!path.equals("Index/appConfig")) return null;
        AnswerRoutes answer = part(AnswerRoutes.class);
        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("is_new", part(WalkHomeRoutes.class).state(user).packetClaimed ? 0 : 1);
        userData.put("money_text", "<b>" + WalkHomeRoutes.NEW_USER_GOLD + "</b>金币");
        userData.put("new_money_text", user.balance.setScale(2, java.math.RoundingMode.DOWN).toPlainString());
        userData.put("video_close", false);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_data", userData);
        data.put("rta_money", BackendServer.RTA_MONEY);
        data.put("is_rta_target", !user.rtaPaid);
        data.put("rta_is_tx", user.rtaPaid);
        data.put("is_show_zfb_sign_in", user.alipayUserId == null);
        data.put("is_guide", answer.state(user).withdrawn.isEmpty() ? "3" : "");
        data.put("ctivity_rules_link", answer.rulesLink != null ? answer.rulesLink : base + "/page/answer_rules.html");
        data.put("nuser_red_double", 0);
        return BackendServer.ok(data);
    }
}
