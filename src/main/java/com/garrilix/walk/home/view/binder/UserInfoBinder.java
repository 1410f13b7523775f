/*
 * Draws the user row at the top of the me list: avatar, name, gold and balance. A tap on the row
 * goes to the ClickListener (the host opens the settings screen).
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.NumberFormatUtils;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.ClickListener;
import unnamed.UserInfoHolder;

/**
 * Renders HomeMeUserInfo items; all of a row's taps go to the single ClickListener handed in at
 * construction.
 */
public class UserInfoBinder extends ItemViewBinder<HomeMeUserInfo, UserInfoBinder.UserViewHolder> {
    /**
     * Can be null; rows still bind, and taps are then dropped by the check inside the click
     * handler.
     */
    private final ClickListener clickListener;

    public UserInfoBinder(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected UserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UserViewHolder(inflater.inflate(R.layout.home_me_user_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull UserViewHolder holder, @NonNull HomeMeUserInfo item) {
        HomeMeUserInfo.DataBean data = item.getData();
        if (data == null) {
            return;
        }
        holder.nameView.setText(data.getNickname());
        // The ID is read from the UserInfoHolder singleton at bind time, not from the bound item,
        // so it shows whichever user that holder has then.
        holder.idView.setText("ID: " + UserInfoHolder.getInstance().getUserId());
        // NumberFormatUtils turns "9999" into "9999", "12345" into "1.23万", non-numeric text into
        // itself and null into "".
        holder.goldView.setText(NumberFormatUtils.format(data.getGold()));
        // Money is shown as given, without the 万 formatting gold gets; only null is replaced, by
        // "0".
        holder.moneyView.setText(data.getMoney() == null ? "0" : data.getMoney());
        // With a null avatar no load is started, so the ImageView keeps whatever it held before.
        if (data.getAvatar() != null) {
            Glide.with(holder.itemView.getContext()).load(data.getAvatar()).into(holder.avatarView);
        }
        // The null check runs on each tap rather than at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView idView;
        private final TextView goldView;
        private final TextView moneyView;

        UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            nameView = itemView.findViewById(R.id.user_name);
            idView = itemView.findViewById(R.id.user_id);
            goldView = itemView.findViewById(R.id.user_gold);
            moneyView = itemView.findViewById(R.id.user_money);
        }
    }
}
