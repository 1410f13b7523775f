/*
 * Adapter over a list of objects that registers one ItemProvider as its only item provider and
 * passes item actions to an ItemActionListener through that provider.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.aq.a;
import com.bytedance.sdk.dp.proguard.ar.u1900;

import java.util.ArrayList;
import java.util.List;

class ItemListAdapter extends a {
    private ItemProvider provider;

    public ItemListAdapter(Context context, List<Object> list, ItemActionListener listener) {
        super(context);
        Ⴏ(list);
        // provider has no initializer, so a value that ད assigns before this body runs is kept. If
        // ད has not run, the listener is never handed on.
        if (provider != null) {
            provider.setItemActionListener(listener);
        }
    }

    @Override
    protected List<u1900> ད() {
        List<u1900> items = new ArrayList<>();
        provider = new ItemProvider();
        items.add(provider);
        return items;
    }

    public interface ItemActionListener {
        void onItemAction(int position, ReportReason item, int action, boolean isLongClick);
    }
}
