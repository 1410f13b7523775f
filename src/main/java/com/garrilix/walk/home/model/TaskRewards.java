/*
 * Claims a walk task's gold (Task/walkTaskRed): on success the user's gold is kept under
 * KEY_USER_GOLD, a GoldUpdateEvent and a TaskRewardEvent are posted and the Callback hears the gold
 * credited; a refusal (the day's claims used, a cool-down) or failure is shown as a toast and told
 * to the Callback.
 */
package com.garrilix.walk.home.model;

import android.content.Context;
import android.widget.Toast;

import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.TaskRewardBean;
import com.garrilix.common.bean.walk.TaskRewardEvent;
import com.garrilix.common.network.NetworkRequest;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiRequest;
import unnamed.MmkvStore;

public final class TaskRewards {

    public interface Callback {
        default void onClaimed(String gold) {
        }

        default void onRefused(String message) {
        }
    }

    private TaskRewards() {
    }

    public static void claim(Context context, String type, Callback callback) {
        Context app = context.getApplicationContext();
        NetworkRequest.request(context).claimWalkTask(type, new ApiRequest.ApiObserver<TaskRewardBean>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                String text = message == null ? "领取失败，请稍后再试" : message;
                Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onRefused(text);
                }
            }

            @Override
            public void onSuccess(TaskRewardBean data, int code, String message) {
                if (data == null) {
                    onError(true, code, message);
                    return;
                }
                MmkvStore.INSTANCE.putString(HomeRows.KEY_USER_GOLD, data.getUser_gold());
                Toast.makeText(app, "+" + data.getGold() + " 金币", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new GoldUpdateEvent());
                EventBus.getDefault().post(new TaskRewardEvent(type, data.getGold()));
                if (callback != null) {
                    callback.onClaimed(data.getGold());
                }
            }
        });
    }
}
