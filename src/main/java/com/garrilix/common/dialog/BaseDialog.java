/*
 * A plain dialog without a title that shows the view given to setView, at the size its layout
 * params give (a layout inflated against a parent keeps its own); cancelable says whether back
 * dismisses it.
 */
package com.garrilix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
    }

    public void setView(View view) {
        if (view.getLayoutParams() != null) {
            setContentView(view, view.getLayoutParams());
        } else {
            setContentView(view);
        }
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
