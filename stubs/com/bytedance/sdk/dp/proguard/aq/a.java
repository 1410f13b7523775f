// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk), under the obfuscated
// names its lists use: a list adapter whose rows come from item providers.
package com.bytedance.sdk.dp.proguard.aq;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.ar.u1900;

import java.util.ArrayList;
import java.util.List;

/** The providers come from ད() in the constructor; Ⴏ(list) sets the items. */
public abstract class a extends RecyclerView.Adapter<com.bytedance.sdk.dp.proguard.ar.a> {
    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private final List<u1900> providers = new ArrayList<>();

    public a(Context context) {
        this.context = context;
        List<u1900> made = ད();
        if (made != null) {
            providers.addAll(made);
        }
    }

    protected abstract List<u1900> ད();

    public Context getContext() {
        return context;
    }

    public void Ⴏ(List<Object> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isForItem(items.get(position), position)) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public com.bytedance.sdk.dp.proguard.ar.a onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new com.bytedance.sdk.dp.proguard.ar.a(providers.get(viewType).createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull com.bytedance.sdk.dp.proguard.ar.a holder, int position) {
        providers.get(getItemViewType(position)).bind(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
