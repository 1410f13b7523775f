/*
 * Supplies a fixed divider row for HomeMeDivider items in the multi-type list. The layout is
 * inflated once per holder, and binding does nothing because the item carries no data the view
 * uses.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class DividerBinder extends ItemViewBinder<HomeMeDivider, DividerBinder.DividerViewHolder> {

    @Override
    @NonNull
    protected DividerViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                                   @NonNull ViewGroup viewGroup) {
        return new DividerViewHolder(layoutInflater.inflate(R.layout.home_me_divider_layout, viewGroup, false));
    }

    /**
     * Left empty because the divider's look comes wholly from its layout, so recycled holders need
     * no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull DividerViewHolder dividerViewHolder,
                                    @NonNull HomeMeDivider withdrawalSuccessDetailInfo) {

    }

    static class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
