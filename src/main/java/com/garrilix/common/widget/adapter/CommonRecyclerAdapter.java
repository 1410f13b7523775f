/* A list adapter of one row layout: the subclass fills each row (onUpdate) from its item. */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    private final Context context;
    private final int layoutId;
    /**
     * The list is held by reference, not copied, so whoever changes it must notify the adapter; a
     * null list counts as empty.
     */
    private final List<T> data;

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    /**
     * Runs on every bind with the row's holder, its item and position; the subclass sets the row's
     * views through helper.getView.
     */
    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the one layout, so viewType is ignored; attachToRoot false lets
        // RecyclerView add the row itself.
        return new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper holder, int position) {
        onUpdate(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // With null data the count is 0, so onBindViewHolder never calls data.get.
        return data == null ? 0 : data.size();
    }
}
