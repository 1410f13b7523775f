/*
 * The video feed's paths on the backend stand-in, with the state they keep per user:
 * - DpSdk/drawFeed: the DP SDK's draw feed (its content server, stood in for here): the videos of
 *   backend.VideoCatalog, each with its video and cover URL; counts the items served.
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
        public final List<String> reports = new ArrayList<>();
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
                for (VideoCatalog.Video v : VideoCatalog.all()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("type", 0);
                    item.put("group_id", Long.parseLong(v.id));
                    item.put("title", v.name);
                    item.put("video_url", base + "/media/video/" + v.id + ".mp4");
                    item.put("cover_url", img(base, "video_" + v.id));
                    list.add(item);
                }
                state(user).itemsServed += list.size();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", list);
                return ok(data);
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
