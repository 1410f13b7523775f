/*
 * The walk lists' catalogue backend.BackendServer serves (titles, texts and amounts are invented
 * for the stand-in). TASKS is the data: one row per task the lists show or the app claims through
 * Task/walkTaskRed (or Task/taskReward's tid; Task/adTimer claims adTimer): key (the task url's
 * type, and the key the claim sends), title, HTML content, button text, tip, gold per claim (0 =
 * none), claims per day, cool-down in seconds after a claim, and the link it opens ("" = the task
 * url walk://task?type=<key>; "page:<name>" = the page /page/<name>.html on the server; anything
 * else as written). ME_TASKS / HOME_TASKS / MORE_TASKS
 * name the rows of the me list's and the old home list's task groups; HEADER_TASKS the old home
 * header's bubbles. PAGES are the web pages the rows open (served under /page/, beside the
 * personal center's). Per-user state (claims today, cool-downs, gold) is kept by BackendServer.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class WalkCatalog {
    static final class Task {
        final String key, title, content, button, tips, link;
        final int gold, maxTimes, cooldown;

        Task(String key, String title, String content, String button, String tips, int gold, int maxTimes, int cooldown, String link) {
            this.key = key;
            this.title = title;
            this.content = content;
            this.button = button;
            this.tips = tips;
            this.gold = gold;
            this.maxTimes = maxTimes;
            this.cooldown = cooldown;
            this.link = link;
        }
    }

    private static final Object[][] TASKS = {
            {"sign", "每日签到", "每天签到领<font color='#FA6134'>20</font>金币", "去签到", "", 20, 1, 0, ""},
            {"rewardVideo", "看视频领金币", "看完一段视频领<font color='#FA6134'>50</font>金币", "去观看", "每天10次", 50, 10, 60, ""},
            {"drink", "喝水打卡", "按时喝水领<font color='#FA6134'>10</font>金币", "去打卡", "", 10, 8, 90, ""},
            {"sport", "运动打卡", "运动后打卡领<font color='#FA6134'>30</font>金币", "去打卡", "", 30, 3, 120, ""},
            {"yundong", "运动红包", "步数红包", "领取", "", 88, 5, 5, ""},
            {"pfhb", "飘浮红包", "飘浮红包", "领取", "", 18, 20, 30, ""},
            {"adTimer", "广告计时", "看广告满时长领<font color='#FA6134'>20</font>金币", "去观看", "", 20, 1, 0, ""},
            {"flop", "翻牌赢金币", "翻开卡牌赢<font color='#FA6134'>最高500</font>金币", "去翻牌", "", 0, 0, 0, ""},
            {"chouhongbao", "抽红包", "每天都能抽的现金红包", "去抽取", "", 0, 0, 0, ""},
            {"index_guideLottery", "幸运抽奖", "转动转盘赢大奖", "去抽奖", "", 0, 0, 0, ""},
            {"byxjhb", "百元现金红包", "集满百元可提现", "去领取", "新人专享", 0, 0, 0, ""},
            {"qwccy", "玩成语赚红包", "猜成语赢<font color='#FA6134'>现金红包</font>", "去闯关", "", 0, 0, 0, ""},
            {"dati", "答题赢现金", "答对题目就有奖励", "去答题", "", 0, 0, 0, ""},
            {"qunhongbao", "红包群", "进群抢红包", "去抢", "", 0, 0, 0, ""},
            {"appInstall", "体验应用", "下载并打开应用即可完成", "去体验", "", 0, 1, 0,
                    "walk://task?type=appInstall&url=https%3A%2F%2Fexample.com%2Fapp.apk"},
            {"news", "浏览资讯", "浏览资讯，了解每日运动知识", "去浏览", "", 0, 0, 0, "page:news"},
            {"hby", "红包雨", "整点红包雨，手快有", "去抢", "", 0, 0, 0, "page:hby"},
            {"alipay", "支付宝领红包", "打开支付宝领取红包", "去领取", "", 0, 0, 0,
                    "alipays://platformapi/startapp?appId=20000067"},
            {"taobao", "淘宝特价", "逛淘宝领优惠", "去逛逛", "", 0, 0, 0, "tbopen://m.taobao.com/tbopen/index.html"},
    };

    static final String[] ME_TASKS = {"sign", "rewardVideo", "drink", "flop", "byxjhb", "appInstall", "news", "hby", "alipay"};
    static final String[] HOME_TASKS = {"rewardVideo", "drink", "sport", "qwccy", "dati", "news"};
    static final String[] MORE_TASKS = {"chouhongbao", "qunhongbao", "taobao", "hby"};
    static final String[] HEADER_TASKS = {"drink", "sport"};

    /** The me list's feature rows: text, page. The app keeps the first five in the list. */
    static final String[][] FEATURES = {
            {"用户协议", "agreement"}, {"隐私政策", "privacy"}, {"关于我们", "about"}, {"版本更新", "update"},
            {"联系客服", "contact"}, {"常见问题", "faq"}, {"第三方sdk列表", "sdk"}, {"应用权限说明", "permission"},
            {"撤回隐私协议授权", "revoke"},
    };

    /** The walk rows' web pages: name, title, body (one paragraph per line). */
    static final String[][] PAGES = {
            {"news", "今日资讯", "今日步数排行榜更新。\n坚持每天走路，身体更健康。"},
            {"hby", "红包雨", "整点开抢，每场持续一分钟。\n点击落下的红包即可领取金币。"},
            {"welfare", "福利中心", "每日任务、签到、抽奖都在这里。"},
            {"ad", "推荐", "精选好物推荐。"},
    };

    static final String COMPANY = "计步赚 · 示例科技有限公司";

    private static final Map<String, Task> BY_KEY = new LinkedHashMap<>();

    static {
        for (Object[] row : TASKS) {
            Task t = new Task((String) row[0], (String) row[1], (String) row[2], (String) row[3], (String) row[4],
                    (Integer) row[5], (Integer) row[6], (Integer) row[7], (String) row[8]);
            BY_KEY.put(t.key, t);
        }
    }

    private WalkCatalog() {
    }

    static Task task(String key) {
        return key == null ? null : BY_KEY.get(key);
    }

    /** The link a row opens, on the server at base. */
    static String url(Task t, String base) {
        if (t.link.isEmpty()) return "walk://task?type=" + t.key;
        if (t.link.startsWith("page:")) return base + "/page/" + t.link.substring(5) + ".html";
        return t.link;
    }

    static String[] page(String name) {
        for (String[] p : PAGES) {
            if (p[0].equals(name)) return p;
        }
        return null;
    }
}
