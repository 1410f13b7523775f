// Stand-in for the app's backend server (can't be had): the walk home's paths, answered from
// state kept per user in this class.
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The walk home part's paths:
 * - Index/rtaTarget: whether the user is an RTA target (is_rta_target: not yet paid the one-off
 *   RTA withdraw, User.rtaPaid);
 * - Withdraw/homeTargetTx: the home RTA target's one-off payout of RTA_MONEY to Alipay (the same
 *   once-only payout as the login one, User.rtaPaid, with its rule: Alipay bound; the balance keeps
 *   what it had), refused once paid;
 * - Index/baiyuanRoll: the 百元 cash-red ticker, the server's payouts newest first (avatar and text);
 * - Index/newHomeList: the walk home's rows (a new_main_user header with its task tiles, the rule
 *   tasks of cards() as the first task rows, the walk list's rows, then the marquee) and the header red packet's seconds (count), refused with code 11007 for a
 *   blocked account; Index/headerTasks: the tiles;
 * - Users/newUserRed: the new-user red packet's gold, once; Sign/homeSignData: the seven sign-in
 *   days (today is the day after the last signed one, days signed so far, whether Alipay is bound);
 *   Sign/homeSignTx: signs in today (once a day, Alipay bound) and pays the day's money out;
 *   Sign/homeSignReward: signs in today without Alipay (once a day) for gold;
 * - Withdraw/homeInfo: the balance and the smallest withdraw; Withdraw/homeTx: withdraws the whole
 *   balance (at least MIN_WITHDRAW);
 * - gold paths (Sign/flowReward once a day per index, 10 gold an index; Sign/goldSubsidy once a
 *   day; Task/taskReward (tid) and Task/adTimer (the adTimer task) the task's gold in WalkCatalog
 *   once a day per task, Task/taskStatus (tid) the gold still to claim today, adding none;
 *   Task/ecpm, gold from the mean ecpm reported; Task/did once per did) add their gold to the user's;
 * - Index/stepCount (keeps each report), Task/oneKeyReport (the one-key login task's count per
 *   uid and index), Pay/submit (keeps the order, answers unpaid), Users/hqsjjetxjh (a
 *   random-withdraw chance). Yidun/*, getuserlive and chuangguan/baoming are AnswerRoutes'.
 */
public class WalkHomeRoutes implements BackendServer.Routes {
    private final BackendServer server;
    static final String MIN_WITHDRAW = "0.30";
    /** The new-user red packet's gold. */
    static final int NEW_USER_GOLD = 1000;
    /** The sign-in days' money, day 1 to 7. */
    static final String[] SIGN_MONEY = {"0.30", "0.50", "0.50", "1.00", "1.00", "2.00", "5.00"};

    /** What this part keeps per user. */
    public static final class State {
        /** A blocked account: its rows are refused with code 11007. */
        public boolean blocked;
        boolean packetClaimed;
        public int randomChances;
        String subsidyDay = "";
        /** The days (yyyy-MM-dd) the user signed in, in order. */
        final Set<String> signedDays = new LinkedHashSet<>();
        /** The idiom rule task: levels passed today (of IDIOM_LEVELS) and whether its reward was withdrawn. */
        public int idiomLevels;
        public boolean idiomWithdrawn;
        /** What Index/stepCount was sent, each report's form. */
        public final List<Map<String, String>> stepReports = new ArrayList<>();
        /** Task/oneKeyReport: the count reported per "uid index". */
        public final Map<String, Integer> oneKeyReports = new HashMap<>();
        /** Pay/submit's orders ("pay_type rule_id money"), none of them paid. */
        public final List<String> unpaidOrders = new ArrayList<>();
        /** Task/ecpm's values, Task/did's records, Sign/flowReward's claims ("yyyy-MM-dd index"), and
         *  Task/taskReward's and Task/adTimer's ("yyyy-MM-dd task key"). */
        public final List<Double> ecpms = new ArrayList<>();
        public final Set<String> dids = new LinkedHashSet<>();
        final Set<String> flowRewards = new LinkedHashSet<>();
        final Set<String> taskRewards = new LinkedHashSet<>();
    }

    static final int IDIOM_LEVELS = 5;

    private final Map<BackendServer.User, State> states = new HashMap<>();

    public State state(BackendServer.User user) {
        synchronized (states) {
            return states.computeIfAbsent(user, u -> new State());
        }
    }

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
                if (user.alipayUserId == null) return BackendServer.fail(403, "请先绑定支付宝");
                if (user.rtaPaid) return BackendServer.fail(409, "已打款");
                user.rtaPaid = true;
                server.paid(user, new BigDecimal(BackendServer.RTA_MONEY));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("money", BackendServer.RTA_MONEY);
                return BackendServer.ok(data);
            }
            case "Index/baiyuanRoll": {
                List<Object> roll = new ArrayList<>();
                for (Object[] p : server.newestPayouts()) {
                    roll.add(rollRow(BackendServer.img(base, "avatar"), server.name((BackendServer.User) p[0]) + " "
                            + server.ago((long) p[2]) + "提现了" + ((BigDecimal) p[1]).toPlainString() + "元"));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("roll", roll);
                return BackendServer.ok(data);
            }
            case "Index/newHomeList": {
                if (state(user).blocked) return BackendServer.fail(11007, "账号异常，请联系客服");
                List<Object> rows = server.homeRows(user, base);
                rows.set(0, header(user, base));
                List<Object> cards = cards(user, base);
                // The rule tasks are the first task rows (guide 7 stands on the idiom and video ones).
                rows.add(1, cards.remove(1));
                rows.addAll(cards);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("count", server.secondsLeft(user, WalkCatalog.task("yundong")));
                data.put("rows", rows);
                return BackendServer.ok(data);
            }
            case "Index/headerTasks":
                return BackendServer.ok(tiles(user, base));
            case "Users/newUserRed": {
                State st = state(user);
                if (st.packetClaimed) return BackendServer.fail(409, "新人红包已领取");
                st.packetClaimed = true;
                user.gold += NEW_USER_GOLD;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("did", "nu" + user.gold);
                data.put("hongbao_gold", String.valueOf(NEW_USER_GOLD));
                data.put("user_gold", String.valueOf(user.gold));
                return BackendServer.ok(data);
            }
            case "Sign/homeSignData": {
                State st = state(user);
                String today = today();
                boolean signedToday = st.signedDays.contains(today);
                int todayIndex = Math.min(7, st.signedDays.size() + (signedToday ? 0 : 1));
                List<Object> days = new ArrayList<>();
                for (int d = 1; d <= 7; d++) {
                    Map<String, Object> day = new LinkedHashMap<>();
                    day.put("day", d);
                    day.put("is_today", d == todayIndex);
                    day.put("is_signed", d < todayIndex || (d == todayIndex && signedToday) ? 1 : 0);
                    day.put("jiaobiao", d == 7 ? "大额" : "");
                    day.put("jlsp_num", d == 1 ? 0 : 1);
                    day.put("money", SIGN_MONEY[d - 1]);
                    day.put("type", String.valueOf(d));
                    days.add(day);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bind_ali", user.alipayUserId != null);
                data.put("daily_gold", days);
                return BackendServer.ok(data);
            }
            case "Sign/homeSignTx": {
                State st = state(user);
                if (user.alipayUserId == null) return BackendServer.fail(403, "请先绑定支付宝");
                String today = today();
                if (st.signedDays.contains(today)) return BackendServer.fail(409, "今日已签到");
                int day = Math.min(7, st.signedDays.size() + 1);
                st.signedDays.add(today);
                BigDecimal money = new BigDecimal(SIGN_MONEY[day - 1]);
                server.paid(user, money);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("money", money.toPlainString());
                return BackendServer.ok(data);
            }
            case "Withdraw/homeInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("money", user.balance.toPlainString());
                data.put("min_money", MIN_WITHDRAW);
                data.put("id", "1");
                data.put("t", "2");
                return BackendServer.ok(data);
            }
            case "Withdraw/homeTx": {
                if (BackendServer.empty(f.get("id")) || BackendServer.empty(f.get("t"))) return BackendServer.fail(400, "参数错误");
                if (user.balance.compareTo(new BigDecimal(MIN_WITHDRAW)) < 0) return BackendServer.fail(409, "余额不足" + MIN_WITHDRAW + "元");
                BigDecimal money = user.balance;
                user.balance = BigDecimal.ZERO;
                server.paid(user, money);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("money", money.toPlainString());
                return BackendServer.ok(data);
            }
            case "Sign/homeSignReward": {
                State st = state(user);
                if (st.signedDays.contains(today())) return BackendServer.fail(409, "今日已签到");
                st.signedDays.add(today());
                return gold(user, 10);
            }
            case "Sign/flowReward": {
                int index = BackendServer.number(f.get("index"), 0);
                if (index <= 0) return BackendServer.fail(400, "index must be a positive number");
                if (!state(user).flowRewards.add(today() + " " + index)) return BackendServer.fail(409, "该奖励今日已领取");
                return gold(user, 10 * index);
            }
            case "Sign/goldSubsidy": {
                State st = state(user);
                if (today().equals(st.subsidyDay)) return BackendServer.fail(409, "今日补贴已领取");
                st.subsidyDay = today();
                return gold(user, 50);
            }
            case "Task/taskStatus":
            case "Task/taskReward":
            case "Task/adTimer": {
                // A task's reward from the catalogue, once a day per task; the ad timer is sent no tid.
                WalkCatalog.Task t = WalkCatalog.task("Task/adTimer".equals(path) ? "adTimer" : f.get("tid"));
                if (t == null || t.gold <= 0) return BackendServer.fail(400, "该任务没有金币奖励");
                Set<String> claimed = state(user).taskRewards;
                if ("Task/taskStatus".equals(path)) {
                    // The gold still to claim today (0 once claimed), none added.
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("gold", String.valueOf(claimed.contains(today() + " " + t.key) ? 0 : t.gold));
                    data.put("user_gold", String.valueOf(user.gold));
                    return BackendServer.ok(data);
                }
                if (!claimed.add(today() + " " + t.key)) return BackendServer.fail(409, "该奖励今日已领取");
                return gold(user, t.gold);
            }
            case "Task/ecpm": {
                double ecpm;
                try {
                    ecpm = Double.parseDouble(f.get("ecpm"));
                } catch (RuntimeException e) {
                    return BackendServer.fail(400, "ecpm must be a number");
                }
                List<Double> ecpms = state(user).ecpms;
                ecpms.add(ecpm);
                // An ad's gold: a hundredth of the mean ecpm reported so far, at least 1.
                return gold(user, (int) Math.max(1, ecpms.stream().mapToDouble(Double::doubleValue).average().orElse(0) / 100));
            }
            case "Task/did": {
                String did = f.get("did");
                if (BackendServer.empty(did)) return BackendServer.fail(400, "did is required");
                if (!state(user).dids.add(did)) return BackendServer.fail(409, "该奖励已领取");
                return gold(user, 5);
            }
            case "Index/stepCount": {
                State st = state(user);
                st.stepReports.add(new LinkedHashMap<>(f));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("reports", st.stepReports.size());
                return BackendServer.ok(data);
            }
            case "Task/oneKeyReport": {
                String index = f.get("index");
                if (BackendServer.empty(index)) return BackendServer.fail(400, "index is required");
                Map<String, Integer> kept = state(user).oneKeyReports;
                kept.merge(f.get("uid") + " " + index, BackendServer.number(f.get("num"), 0), Integer::sum);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("index", index);
                data.put("num", kept.get(f.get("uid") + " " + index));
                return BackendServer.ok(data);
            }
            case "Pay/submit": {
                // A pay stand-in: the order is kept, never paid.
                List<String> orders = state(user).unpaidOrders;
                orders.add(f.get("pay_type") + " " + f.get("rule_id") + " " + f.get("money"));
                return BackendServer.fail(402, "订单" + orders.size() + "未支付");
            }
            case "Users/hqsjjetxjh":
                state(user).randomChances++;
                return BackendServer.ok(new LinkedHashMap<>());
            default:
                return null;
        }
    }

    private String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(server.clock.getAsLong()));
    }

    private static Map<String, Object> gold(BackendServer.User user, int gold) {
        user.gold += gold;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", String.valueOf(gold));
        data.put("user_gold", String.valueOf(user.gold));
        return BackendServer.ok(data);
    }

    /** The walk home header: gold, steps, the red packet's seconds, the entries' icons, the tiles. */
    private Map<String, Object> header(BackendServer.User user, String base) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", user.gold);
        data.put("money", user.balance.toPlainString());
        data.put("step", 3000);
        data.put("yundong_red_time", server.secondsLeft(user, WalkCatalog.task("yundong")));
        data.put("kf_url", base + "/page/feedback.html");
        data.put("pfhb_icon", BackendServer.img(base, "float_red"));
        data.put("cgpfrk_icon", BackendServer.img(base, "thousands"));
        data.put("baiyuan_guide", true);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", "new_main_user");
        row.put("data", data);
        row.put("taskBeanList", tiles(user, base));
        return row;
    }

    /**
     * The walk list's own rows after the old list's: the double-task marquee (idiom, 百元 cash red,
     * flop, a web page) and the daily rule tasks (rule_id 1 idiom levels, 2 the video rounds of
     * Withdraw/mrrwtxInfo, 3 the red-packet rain with its cool-down, 4 the sky red packet), each
     * with finish_num of need_num and is_tx ("-1": not counted).
     */
    private List<Object> cards(BackendServer.User user, String base) {
        State st = state(user);
        List<Object> pages = new ArrayList<>();
        String[][] marquee = {{"walk://task?type=chengyu", ""}, {"walk://task?type=byxjhb", ""},
                {"walk://task?type=flop", BackendServer.img(base, "banner_flop")}, {base + "/page/welfare.html", BackendServer.img(base, "banner_welfare")}};
        for (String[] m : marquee) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("url", m[0]);
            page.put("icon", m[1]);
            pages.add(page);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("list", pages);
        Map<String, Object> dbl = new LinkedHashMap<>();
        dbl.put("type", "double");
        dbl.put("data", list);
        Object[][] rules = {
                {1, "chengyu", "成语闯关", "闯过" + IDIOM_LEVELS + "关领现金", "去闯关", String.valueOf(Math.min(st.idiomLevels, IDIOM_LEVELS)), IDIOM_LEVELS, st.idiomWithdrawn, 0L},
                {2, "zhuanquan", "赚钱红包", "看完" + BackendServer.DAILY_ROUNDS + "轮视频领红包", "去赚钱", String.valueOf(Math.min(user.dpRounds, BackendServer.DAILY_ROUNDS)),
                        BackendServer.DAILY_ROUNDS, user.dailyWithdrawn, 0L},
                {3, "hby", "整点红包雨", "每小时一场", "去抢", "-1", 0, false, server.secondsLeft(user, WalkCatalog.task("hby"))},
                {4, "tchb", "天降红包", "天降红包等你拆", "去拆", "-1", 0, false, 0L},
        };
        List<Object> tasks = new ArrayList<>();
        for (Object[] r : rules) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rule_id", r[0]);
            row.put("url", "walk://task?type=" + r[1]);
            row.put("task_id", r[1]);
            row.put("title", r[2]);
            row.put("icon", BackendServer.img(base, "task_" + r[1]));
            row.put("content", r[3]);
            row.put("btnContent", r[4]);
            row.put("rewardGold", "");
            row.put("content2", "");
            row.put("finish_num", r[5]);
            row.put("need_num", r[6]);
            row.put("is_tx", r[7]);
            row.put("countdown", r[8]);
            tasks.add(row);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("list", tasks);
        Map<String, Object> rulesRow = new LinkedHashMap<>();
        rulesRow.put("type", "tasks");
        rulesRow.put("data", group);
        List<Object> out = new ArrayList<>();
        out.add(dbl);
        out.add(rulesRow);
        return out;
    }

    private List<Object> tiles(BackendServer.User user, String base) {
        List<Object> tiles = new ArrayList<>();
        for (String key : new String[] {"drink", "yundong", "sport"}) {
            WalkCatalog.Task t = WalkCatalog.task(key);
            Map<String, Object> tile = new LinkedHashMap<>();
            tile.put("title", t.title);
            tile.put("gold", String.valueOf(t.gold));
            tile.put("url", WalkCatalog.url(t, base));
            tile.put("times", server.secondsLeft(user, t));
            tiles.add(tile);
        }
        return tiles;
    }

    private static Map<String, Object> rollRow(String avatar, String text) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("touxiang", avatar);
        row.put("text", text);
        return row;
    }
}
