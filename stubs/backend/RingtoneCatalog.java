/*
 * The ringtone catalogue backend.BackendServer serves (titles, singers and numbers are invented for
 * the stand-in). RINGTONES is the data: one row per sound. The collections the app loads by id
 * through KeXunCaiLing/qcolres are derived from it at class load:
 * - categories (the sound tabs, KeXunCaiLing/lanMuZiYuan): a row's category column, most listened first;
 * - 242243 charging tones: the rows of category 242243, in table order;
 * - 113903 hot ringtones: every ringtone (charging tones aside), most listened first, top RANK_SIZE;
 * - 315873 default: every ringtone (charging tones aside), in table order;
 * - ranks 700301..700304 (ChongdianTool/cdwtnph): hot (listens), rising (weekly listens), newest
 *   (added), popular (likes), top RANK_SIZE each;
 * - playlists (ChongdianTool/cdwtngd; the FEATURED ones also on the home page) and banners: PLAYLISTS
 *   and BANNERS name their members.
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

final class RingtoneCatalog {
    /** How many rows the hot list and each rank hold. */
    static final int RANK_SIZE = 30;
    static final String HOT = "113903";
    static final String CHARGING = "242243";
    static final String DEFAULT = "315873";

    static final class Ringtone {
        final String id, title, singer, added, category;
        final int seconds, rise, likes;
        final long listens;

        Ringtone(String[] row) {
            id = row[0];
            title = row[1];
            singer = row[2];
            seconds = Integer.parseInt(row[3]);
            listens = Long.parseLong(row[4]);
            rise = Integer.parseInt(row[5]);
            likes = Integer.parseInt(row[6]);
            added = row[7];
            category = row[8];
        }
    }

    static final class Collection {
        final String id, name;
        /** Play count in 万, as the playlist cells show it; null where nothing shows it. */
        final String num;
        final List<Ringtone> members;

        Collection(String id, String name, String num, List<Ringtone> members) {
            this.id = id;
            this.name = name;
            this.num = num;
            this.members = Collections.unmodifiableList(members);
        }
    }

    /** id, title, singer, seconds, listens, weekly listens, likes, added, category id. */
    private static final String[][] RINGTONES = {
            {"20001", "晚风轻轻吹", "林小溪", "16", "6376468", "85819", "3264", "2024-01-27", "800401"},
            {"20002", "城市的光", "苏一帆", "23", "4055991", "76887", "3901", "2024-05-07", "800401"},
            {"20003", "想你的夜", "陈默言", "7", "3727104", "55310", "4678", "2024-02-03", "800401"},
            {"20004", "夏天的信", "何晴", "23", "17580968", "74615", "8213", "2024-02-21", "800401"},
            {"20005", "慢慢走", "周屿", "26", "2739455", "77248", "26096", "2024-01-08", "800401"},
            {"20006", "星河漫步", "叶知秋", "7", "23002181", "38459", "27568", "2024-02-18", "800401"},
            {"20007", "第一场雪", "苏一帆", "9", "23585054", "73934", "53585", "2024-06-06", "800401"},
            {"20008", "微笑的你", "唐果", "9", "23593078", "49310", "6485", "2024-05-23", "800401"},
            {"20009", "雨后彩虹", "林小溪", "8", "23310976", "81634", "13597", "2024-04-22", "800401"},
            {"20010", "追光的人", "顾北", "23", "17715146", "61527", "38475", "2024-04-12", "800401"},
            {"20011", "心跳频率", "唐果", "15", "10372945", "32494", "5464", "2024-05-10", "800401"},
            {"20012", "海边的风", "何晴", "22", "20475627", "59329", "18970", "2024-05-03", "800401"},
            {"20013", "小小的愿望", "沈念", "9", "21166850", "22121", "49719", "2024-03-05", "800401"},
            {"20014", "那年夏天", "陈默言", "21", "17470642", "88084", "5186", "2024-05-19", "800401"},
            {"20015", "云朵旅行", "叶知秋", "16", "14135737", "78405", "32650", "2024-05-26", "800401"},
            {"20016", "十字路口", "顾北", "20", "3011533", "35881", "31170", "2024-06-22", "800401"},
            {"20017", "晴天日记", "沈念", "8", "2685072", "85320", "37976", "2024-06-27", "800401"},
            {"20018", "月亮船", "周屿", "20", "11856320", "88141", "22841", "2024-01-15", "800401"},
            {"20019", "说好的再见", "陈默言", "17", "7081918", "65209", "3963", "2024-02-25", "800401"},
            {"20020", "春日来信", "何晴", "15", "5494056", "52653", "25721", "2024-04-03", "800401"},
            {"20021", "晚安城市", "苏一帆", "11", "18596580", "72516", "18308", "2024-02-27", "800401"},
            {"20022", "蓝色气球", "唐果", "19", "22734561", "54933", "23612", "2024-06-13", "800401"},
            {"20023", "回家的路", "周屿", "13", "6381359", "23597", "10015", "2024-02-22", "800401"},
            {"20024", "一起看日落", "林小溪", "13", "697945", "77717", "12050", "2024-03-10", "800401"},
            {"20025", "风吹麦浪", "叶知秋", "6", "6166864", "70569", "24299", "2024-05-19", "800401"},
            {"20026", "温柔的光", "沈念", "16", "5348445", "81449", "43023", "2024-06-24", "800401"},
            {"20027", "远方的你", "顾北", "7", "18909163", "51929", "26187", "2024-04-13", "800401"},
            {"20028", "咖啡时光", "唐果", "9", "19926560", "8658", "12591", "2024-01-07", "800401"},
            {"20029", "流星许愿", "何晴", "20", "6841801", "45071", "39469", "2024-01-04", "800401"},
            {"20030", "明天见", "苏一帆", "6", "23412478", "70835", "6749", "2024-03-20", "800401"},
            {"20031", "老街的钟声", "王建国", "6", "3083407", "80987", "24756", "2024-02-21", "800402"},
            {"20032", "岁月如歌", "李淑芬", "14", "14429867", "48231", "31173", "2024-01-04", "800402"},
            {"20033", "茉莉花开", "民乐合奏", "21", "19287870", "63917", "20537", "2024-01-05", "800402"},
            {"20034", "山间小路", "王建国", "9", "14234337", "63233", "54419", "2024-06-06", "800402"},
            {"20035", "旧时光", "李淑芬", "22", "1143362", "69739", "23807", "2024-02-23", "800402"},
            {"20036", "渔舟晚唱", "民乐合奏", "23", "1308652", "39571", "42234", "2024-01-23", "800402"},
            {"20037", "清晨钢琴", "白鹭", "14", "21436008", "22394", "23410", "2024-02-18", "800403"},
            {"20038", "林间鸟鸣", "自然之声", "23", "20795401", "83919", "14717", "2024-05-26", "800403"},
            {"20039", "溪水潺潺", "自然之声", "30", "8193922", "53018", "48588", "2024-02-07", "800403"},
            {"20040", "午后吉他", "白鹭", "22", "20385825", "4298", "1930", "2024-03-16", "800403"},
            {"20041", "八音盒", "白鹭", "14", "8139914", "45625", "29409", "2024-06-12", "800403"},
            {"20042", "竹林风铃", "自然之声", "17", "3493612", "13889", "14966", "2024-04-07", "800403"},
            {"20043", "老板来电话啦", "阿呆", "16", "8577907", "82297", "59102", "2024-05-27", "800404"},
            {"20044", "快接电话嘛", "阿呆", "6", "19835636", "84796", "5656", "2024-06-04", "800404"},
            {"20045", "小猫催你接电话", "萌宠团", "18", "8367832", "23899", "28537", "2024-06-11", "800404"},
            {"20046", "鸭子叫醒你", "萌宠团", "8", "16417588", "53110", "48816", "2024-01-24", "800404"},
            {"20047", "别睡了快起床", "阿呆", "11", "7162081", "4110", "10005", "2024-05-15", "800404"},
            {"20048", "勇者出发", "次元乐团", "26", "6189762", "62674", "43174", "2024-03-05", "800405"},
            {"20049", "魔法少女变身", "次元乐团", "23", "22652146", "3304", "1033", "2024-06-21", "800405"},
            {"20050", "机甲启动", "次元乐团", "9", "21762281", "57360", "57230", "2024-02-27", "800405"},
            {"20051", "冒险地图", "像素君", "12", "1344126", "28389", "19299", "2024-05-08", "800405"},
            {"20052", "关卡胜利", "像素君", "30", "13554249", "71849", "27560", "2024-02-02", "800405"},
            {"20053", "动感节拍", "DJ阿杰", "29", "14697506", "87331", "38330", "2024-05-14", "800406"},
            {"20054", "午夜电音", "DJ阿杰", "22", "5558713", "20401", "34408", "2024-05-01", "800406"},
            {"20055", "鼓点来袭", "DJ小飞", "20", "7709970", "1015", "50958", "2024-02-06", "800406"},
            {"20056", "派对开始", "DJ小飞", "10", "19591971", "73438", "4147", "2024-03-22", "800406"},
            {"20057", "低音炮", "DJ阿杰", "22", "21939100", "63740", "51498", "2024-01-18", "800406"},
            {"20058", "叮咚充电中", "提示音", "2", "10373134", "36796", "2865", "2024-01-17", "242243"},
            {"20059", "能量满格", "提示音", "5", "23200456", "8805", "29148", "2024-03-20", "242243"},
            {"20060", "电量已充满", "提示音", "3", "11557411", "67105", "35049", "2024-04-17", "242243"},
            {"20061", "插上电啦", "提示音", "3", "21634253", "73836", "58607", "2024-02-27", "242243"},
            {"20062", "电量低请充电", "提示音", "5", "5816826", "16441", "25813", "2024-04-11", "242243"},
            {"20063", "充电完成喵", "萌宠团", "2", "10057017", "10084", "14038", "2024-06-10", "242243"},
            {"20064", "满电出发", "提示音", "2", "6525999", "19240", "16687", "2024-02-15", "242243"},
            {"20065", "拔掉电源", "提示音", "3", "4056525", "64366", "10768", "2024-06-27", "242243"},
    };

    /** The sound tabs: category id, name. */
    private static final String[][] CATEGORIES = {
            {"800401", "流行"}, {"800402", "经典"}, {"800403", "轻音乐"},
            {"800404", "搞笑"}, {"800405", "动漫"}, {"800406", "DJ"},
    };

    /** id, name, play count in 万, member ids. The first FEATURED are the home page's picks. */
    private static final String[][] PLAYLISTS = {
            {"600201", "晨起闹铃", "86", "20037 20038 20039 20042 20001 20009 20017 20024 20047"},
            {"600202", "甜蜜情歌", "125", "20003 20008 20011 20019 20022 20026 20027 20029 20014 20004"},
            {"600203", "怀旧金曲", "64", "20031 20032 20033 20034 20035 20036 20014"},
            {"600204", "搞怪来电", "210", "20043 20044 20045 20046 20047 20063"},
            {"600205", "二次元", "48", "20048 20049 20050 20051 20052 20053"},
            {"600206", "燃动节拍", "97", "20053 20054 20055 20056 20057 20010 20016"},
            {"600207", "治愈纯音", "73", "20037 20038 20039 20040 20041 20042 20018"},
            {"600208", "旅行歌单", "55", "20005 20006 20012 20015 20023 20025 20027 20030"},
    };
    private static final int FEATURED = 6;

    /** id, name, member ids. */
    private static final String[][] BANNERS = {
            {"500101", "夏日清凉铃声", "20004 20012 20014 20022 20029 20039 20055"},
            {"500102", "经典回忆", "20031 20032 20035 20014 20003"},
            {"500103", "萌趣来电", "20045 20046 20063 20043 20049"},
    };

    private static final Map<String, Ringtone> ringtones = new LinkedHashMap<>();
    private static final Map<String, Collection> collections = new LinkedHashMap<>();
    private static final List<Collection> categories = new ArrayList<>();
    private static final List<Collection> ranks = new ArrayList<>();
    private static final List<Collection> playlists = new ArrayList<>();
    private static final List<Collection> banners = new ArrayList<>();

    static {
        for (String[] row : RINGTONES) ringtones.put(row[0], new Ringtone(row));
        List<Ringtone> sounds = ringtones.values().stream()
                .filter(r -> !r.category.equals(CHARGING)).collect(Collectors.toList());
        Comparator<Ringtone> byListens = Comparator.comparingLong((Ringtone r) -> r.listens).reversed();

        for (String[] c : CATEGORIES) {
            categories.add(add(new Collection(c[0], c[1], null, sounds.stream()
                    .filter(r -> r.category.equals(c[0])).sorted(byListens).collect(Collectors.toList()))));
        }
        add(new Collection(CHARGING, "充电提示音", null, ringtones.values().stream()
                .filter(r -> r.category.equals(CHARGING)).collect(Collectors.toList())));
        add(new Collection(HOT, "热门铃声", null, top(sounds, byListens)));
        add(new Collection(DEFAULT, "全部铃声", null, sounds));
        ranks.add(add(new Collection("700301", "最热榜", null, top(sounds, byListens))));
        ranks.add(add(new Collection("700302", "飙升榜", null,
                top(sounds, Comparator.comparingInt((Ringtone r) -> r.rise).reversed()))));
        ranks.add(add(new Collection("700303", "最新榜", null,
                top(sounds, Comparator.comparing((Ringtone r) -> r.added).reversed()))));
        ranks.add(add(new Collection("700304", "人气榜", null,
                top(sounds, Comparator.comparingInt((Ringtone r) -> r.likes).reversed()))));
        for (String[] p : PLAYLISTS) playlists.add(add(new Collection(p[0], p[1], p[2], members(p[3]))));
        for (String[] b : BANNERS) banners.add(add(new Collection(b[0], b[1], null, members(b[2]))));
    }

    private RingtoneCatalog() {
    }

    private static Collection add(Collection c) {
        collections.put(c.id, c);
        return c;
    }

    private static List<Ringtone> top(List<Ringtone> sounds, Comparator<Ringtone> order) {
        return sounds.stream().sorted(order).limit(RANK_SIZE).collect(Collectors.toList());
    }

    private static List<Ringtone> members(String ids) {
        List<Ringtone> list = new ArrayList<>();
        for (String id : ids.split(" ")) {
            Ringtone r = ringtones.get(id);
            if (r == null) throw new IllegalStateException("no ringtone " + id);
            list.add(r);
        }
        return list;
    }

    static Ringtone ringtone(String id) {
        return ringtones.get(id);
    }

    /** Every ringtone, charging tones included, in table order. */
    static List<Ringtone> all() {
        return Collections.unmodifiableList(new ArrayList<>(ringtones.values()));
    }

    static Collection collection(String id) {
        return collections.get(id);
    }

    static List<Collection> categories() {
        return Collections.unmodifiableList(categories);
    }

    /** In order hot, rising, newest, popular. */
    static List<Collection> ranks() {
        return Collections.unmodifiableList(ranks);
    }

    static List<Collection> playlists() {
        return Collections.unmodifiableList(playlists);
    }

    static List<Collection> featured() {
        return Collections.unmodifiableList(playlists.subList(0, FEATURED));
    }

    static List<Collection> banners() {
        return Collections.unmodifiableList(banners);
    }
}
