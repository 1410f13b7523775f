/*
 * Short toasts over the app context, under the names the pages call, and a toast that shows a
 * given view.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garrilix.common.app.JlApp;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(String message) {
        Toast.makeText(JlApp.instance, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showS(String message) {
        showToast(message);
    }

    public static void showText(String message) {
        showToast(message);
    }

    public static void showSuccess(String message) {
        showToast(message);
    }

    public static void showShort(String message) {
        showToast(message);
    }

    public static void showTip(String message) {
        showToast(message);
    }

    /** Shows the view as the toast's content. */
    @SuppressWarnings("deprecation")
    public static void showView(Context context, View view) {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
