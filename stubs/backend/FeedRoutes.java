/*
 * The video feed's paths on the backend stand-in, with the state they keep per user:
 * - DpSdk/drawFeed: the DP SDK's draw feed (its content server, stood in for here): the videos of
 *   backend.VideoCatalog, each with its video and cover URL and the user's comments on it (one each
 *   at first), and after every AD_EVERY videos an ad slot (type 1: ad_key, ad_slot, the creative's
 *   video_url and duration, and preload on every other slot); counts the items served.
 * - DpSdk/commentDelete (comment_id): deletes one of the user's comments.
 * - DpSdk/report (data_type, reason, group_id, complain_des, original_link, name, phone, mail): a
 *   report on a served item with one of the form's reasons, kept per user.
 * - Dp/rewardGold (token): opens a reward round: its gold and task_id. Refused with "done" once
 *   today's rounds are all done.
 * - Dp/rewardReport (token, task_id, result "2" claimed / "1" not): closes the open round; a claim
 *   credits its gold and counts a round (User.dpRounds, which Withdraw/mrrwtxInfo reads). Answer:
 *   gold, redAmount, redNeedNewsNum (videos the next round needs), finish (today's rounds done).
 *   An unknown task_id is refused; a report after the day's last round gets "done".
 * - Dp/webData (token, url, data): kept per user.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.empty;
import static backend.BackendServer.fail;
import static backend.BackendServer.img;
import static backend.BackendServer.ok;

public class FeedRoutes implements BackendServer.Routes {
    /** The report form's reason ids. */
    private static final java.util.Set<String> REASONS = new java.util.HashSet<>(java.util.Arrays.asList(
            "318", "304", "316", "317", "302", "301", "319", "321", "315"));

    /** Videos between two ad slots of the feed, and an ad creative's length (ms). */
    public static final int AD_EVERY = 3;
    public static final long AD_MILLIS = 15000;

    /** Claimed rounds a day. */
    public static final int ROUNDS = 5;
    /** Videos each round after the first needs. */
    public static final int NEWS_PER_ROUND = 2;
    /** The first round's gold; each later round adds STEP_GOLD. */
    public static final int BASE_GOLD = 100;
    public static final int STEP_GOLD = 20;

    /** A user's open round and what the feed served and received. */
    public static class FeedState {
        public String taskId;
        public int gold;
        public int itemsServed;
        public final List<Map<String, String>> webData = new ArrayList<>();
        /** The reports received: their fields. */
        public final List<Map<String, String>> reports = new ArrayList<>();
        /** The user's comments per item (group id): comment id → text; made on the first feed. */
        public Map<Long, Map<String, String>> comments;
    }

    private final BackendServer server;
    public final Map<BackendServer.User, FeedState> states = new HashMap<>();

    FeedRoutes(BackendServer server) {
        this.server = server;
    }

    public FeedState state(BackendServer.User user) {
        return states.computeIfAbsent(user, u -> new FeedState());
    }

    @Override
    public Object app(String path, BackendServer.User user, Map<String, String> f, String base) {
        switch (path) {
            case "DpSdk/drawFeed": {
                List<Map<String, Object>> list = new ArrayList<>();
                FeedState feed = state(user);
                if (feed.comments == null) {
                    feed.comments = new HashMap<>();
                    for (VideoCatalog.Video v : VideoCatalog.all()) {
                        Map<String, String> mine = new LinkedHashMap<>();
                        mine.put("c" + v.id, "我的评论：" + v.name + "真好看");
                        feed.comments.put(Long.parseLong(v.id), mine);
                    }
                }
                for (VideoCatalog.Video v : VideoCatalog.all()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("type", 0);
                    item.put("group_id", Long.parseLong(v.id));
                    item.put("title", v.name);
                    item.put("video_url", base + "/media/video/" + v.id + ".mp4");
                    item.put("cover_url", img(base, "video_" + v.id));
                    List<Map<String, String>> comments = new ArrayList<>();
                    for (Map.Entry<String, String> c : feed.comments.getOrDefault(Long.parseLong(v.id), new HashMap<>()).entrySet()) {
                        Map<String, String> comment = new LinkedHashMap<>();
                        comment.put("id", c.getKey());
                        comment.put("text", c.getValue());
                        comments.add(comment);
                    }
                    item.put("comments", comments);
                    list.add(item);
                    if (list.size() % (AD_EVERY + 1) == AD_EVERY) {
                        int n = list.size() / (AD_EVERY + 1);
                        Map<String, Object> ad = new LinkedHashMap<>();
                        ad.put("type", 1);
                        ad.put("group_id", 90000L + n);
                        ad.put("title", "");
                        ad.put("ad_key", "draw_ad_" + n);
                        ad.put("ad_slot", "948" + n);
                        ad.put("video_url", base + "/media/video/" + v.id + ".mp4");
                        ad.put("duration", AD_MILLIS);
                        ad.put("preload", n % 2 == 1);
                        ad.put("comments", new ArrayList<>());
                        list.add(ad);
                    }
                }
                state(user).itemsServed += list.size();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", list);
                return ok(data);
            }
            case "DpSdk/commentDelete": {
                FeedState feed = state(user);
                String id = f.get("comment_id");
                if (feed.comments != null) {
                    for (Map<String, String> mine : feed.comments.values()) {
                        if (mine.remove(id) != null) return ok(new LinkedHashMap<>());
                    }
                }
                return fail(404, "评论不存在");
            }
            case "DpSdk/report": {
                if (!REASONS.contains(f.get("reason"))) return fail(400, "unknown reason");
                long group = BackendServer.number(f.get("group_id"), -1);
                if (VideoCatalog.video(String.valueOf(group)) == null) return fail(404, "no such item");
                if ("321".equals(f.get("reason")) && empty(f.get("original_link"))) return fail(400, "original_link is required");
                state(user).reports.add(new LinkedHashMap<>(f));
                return ok(new LinkedHashMap<>());
            }
            case "Dp/rewardGold": {
                server.newDay(user);
                if (user.dpRounds >= ROUNDS) return fail(409, "done");
                FeedState state = state(user);
                state.taskId = UUID.randomUUID().toString();
                state.gold = BASE_GOLD + STEP_GOLD * user.dpRounds;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("gold", String.valueOf(state.gold));
                data.put("task_id", state.taskId);
                return ok(data);
            }
            case "Dp/rewardReport": {
                server.newDay(user);
                String result = f.get("result");
                if (!"1".equals(result) && !"2".equals(result)) return fail(400, "result must be 2 (claimed) or 1 (not)");
                if (user.dpRounds >= ROUNDS) return fail(409, "done");
                FeedState state = state(user);
                if (empty(f.get("task_id")) || !f.get("task_id").equals(state.taskId)) return fail(400, "no such round");
                state.taskId = null;
                int gold = 0;
                if ("2".equals(result)) {
                    gold = state.gold;
                    user.gold += gold;
                    user.dpRounds++;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("gold", String.valueOf(gold));
                data.put("redAmount", "0");
                data.put("redNeedNewsNum", NEWS_PER_ROUND);
                data.put("finish", user.dpRounds >= ROUNDS);
                return ok(data);
            }
            case "Dp/webData": {
                if (empty(f.get("url"))) return fail(400, "url is required");
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("url", f.get("url"));
                entry.put("data", f.get("data"));
                state(user).webData.add(entry);
                return ok(new LinkedHashMap<>());
            }
            default:
                return null;
        }
    }
}
