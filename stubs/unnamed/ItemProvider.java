// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the report form's reason rows, one radio button each. A tap selects the reason (the
// listener gets it, the row selected before and true) or, on the selected one, clears it (false).
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.ar.a;
import com.bytedance.sdk.dp.proguard.ar.u1900;

public class ItemProvider extends u1900 {
    public static final int CMD_SELECT = 0;
    private ItemListAdapter.ItemActionListener listener;
    private int selected = -1;

    public void setItemActionListener(ItemListAdapter.ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_item_report_reason, parent, false);
    }

    @Override
    public boolean isForItem(Object item, int position) {
        return item instanceof ReportReason;
    }

    @Override
    public void bind(a holder, Object item, int position) {
        ReportReason reason = (ReportReason) item;
        RadioButton radio = (RadioButton) holder.ད(R.id.ttdp_item_radio_btn);
        radio.setText(reason.getLabel());
        radio.setChecked(position == selected);
        radio.setOnClickListener(v -> {
            int pos = holder.getAbsoluteAdapterPosition();
            int previous = selected;
            boolean select = pos != selected;
            selected = select ? pos : -1;
            radio.setChecked(select);
            if (listener != null) {
                listener.onItemAction(CMD_SELECT, reason, previous, select);
            }
        });
    }
}
