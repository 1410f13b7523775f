/*
 * Turns a walk list's typed rows (HomeListBean) into the beans the lists register binders for, in
 * order. Task groups ("tasks") and feature groups ("features") become one row per entry; a row of
 * an unknown type is left out. The rows' types: user, banner, tasks, features, divider, company,
 * image, image_ad (the me list); main_user, video, tool_images, category, lottery, single_image,
 * atm, double (the home lists).
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.NewHomeDoubleTask;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MmkvStore;

public final class HomeRows {
    /** Where the user's gold is kept for the lists' headers. */
    public static final String KEY_USER_GOLD = "KEY_USER_GOLD";

    private static final Gson GSON = new Gson();
    private static final Map<String, Class<?>> TYPES = new HashMap<>();

    static {
        TYPES.put("user", HomeMeUserInfo.class);
        TYPES.put("banner", HomeBannerInfo.class);
        TYPES.put("tasks", HomeTask.class);
        TYPES.put("features", HomeMeFeatures.class);
        TYPES.put("divider", HomeMeDivider.class);
        TYPES.put("company", HomeMeCompany.class);
        TYPES.put("image", HomeImageTask.class);
        TYPES.put("image_ad", HomeImageAdTask.class);
        TYPES.put("main_user", HomeMainUserInfo.class);
        TYPES.put("video", VideoTaskInfo.class);
        TYPES.put("tool_images", HomeToolImageTask.class);
        TYPES.put("category", HomeTaskCategoryTitle.class);
        TYPES.put("lottery", HomeLotteryTask.class);
        TYPES.put("single_image", HomeSingleImageTask.class);
        TYPES.put("atm", ATMTaskInfo.class);
        TYPES.put("double", NewHomeDoubleTask.class);
    }

    private HomeRows() {
    }

    public static List<Object> decode(List<JsonObject> rows) {
        List<Object> items = new ArrayList<>();
        if (rows == null) {
            return items;
        }
        for (JsonObject row : rows) {
            if (row == null || !row.has("type")) {
                continue;
            }
            Class<?> type = TYPES.get(row.get("type").getAsString());
            if (type == null) {
                continue;
            }
            Object bean = GSON.fromJson(row, type);
            if (bean instanceof HomeTask) {
                HomeTask.DataBean data = ((HomeTask) bean).getData();
                if (data != null && data.getList() != null) {
                    items.addAll(data.getList());
                }
            } else if (bean instanceof HomeMeFeatures) {
                HomeMeFeatures.DataBean data = ((HomeMeFeatures) bean).getData();
                if (data != null && data.getList() != null) {
                    items.addAll(data.getList());
                }
            } else {
                items.add(bean);
            }
        }
        return items;
    }

    /** Keeps the gold of the list's header row, when it has one, under KEY_USER_GOLD. */
    public static void keepUserGold(List<Object> items) {
        if (items.isEmpty()) {
            return;
        }
        Object first = items.get(0);
        if (first instanceof HomeMeUserInfo && ((HomeMeUserInfo) first).getData() != null
                && ((HomeMeUserInfo) first).getData().getGold() != null) {
            MmkvStore.INSTANCE.putString(KEY_USER_GOLD, ((HomeMeUserInfo) first).getData().getGold());
        } else if (first instanceof HomeMainUserInfo && ((HomeMainUserInfo) first).getData() != null) {
            MmkvStore.INSTANCE.putString(KEY_USER_GOLD, String.valueOf(((HomeMainUserInfo) first).getData().getGold()));
        }
    }
}
