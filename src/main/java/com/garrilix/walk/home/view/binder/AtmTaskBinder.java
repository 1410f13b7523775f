/*
 * Draws the cash-withdraw card of the old home list (title, amount text, a 去提现 button); a tap opens what its url names.
 */
package com.garrilix.walk.home.view.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.UrlRouter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The multitype adapter picks this binder for every ATMTaskInfo in the list. Each bind redraws the
 * whole card from that item's data.
 */
public class AtmTaskBinder extends ItemViewBinder<ATMTaskInfo, AtmTaskBinder.PictureViewHolder> {

    @NonNull
    @Override
    protected PictureViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's root params are applied.
        return new PictureViewHolder(inflater.inflate(R.layout.home_atm_task_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PictureViewHolder holder, @NonNull ATMTaskInfo item) {
        ATMTaskInfo.DataBean data = item.getData();
        // When data is null, nothing below runs. A recycled holder then keeps the text, picture
        // and tap of the card it last showed.
        if (data == null) {
            return;
        }
        // The text views are null-checked because findViewById returns null when the layout lacks
        // that id. The picture view has no such check.
        if (holder.titleView != null) {
            holder.titleView.setText(data.getTitle());
        }
        if (holder.contentView != null) {
            holder.contentView.setText(data.getContent());
            // TextUtils.isEmpty is true for both null and "". Either way the content line is GONE,
            // which also frees its space.
            holder.contentView.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        }
        // Glide ties this load to the context's lifecycle. Loading into the same ImageView
        // replaces any load still pending from an earlier bind.
        Glide.with(holder.itemView.getContext()).load(data.getImg()).into(holder.imageView);
        // The lambda captures this bind's data, so a tap always opens the url of the card shown
        // now.
        holder.itemView.setOnClickListener(v -> UrlRouter.open(v.getContext(), data.getUrl(), data.getTitle()));
    }

    /**
     * The views are looked up once, when the row is inflated, and reused on every later bind.
     */
    static class PictureViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView contentView;

        PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.picture_image);
            titleView = itemView.findViewById(R.id.picture_title);
            contentView = itemView.findViewById(R.id.picture_content);
        }
    }
}
