// Stand-in for the app's backend server (can't be had): the walk home's paths, answered from
// state kept per user in this class.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The walk home part's paths:
 * - Index/rtaTarget: whether the user is an RTA target (is_rta_target: not yet paid the one-off
 *   RTA withdraw, User.rtaPaid);
 * - Withdraw/homeTargetTx: the home RTA target's one-off payout of RTA_MONEY (the same once-only
 *   payout as the login one, User.rtaPaid): added to the balance, refused once paid;
 * - Index/baiyuanRoll: the 百元 cash-red ticker, who got what (avatar and text), the user's own
 *   line first once they have a balance.
 */
public class WalkHomeRoutes implements BackendServer.Routes {
    private final BackendServer server;

    public WalkHomeRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public Object app(String path, BackendServer.User user, Map<String, String> f, String base) {
        switch (path) {
            case "Index/rtaTarget": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_rta_target", !user.rtaPaid);
                return BackendServer.ok(data);
            }
            case "Withdraw/homeTargetTx": {
                if (user.rtaPaid) return BackendServer.fail(409, "已打款");
                user.rtaPaid = true;
                user.balance = user.balance.add(new java.math.BigDecimal(BackendServer.RTA_MONEY));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("money", BackendServer.RTA_MONEY);
                return BackendServer.ok(data);
            }
            case "Index/baiyuanRoll": {
                List<Object> roll = new ArrayList<>();
                if (user.balance.signum() > 0) {
                    roll.add(rollRow(BackendServer.img(base, "avatar_me"), "你已提现" + user.balance.toPlainString() + "元"));
                }
                String[] names = {"小明", "阿花", "老王", "晴天", "路人甲"};
                String[] money = {"100", "50", "100", "20", "100"};
                for (int i = 0; i < names.length; i++) {
                    roll.add(rollRow(BackendServer.img(base, "avatar_" + i), names[i] + " 刚刚提现了" + money[i] + "元"));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("roll", roll);
                return BackendServer.ok(data);
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> rollRow(String avatar, String text) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("touxiang", avatar);
        row.put("text", text);
        return row;
    }
}
