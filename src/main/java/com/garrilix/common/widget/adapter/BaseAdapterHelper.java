/* A row's holder that finds the row's views by id (once each). */
package com.garrilix.common.widget.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    /**
     * Views found so far, keyed by id; a holder serves many rows, so each id is searched in
     * itemView once per holder.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong T fails with ClassCastException at the caller.
        return (T) view;
    }
}
