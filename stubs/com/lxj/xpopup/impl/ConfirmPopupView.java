// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Title, content, cancel and confirm in the centre of the window. With a bind layout, the views
 * are found by the ids {@code tv_title}, {@code tv_content}, {@code tv_cancel} and
 * {@code tv_confirm} (any that the layout lacks are skipped); without one, plain views are built.
 * An empty text keeps the layout's own text. Confirm and cancel dismiss the popup, then call their
 * listener.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;
    private final int bindLayoutId;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
            OnCancelListener cancelListener, boolean hideCancel, int bindLayoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleTv;
        TextView contentTv;
        TextView cancelTv;
        TextView confirmTv;
        if (bindLayoutId != 0) {
            titleTv = find("tv_title");
            contentTv = find("tv_content");
            cancelTv = find("tv_cancel");
            confirmTv = find("tv_confirm");
        } else {
            // Without a bind layout this stub builds a white rounded box of plain text views in
            // code, whereas XPopup inflates its own built-in confirm layout.
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(20);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            box.setBackground(bg);
            box.setClickable(true);
            titleTv = text(box, 18, Color.BLACK, "");
            contentTv = text(box, 15, Color.DKGRAY, "");
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.END);
            box.addView(row);
            cancelTv = text(row, 16, Color.GRAY, "取消");
            confirmTv = text(row, 16, Color.BLUE, "确定");
            LayoutParams lp = new LayoutParams(dp(280), LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(box, lp);
        }
        set(titleTv, title);
        set(contentTv, content);
        set(cancelTv, cancelText);
        set(confirmTv, confirmText);
        if (cancelTv != null) {
            cancelTv.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
            cancelTv.setOnClickListener(v -> {
                // Here the popup dismisses before calling the listener, whereas XPopup calls the
                // cancel listener first and dismisses afterwards.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
        if (confirmTv != null) {
            confirmTv.setOnClickListener(v -> {
                // Here the popup dismisses before calling onConfirm, whereas XPopup calls the
                // confirm listener first.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            });
        }
    }

    private TextView find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id != 0 ? findViewById(id) : null;
        return v instanceof TextView ? (TextView) v : null;
    }

    private TextView text(LinearLayout parent, int sp, int color, String def) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setText(def);
        tv.setPadding(dp(8), dp(8), dp(8), dp(8));
        parent.addView(tv);
        return tv;
    }

    private static void set(TextView tv, CharSequence text) {
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
