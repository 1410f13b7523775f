/*
 * The answer part's paths on the backend stand-in, from state it keeps per user (AnswerState):
 * the quiz home (chuangguan/userindex) with the challenge's state (1 not signed up, 2 running,
 * 3 ended and settled, 4 reward withdrawn), lives and their refill, the question bank's questions
 * and answers, level-pass red packets, sign-in days, game tasks, the ranking, the bound phone with
 * the code sent to it, the captcha and phone checks and the level withdrawals of the withdraw-task
 * dialog. Money goes to and from the user's balance (User.balance, yuan); withdrawals are the
 * server's payouts (BackendServer.paid), which the ticker (chuangguan/broadcast) lists and the
 * ranking, over the server's users by level, sums.
 *
 * Paths: chuangguan/{userindex, getcgresult, baoming, signinpage, signed, broadcast, txapply,
 * question, answer, addlive, passred, opennotify, answerback, userinfo, fastpass}, getuserlive,
 * Sign/cycgqdym, Sign/cycgqd, Task/taskList, Task/getTaskRed, Ranking/getRank, Yidun/sendCode,
 * Users/bindPhone, Yidun/verify, Yidun/errRecord, Yidun/oneclick, Withdraw/cgtxym, Withdraw/cycgtx.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AnswerRoutes implements BackendServer.Routes {
    /** The most lives a user holds; one comes back every LIFE_REFILL_SECONDS while below it. */
    public static final int MAX_LIVES = 5;
    public static final int LIFE_REFILL_SECONDS = 30 * 60;
    /** Levels a challenge must pass to be withdrawable, and the reward then (yuan). */
    public static final int PASS_LEVELS = 10;
    public static final String PASS_MONEY = "1";
    /** Below this balance (yuan) nothing can be withdrawn outside a challenge. */
    public static final String ROUTINE_MIN = "0.3";
    /** How long the withdrawal of a passed challenge's reward waits (s). */
    public static final int ADOPT_SECONDS = 24 * 3600;
    /** Each sign-in day's reward (yuan), day 1 to 7. */
    static final String[] SIGN_MONEY = {"0.1", "0.1", "0.2", "0.2", "0.3", "0.3", "0.5"};

    /** The question bank: question, the four options, the right one. */
    public static final String[][] QUESTIONS = {
            {"“画蛇添足”比喻什么？", "多此一举", "画技高超", "做事认真", "锦上添花", "多此一举"},
            {"“守株待兔”中的人在等什么？", "兔子", "朋友", "下雨", "日出", "兔子"},
            {"“亡羊补牢”的下一句是？", "犹未为晚", "为时已晚", "羊已走失", "不如不补", "犹未为晚"},
            {"“对牛弹琴”讽刺的是？", "说话不看对象", "牛很聪明", "琴声好听", "音乐无用", "说话不看对象"},
            {"“一石二鸟”的意思是？", "一举两得", "石头很大", "鸟很多", "打猎困难", "一举两得"},
            {"“井底之蛙”比喻？", "见识短浅", "青蛙会游泳", "井水很深", "安居乐业", "见识短浅"},
            {"“胸有成竹”原指画什么？", "竹子", "梅花", "山水", "人物", "竹子"},
            {"“望梅止渴”出自哪位人物的故事？", "曹操", "刘备", "孙权", "诸葛亮", "曹操"},
            {"“卧薪尝胆”说的是谁？", "勾践", "夫差", "项羽", "韩信", "勾践"},
            {"“纸上谈兵”说的是谁？", "赵括", "廉颇", "白起", "王翦", "赵括"},
            {"“破釜沉舟”说的是谁？", "项羽", "刘邦", "张良", "萧何", "项羽"},
            {"“负荆请罪”中请罪的是？", "廉颇", "蔺相如", "赵王", "秦王", "廉颇"},
    };

    /** The game tasks: id, tab ("1" challenge, "2" daily), type, title, need, red (yuan). */
    static final Object[][] TASKS = {
            {1, "1", 2, "答对3道题", 3, "0.1"},
            {2, "1", 4, "闯过5关", 5, "0.2"},
            {3, "1", 1, "每日签到", 1, "0.1"},
            {4, "2", 7, "答对10道题", 10, "0.3"},
            {5, "2", 8, "去钱包看看", 1, "0.1"},
    };

    /** The level withdrawals: id, level, money (yuan), captcha, big, phone check, reward ads. */
    static final Object[][] LEVEL_WITHDRAWS = {
            {100, 1, "0.1", false, false, 0, 0},
            {101, 5, "0.3", false, false, 0, 0},
            {102, 20, "1", true, true, 0, 0},
            {103, 50, "5", false, false, 1, 1},
    };

    /** What the server keeps for one user. */
    public static class AnswerState {
        public int bmCgStatus = 1;
        public int bmCount;
        public long cgEnd;
        public int cgNum;
        /** The settled challenge's result (2 passed, 5 failed), 0 before one ends. */
        public int result;
        public boolean rewardWithdrawn;
        public long adoptEnd;
        public int lives = MAX_LIVES;
        /** When the next life comes back (epoch ms), 0 while full. */
        public long nextLife;
        /** Levels passed in all, and those whose red packet was taken. */
        public int level;
        public final Set<Integer> redTaken = new HashSet<>();
        public int question;
        public int rightAnswers;
        public boolean notify;
        public int signedDays;
        public String lastSignDay = "";
        public final Set<Integer> tasksTaken = new HashSet<>();
        public boolean walletVisited;
        public String phone;
        /** The phone sent with the passed challenge's reward apply. */
        public String appliedPhone;
        public String codePhone;
        public String code;
        public boolean phoneVerified;
        public final Set<String> captchasPassed = new HashSet<>();
        public int captchaErrors;
        /** Level withdrawals done (transferring), by withdraw id. */
        public final Set<Integer> withdrawn = new HashSet<>();
        /** The account is abnormal (wallet status 2); blocked: withdrawals answer error 11007. */
        public boolean risky;
        public boolean blocked;
        /** Level withdrawals whose transfer failed, with the reason, by withdraw id (they may be retried). */
        public final Map<Integer, String> transferFailed = new HashMap<>();
    }

    private final BackendServer server;
    private final Map<BackendServer.User, AnswerState> states = new HashMap<>();
    private final Random random = new Random(7);
    /** How long a challenge runs (s). */
    public long challengeSeconds = 3 * 24 * 3600;
    /** The rules page's link ("" = none). */
    public String rulesLink = null;

    AnswerRoutes(BackendServer server) {
        this.server = server;
    }

    /** The user's state (made on first use). */
    public synchronized AnswerState state(BackendServer.User user) {
        return states.computeIfAbsent(user, u -> new AnswerState());
    }

    private long now() {
        return server.clock.getAsLong();
    }

    private String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date(now()));
    }

    @Override
    public synchronized Object app(String path, BackendServer.User user, Map<String, String> f, String base) {
        AnswerState s = state(user);
        refill(s);
        settle(s);
        switch (path) {
            case "chuangguan/userindex":
                return BackendServer.ok(home(s, user, base));
            case "chuangguan/getcgresult": {
                Map<String, Object> data = new LinkedHashMap<>();
                // Once the reward is withdrawn the user's state (4) stands in for the result.
                data.put("bm_cg_status", s.rewardWithdrawn ? s.bmCgStatus : s.result);
                data.put("cgNum", s.cgNum);
                data.put("money", s.result == 2 && !s.rewardWithdrawn ? PASS_MONEY : "0");
                data.put("msg", s.result == 5 ? "已闯" + s.cgNum + "关，未达到" + PASS_LEVELS + "关" : null);
                return BackendServer.ok(data);
            }
            case "chuangguan/baoming": {
                Map<String, Object> data = new LinkedHashMap<>();
                if (s.bmCgStatus == 2) {
                    data.put("bm_is_success", "0");
                    data.put("msg", "闯关进行中，无需重复报名");
                    return BackendServer.ok(data);
                }
                s.bmCgStatus = 2;
                s.bmCount++;
                s.cgNum = 0;
                s.result = 0;
                s.rewardWithdrawn = false;
                s.adoptEnd = 0;
                s.cgEnd = now() + challengeSeconds * 1000;
                data.put("bm_is_success", "1");
                return BackendServer.ok(data);
            }
            case "chuangguan/signinpage":
            case "Sign/cycgqdym":
                return BackendServer.ok(signInPage(s));
            case "chuangguan/signed":
            case "Sign/cycgqd": {
                if (today().equals(s.lastSignDay)) return BackendServer.fail(409, "今日已签到");
                if (s.signedDays >= SIGN_MONEY.length) return BackendServer.fail(409, "签到已完成");
                int day = s.signedDays + 1;
                if (BackendServer.number(f.get("day"), day) != day) return BackendServer.fail(400, "签到天数不对");
                s.signedDays = day;
                s.lastSignDay = today();
                user.balance = user.balance.add(new BigDecimal(SIGN_MONEY[day - 1]));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("day", day);
                data.put("money", SIGN_MONEY[day - 1]);
                return BackendServer.ok(data);
            }
            case "chuangguan/broadcast": {
                List<Object> rows = new ArrayList<>();
                for (Object[] p : server.newestPayouts()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("nickname", server.name((BackendServer.User) p[0]));
                    row.put("avatar", BackendServer.img(base, "avatar"));
                    row.put("money", ((BigDecimal) p[1]).toPlainString());
                    row.put("time", server.ago((long) p[2]));
                    rows.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("broadcastList", rows);
                return BackendServer.ok(data);
            }
            case "chuangguan/txapply": {
                if (s.result != 2 || s.rewardWithdrawn) return BackendServer.fail(403, "暂无可提现的闯关奖励");
                if (s.phone == null) return BackendServer.fail(403, "请先绑定手机号");
                // The phone sent is the bound one; none (bound on an earlier start, which the app does not keep) means that one too.
                String phone = BackendServer.empty(f.get("phone")) ? s.phone : f.get("phone");
                if (!s.phone.equals(phone)) return BackendServer.fail(400, "提现手机号不是绑定的手机号");
                String payType = f.get("payType");
                if ("1".equals(payType) && user.wechatOpenid == null) return BackendServer.fail(403, "请先绑定微信");
                if ("2".equals(payType) && user.alipayUserId == null) return BackendServer.fail(403, "请先绑定支付宝");
                if (!"1".equals(payType) && !"2".equals(payType)) return BackendServer.fail(400, "payType must be 1 or 2");
                s.rewardWithdrawn = true;
                s.adoptEnd = 0;
                s.bmCgStatus = 4;
                server.paid(user, new BigDecimal(PASS_MONEY));
                s.appliedPhone = f.get("phone");
                return BackendServer.ok(new LinkedHashMap<>());
            }
            case "getuserlive":
            case "chuangguan/addlive": {
                if (s.lives >= MAX_LIVES) return BackendServer.fail(409, "能量已满");
                s.lives++;
                if (s.lives >= MAX_LIVES) s.nextLife = 0;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("lives", s.lives);
                return BackendServer.ok(data);
            }
            case "chuangguan/question":
                return BackendServer.ok(question(s));
            case "chuangguan/answer": {
                String[] q = QUESTIONS[s.question % QUESTIONS.length];
                if (!String.valueOf(s.question).equals(f.get("questions_id"))) return BackendServer.fail(400, "题目已过期");
                if (s.lives <= 0) return BackendServer.fail(403, "能量不足");
                boolean right = q[5].equals(f.get("video"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("right", right);
                data.put("answer", q[5]);
                if (right) {
                    s.rightAnswers++;
                    passLevel(s);
                    data.put("pass_level", s.level);
                } else {
                    s.lives--;
                    if (s.nextLife == 0) s.nextLife = now() + LIFE_REFILL_SECONDS * 1000L;
                    data.put("pass_level", 0);
                }
                s.question++;
                data.put("lives", s.lives);
                data.put("level", s.level);
                return BackendServer.ok(data);
            }
            case "chuangguan/passred": {
                int level = BackendServer.number(f.get("passLevel"), -1);
                if (level <= 0 || level > s.level) return BackendServer.fail(400, "该关尚未通过");
                if (!s.redTaken.add(level)) return BackendServer.fail(409, "该关红包已领取");
                BigDecimal gold = new BigDecimal("0.01").multiply(BigDecimal.valueOf(1 + level % 5));
                user.balance = user.balance.add(gold);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("balance", user.balance.toPlainString());
                data.put("red_msg", "恭喜通过第" + level + "关");
                data.put("gold", gold.toPlainString());
                return BackendServer.ok(data);
            }
            case "chuangguan/fastpass":
                s.question++;
                passLevel(s);
                return BackendServer.ok(new LinkedHashMap<>());
            case "chuangguan/opennotify":
                s.notify = "1".equals(f.get("s"));
                return BackendServer.ok(new LinkedHashMap<>());
            case "chuangguan/answerback":
                return BackendServer.ok(answerBack(s));
            case "chuangguan/userinfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("level", s.level);
                data.put("lives", s.lives);
                data.put("balance", user.balance.toPlainString());
                return BackendServer.ok(data);
            }
            case "Task/taskList": {
                String tab = f.get("type");
                if (!"1".equals(tab) && !"2".equals(tab)) return BackendServer.fail(400, "type must be 1 or 2");
                List<Object> rows = new ArrayList<>();
                for (Object[] t : TASKS) {
                    if (!tab.equals(t[1])) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", t[0]);
                    row.put("type", t[2]);
                    row.put("status", taskStatus(s, t));
                    row.put("title", t[3]);
                    row.put("describe", Math.min(progress(s, t), (int) t[4]) + "/" + t[4]);
                    row.put("red", t[5]);
                    rows.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("taskList", rows);
                return BackendServer.ok(data);
            }
            case "Task/getTaskRed": {
                int id = BackendServer.number(f.get("taskId"), -1);
                for (Object[] t : TASKS) {
                    if ((int) t[0] != id) continue;
                    if (taskStatus(s, t) != 1) return BackendServer.fail(409, "任务未完成或已领取");
                    s.tasksTaken.add(id);
                    user.balance = user.balance.add(new BigDecimal((String) t[5]));
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("red", t[5]);
                    data.put("balance", user.balance.toPlainString());
                    return BackendServer.ok(data);
                }
                return BackendServer.fail(404, "没有这个任务");
            }
            case "Ranking/getRank": {
                int type = BackendServer.number(f.get("type"), 1);
                List<Object[]> all = new ArrayList<>();
                for (BackendServer.User other : server.users.values()) {
                    if (other != user) all.add(new Object[]{server.name(other), state(other).level, server.paidTo(other).toPlainString(), false});
                }
                all.sort((a, b) -> Integer.compare((int) b[1], (int) a[1]));
                all = new ArrayList<>(all.subList(0, Math.min(9, all.size())));
                all.add(new Object[]{user.wechatNickname != null ? user.wechatNickname : "我", s.level, server.paidTo(user).toPlainString(), true});
                all.sort((a, b) -> type == 2
                        ? new BigDecimal((String) b[2]).compareTo(new BigDecimal((String) a[2]))
                        : Integer.compare((int) b[1], (int) a[1]));
                List<Object> rows = new ArrayList<>();
                int mine = 0;
                for (int i = 0; i < all.size(); i++) {
                    Object[] r = all.get(i);
                    if ((boolean) r[3]) mine = i + 1;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("rank", i + 1);
                    row.put("nickname", r[0]);
                    row.put("num", r[1]);
                    row.put("money", r[2]);
                    rows.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", rows);
                data.put("my_rank", mine);
                data.put("my_num", s.level);
                return BackendServer.ok(data);
            }
            case "Yidun/sendCode": {
                String phone = f.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) return BackendServer.fail(400, "手机号格式不正确");
                s.codePhone = phone;
                s.code = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1000000));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("phone", phone);
                return BackendServer.ok(data);
            }
            case "Users/bindPhone": {
                String phone = f.get("phone");
                if (s.code == null || !phone.equals(s.codePhone) || !s.code.equals(f.get("yzm"))) {
                    return BackendServer.fail(400, "验证码错误");
                }
                s.phone = phone;
                s.phoneVerified = true;
                s.code = null;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("phone", phone);
                return BackendServer.ok(data);
            }
            case "Yidun/verify": {
                String validate = f.get("validate");
                String captchaId = f.get("captchaId");
                boolean passed = validate != null && validate.equals("validate:" + captchaId);
                if (passed) s.captchasPassed.add(captchaId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("result", passed);
                return BackendServer.ok(data);
            }
            case "Yidun/errRecord": {
                s.captchaErrors++;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("captchaVerifyOut", s.captchaErrors >= 3);
                data.put("captchaVerifyOutText", s.captchaErrors >= 3 ? "验证失败次数过多，请明天再试" : "验证失败，请重新验证");
                return BackendServer.ok(data);
            }
            case "Yidun/oneclick": {
                if (BackendServer.empty(f.get("token")) || BackendServer.empty(f.get("accessToken"))) {
                    return BackendServer.fail(400, "token and accessToken are required");
                }
                s.phoneVerified = true;
                return BackendServer.ok(new LinkedHashMap<>());
            }
            case "Withdraw/cgtxym":
                s.walletVisited = true;
                return BackendServer.ok(wallet(s, user));
            case "Withdraw/cycgtx":
                return withdraw(s, user, f);
            default:
                return null;
        }
    }

    /** Lives that came back since the last request. */
    private void refill(AnswerState s) {
        while (s.lives < MAX_LIVES && s.nextLife > 0 && s.nextLife <= now()) {
            s.lives++;
            s.nextLife = s.lives < MAX_LIVES ? s.nextLife + LIFE_REFILL_SECONDS * 1000L : 0;
        }
    }

    /** A running challenge whose time is up ends: passed (2) with PASS_LEVELS levels, else failed (5). */
    private void settle(AnswerState s) {
        if (s.bmCgStatus == 2 && now() >= s.cgEnd) {
            s.result = s.cgNum >= PASS_LEVELS ? 2 : 5;
            s.bmCgStatus = s.result == 2 ? 3 : 1;
            if (s.result == 2) s.adoptEnd = now() + ADOPT_SECONDS * 1000L;
        }
    }

    private void passLevel(AnswerState s) {
        s.level++;
        if (s.bmCgStatus == 2) s.cgNum++;
    }

    private Map<String, Object> home(AnswerState s, BackendServer.User user, String base) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bmCgStatus", s.bmCgStatus);
        data.put("bm_count", s.bmCount);
        data.put("bind_phone", s.phone != null);
        boolean claimable = false;
        for (Object[] t : TASKS) claimable |= taskStatus(s, t) == 1;
        data.put("is_task_tip", claimable);
        long adopt = s.result == 2 && !s.rewardWithdrawn ? Math.max(0, (s.adoptEnd - now()) / 1000) : 0;
        data.put("cgadopt", adopt);
        data.put("withdrawalLimit", "1000");
        data.put("ctivity_rules_link", rulesLink != null ? rulesLink : base + "/page/answer_rules.html");
        Map<String, Object> cging = new LinkedHashMap<>();
        cging.put("remainingTime", s.bmCgStatus == 2 ? Math.max(0, (s.cgEnd - now() + 999) / 1000) : 0);
        cging.put("sjjsb_time", 0);
        cging.put("cgNum", s.cgNum);
        data.put("cgingInfo", cging);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("lives", s.lives);
        live.put("next_live_time", s.lives >= MAX_LIVES ? -1 : Math.max(0, (s.nextLife - now() + 999) / 1000));
        data.put("live", live);
        Map<String, Object> draw = new LinkedHashMap<>();
        int left = Math.max(0, PASS_LEVELS - s.cgNum);
        draw.put("money", s.result == 2 || left == 0 ? "0" : PASS_MONEY);
        draw.put("num", left);
        BigDecimal routine = new BigDecimal(ROUTINE_MIN).subtract(user.balance).max(BigDecimal.ZERO);
        draw.put("routine_money", routine.toPlainString());
        data.put("drawRule", draw);
        return data;
    }

    private Map<String, Object> signInPage(AnswerState s) {
        boolean signedToday = today().equals(s.lastSignDay);
        int todayDay = signedToday ? s.signedDays : s.signedDays + 1;
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= SIGN_MONEY.length; d++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", d);
            day.put("type", 1);
            day.put("money", SIGN_MONEY[d - 1]);
            day.put("is_today", d == todayDay);
            day.put("is_signed", d <= s.signedDays ? 1 : 0);
            days.add(day);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signed_finish", s.signedDays >= SIGN_MONEY.length);
        data.put("daily_gold", days);
        return data;
    }

    private Map<String, Object> question(AnswerState s) {
        String[] q = QUESTIONS[s.question % QUESTIONS.length];
        List<String> options = new ArrayList<>();
        for (int i = 1; i <= 4; i++) options.add(q[i]);
        java.util.Collections.rotate(options, s.question % 4);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("questions_id", String.valueOf(s.question));
        data.put("questions_num", s.question + 1);
        data.put("title", q[0]);
        data.put("options", options);
        data.put("lives", s.lives);
        data.put("level", s.level);
        return data;
    }

    private Map<String, Object> answerBack(AnswerState s) {
        Map<String, Object> tip = new LinkedHashMap<>();
        Map<String, Object> outres = new LinkedHashMap<>();
        if (s.lives <= 0) {
            long left = Math.max(0, (s.nextLife - now()) / 1000);
            String clock = String.format(java.util.Locale.ROOT, "%02d:%02d", left / 60, left % 60);
            outres.put("p", 5);
            tip.put("title_msg", "能量恢复还需<font color='#F0393A'>" + clock + "</font>");
            tip.put("title_msg_sub", "开启提醒，能量恢复后第一时间通知你");
        } else if (!today().equals(s.lastSignDay) && s.signedDays < SIGN_MONEY.length) {
            outres.put("p", 4);
            tip.put("title_msg", "今天还没签到哦");
            tip.put("title_msg_sub", "签到可领<font color='#F0393A'>" + SIGN_MONEY[s.signedDays] + "元</font>");
        } else {
            outres.put("p", 2);
            tip.put("title_msg", "再闯<font color='#F0393A'>1关</font>即可领红包");
            tip.put("title_msg_sub", null);
        }
        outres.put("tip_obj", tip);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("outres", outres);
        return data;
    }

    private int progress(AnswerState s, Object[] t) {
        switch ((int) t[2]) {
            case 2:
            case 7:
                return s.rightAnswers;
            case 4:
                return s.level;
            case 1:
                return s.signedDays;
            case 8:
                return s.walletVisited ? 1 : 0;
            default:
                return 0;
        }
    }

    private int taskStatus(AnswerState s, Object[] t) {
        if (s.tasksTaken.contains((int) t[0])) return 2;
        return progress(s, t) >= (int) t[4] ? 1 : 0;
    }

    private Map<String, Object> wallet(AnswerState s, BackendServer.User user) {
        List<Object> rules = new ArrayList<>();
        for (Object[] w : LEVEL_WITHDRAWS) {
            int id = (int) w[0];
            int level = (int) w[1];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("withdraw_id", id);
            row.put("level", level);
            row.put("user_level", s.level);
            row.put("describe", "闯过" + level + "关可提现");
            row.put("money", new BigDecimal((String) w[2]).doubleValue());
            row.put("withdraw_status", s.transferFailed.containsKey(id) ? 4 : s.withdrawn.contains(id) ? 5 : s.level >= level ? 2 : 1);
            row.put("withdraw_error_msg", s.transferFailed.get(id));
            row.put("is_verify_captcha", (boolean) w[3] && !s.captchasPassed.contains("captcha_" + id));
            row.put("captcha_id", "captcha_" + id);
            row.put("verify_mode", "MODE_CAPTCHA");
            row.put("is_big", w[4]);
            row.put("is_verify_phone", (int) w[5] != 0 && !s.phoneVerified ? 1 : 0);
            row.put("jlsp_num", w[6]);
            rules.add(row);
        }
        Map<String, Object> levelWithdraw = new LinkedHashMap<>();
        levelWithdraw.put("rule_list", rules);
        Map<String, Object> bottom = new LinkedHashMap<>();
        bottom.put("msg", "闯过" + PASS_LEVELS + "关可提现" + PASS_MONEY + "元");
        bottom.put("cashMoney", (double) PASS_LEVELS);
        bottom.put("distanceGk", (double) Math.max(0, PASS_LEVELS - s.level));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("zysm", "大额提现需完成安全验证");
        data.put("money", user.balance.doubleValue());
        data.put("bind_zfb", user.alipayUserId != null);
        data.put("bind_wx", user.wechatOpenid != null);
        data.put("status", s.risky ? 2 : 1);
        data.put("captcha_verify_out", s.captchaErrors >= 3);
        data.put("captcha_verify_out_text", s.captchaErrors >= 3 ? "验证失败次数过多，请明天再试" : null);
        data.put("level_withdraw", levelWithdraw);
        data.put("withdraw_rule", bottom);
        return data;
    }

    /** type "1": the pre-check (prepay "1"); type "2": the payment. */
    private Object withdraw(AnswerState s, BackendServer.User user, Map<String, String> f) {
        int id = BackendServer.number(f.get("withdrawId"), -1);
        Object[] w = null;
        for (Object[] row : LEVEL_WITHDRAWS) if ((int) row[0] == id) w = row;
        if (w == null) return BackendServer.fail(404, "没有这个提现档位");
        if (s.risky || s.blocked) return BackendServer.fail(11007, "系统检测账号状态异常，暂时无法提现");
        if (s.withdrawn.contains(id)) return BackendServer.fail(409, "该档位已提现");
        if (s.level < (int) w[1]) return BackendServer.fail(403, "请先完成任务");
        BigDecimal money = new BigDecimal((String) w[2]);
        if (user.balance.compareTo(money) < 0) return BackendServer.fail(403, "账户余额不足");
        String payType = f.get("payType");
        if ("1".equals(payType) ? user.wechatOpenid == null : user.alipayUserId == null) {
            return BackendServer.fail(403, "1".equals(payType) ? "请先绑定微信" : "请先绑定支付宝");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if ("1".equals(f.get("type"))) {
            data.put("prepay", "1");
            return BackendServer.ok(data);
        }
        if (!"2".equals(f.get("type"))) return BackendServer.fail(400, "type must be 1 or 2");
        if ((boolean) w[3] && !s.captchasPassed.contains("captcha_" + id)) return BackendServer.fail(403, "请先完成安全验证");
        if ((int) w[5] != 0 && !s.phoneVerified) return BackendServer.fail(403, "请先完成手机验证");
        s.transferFailed.remove(id);
        s.withdrawn.add(id);
        user.balance = user.balance.subtract(money);
        server.paid(user, money);
        data.put("prepay", "0");
        data.put("risk", 0);
        data.put("money", money.toPlainString());
        String next = "";
        for (Object[] row : LEVEL_WITHDRAWS) {
            if ((int) row[1] > s.level && !s.withdrawn.contains((int) row[0]) && next.isEmpty()) {
                next = "闯过" + row[1] + "关可再提现" + row[2] + "元";
            }
        }
        data.put("withdraw_tips", next);
        data.put("contact_tips", 1);
        return BackendServer.ok(data);
    }
}
