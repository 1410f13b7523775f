/*
 * Draws the company row of the me list. MultiTypeAdapter uses this binder for HomeMeCompany items,
 * inflating home_me_company_layout and putting the item's data text into its name view.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class CompanyBinder extends ItemViewBinder<HomeMeCompany, CompanyBinder.CompanyViewHolder> {

    /**
     * Looks up the name TextView once per inflated row, so binding does not search the view tree
     * again.
     */
    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
        }
    }

    @Override
    @NonNull
    protected CompanyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CompanyViewHolder(inflater.inflate(R.layout.home_me_company_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull CompanyViewHolder holder, @NonNull HomeMeCompany feature) {
        // When the item or its data is missing, binding is skipped, so a recycled row keeps the
        // text it showed before.
        if (feature == null || feature.getData() == null) {
            return;
        }
        holder.titleView.setText(feature.getData().getText());
    }
}
