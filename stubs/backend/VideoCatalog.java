/*
 * The video catalogue backend.BackendServer serves (names and numbers are invented for the
 * stand-in). VIDEOS is the data: one row per video. The categories the app loads by targetid
 * through KeXunShiPing/qcolresvr are derived from it at class load:
 * - 315873 recommended (the first tab, and the id the video pager asks for when it is given none):
 *   every video, most stored first;
 * - the other CATEGORIES: a row's category column, in table order.
 * Media URLs are not stored here: BackendServer builds them for the host the app called.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class VideoCatalog {
    static final String RECOMMENDED = "315873";

    static final class Video {
        final String id, name, category;
        /** How often it was stored, in 万, as the detail page shows it ("12" → "12w"). */
        final int storeNum;

        Video(String[] row) {
            id = row[0];
            name = row[1];
            storeNum = Integer.parseInt(row[2]);
            category = row[3];
        }
    }

    static final class Category {
        final String id, name;
        final List<Video> members;

        Category(String id, String name, List<Video> members) {
            this.id = id;
            this.name = name;
            this.members = Collections.unmodifiableList(members);
        }
    }

    /** id, name, stored (万), category id. */
    private static final String[][] VIDEOS = {
            {"30001", "海边日落", "12", "315874"},
            {"30002", "森林晨雾", "8", "315874"},
            {"30003", "雪山星空", "23", "315874"},
            {"30004", "城市夜景", "17", "315874"},
            {"30005", "樱花飘落", "31", "315874"},
            {"30006", "橘猫打哈欠", "45", "315875"},
            {"30007", "柯基奔跑", "27", "315875"},
            {"30008", "仓鼠吃瓜子", "19", "315875"},
            {"30009", "小猫踩奶", "38", "315875"},
            {"30010", "熊猫滚滚", "52", "315875"},
            {"30011", "魔法阵闪耀", "14", "315876"},
            {"30012", "机甲出击", "21", "315876"},
            {"30013", "星空少女", "33", "315876"},
            {"30014", "像素冒险", "9", "315876"},
            {"30015", "霓虹光圈", "26", "315877"},
            {"30016", "粒子爆炸", "18", "315877"},
            {"30017", "电流充能", "41", "315877"},
            {"30018", "赛博城市", "29", "315877"},
            {"30019", "液态金属", "15", "315877"},
            {"30020", "新年烟花", "36", "315878"},
            {"30021", "圣诞雪夜", "22", "315878"},
            {"30022", "中秋明月", "11", "315878"},
            {"30023", "春节舞狮", "16", "315878"},
            {"30024", "七夕星河", "13", "315878"},
    };

    /** The tabs after the recommended one: category id, name. */
    private static final String[][] CATEGORIES = {
            {"315874", "风景"}, {"315875", "萌宠"}, {"315876", "动漫"}, {"315877", "炫酷"}, {"315878", "节日"},
    };

    private static final Map<String, Video> videos = new LinkedHashMap<>();
    private static final Map<String, Category> byId = new LinkedHashMap<>();
    private static final List<Category> categories = new ArrayList<>();

    static {
        for (String[] row : VIDEOS) videos.put(row[0], new Video(row));
        categories.add(new Category(RECOMMENDED, "推荐", mostStored(new ArrayList<>(videos.values()))));
        for (String[] c : CATEGORIES) {
            categories.add(new Category(c[0], c[1], videos.values().stream()
                    .filter(v -> v.category.equals(c[0])).collect(Collectors.toList())));
        }
        for (Category c : categories) byId.put(c.id, c);
    }

    private VideoCatalog() {
    }

    static List<Video> mostStored(List<Video> list) {
        return list.stream().sorted(Comparator.comparingInt((Video v) -> v.storeNum).reversed())
                .collect(Collectors.toList());
    }

    static Video video(String id) {
        return videos.get(id);
    }

    /** Every video, in table order. */
    static List<Video> all() {
        return Collections.unmodifiableList(new ArrayList<>(videos.values()));
    }

    static Category category(String id) {
        return byId.get(id);
    }

    /** The tabs, recommended first. */
    static List<Category> categories() {
        return Collections.unmodifiableList(categories);
    }
}
