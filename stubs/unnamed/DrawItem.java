// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): one item of its draw
// feed, a content video or an ad slot.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawItem {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AD = 1;

    private long groupId;
    private String title;
    private String videoUrl;
    private String coverUrl;
    private int type;
    /** The user's comments on the item: id, text. */
    private final List<String[]> comments = new ArrayList<>();
    /** An ad item's slot. */
    private DrawAdModel adModel;

    public DrawItem(int type, long groupId, String title, String videoUrl, String coverUrl) {
        this.type = type;
        this.groupId = groupId;
        this.title = title;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public DrawAdModel getAdModel() {
        return adModel;
    }

    public void setAdModel(DrawAdModel adModel) {
        this.adModel = adModel;
    }

    public List<String[]> getComments() {
        return comments;
    }

    public int getType() {
        return type;
    }

    public boolean isAd() {
        return type == TYPE_AD;
    }

    /** What the SDK's listeners get for this item. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", groupId);
        map.put("title", title);
        return map;
    }
}
