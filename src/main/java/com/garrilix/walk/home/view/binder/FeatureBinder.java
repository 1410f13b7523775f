/*
 * Draws a feature row of the me list (用户协议, 隐私政策, ...): its text, the first row rounded on
 * top; a tap opens what its url names.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.UrlRouter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Each ListBean is one row of the me list, and consecutive rows form one white block.
 */
public class FeatureBinder extends ItemViewBinder<HomeMeFeatures.DataBean.ListBean, FeatureBinder.FeatureViewHolder> {

    @NonNull
    @Override
    protected FeatureViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for layout params. RecyclerView attaches the row itself.
        return new FeatureViewHolder(inflater.inflate(R.layout.home_me_feature_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FeatureViewHolder holder, @NonNull HomeMeFeatures.DataBean.ListBean item) {
        holder.textView.setText(item.getText());
        // The background is set on every bind. A recycled row that was once first gets the plain
        // shape back, and only the row with isFirst true gets the rounded-top shape.
        holder.itemView.setBackgroundResource(item.isFirst() ? R.drawable.bg_shape_white_top : R.drawable.bg_shape_white);
        // The row's own text serves as the title handed to UrlRouter along with its url.
        holder.itemView.setOnClickListener(v -> UrlRouter.open(v.getContext(), item.getUrl(), item.getText()));
    }

    /**
     * Caches the text view so binds skip the view lookup.
     */
    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.feature_text);
        }
    }
}
