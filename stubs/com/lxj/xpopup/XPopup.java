// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Entry point: XPopup.Builder(context) collects options and hands them to the popup it builds. */
public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The animation is only recorded here, since popups in this stub show without any
         * animation, whereas XPopup plays the chosen animation.
         */
        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.ྈ = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.ད = dismiss;
            return this;
        }

        /** Dismiss on the back key (PopupInfo.ད). */
        public Builder ᇖ(boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        /** Dismiss on an outside tap (PopupInfo.ྈ). */
        public Builder ᒗ(boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        /** Content width in px (PopupInfo.popupWidth). */
        public Builder फ़(int width) {
            info.popupWidth = width;
            return this;
        }

        public Builder popupWidth(int width) {
            info.popupWidth = width;
            return this;
        }

        public Builder popupHeight(int height) {
            info.popupHeight = height;
            return this;
        }

        // Switches the stand-in keeps by name (PopupInfo.options) without acting on them.
        public Builder फ़(boolean on) { return option("फ़", on); }

        public Builder ཇ(int value) { return option("ཇ.int", value); }

        public Builder ཇ(boolean on) { return option("ཇ", on); }

        public Builder ᇇ(boolean on) { return option("ᇇ", on); }

        public Builder ݰ(boolean on) { return option("ݰ", on); }

        public Builder Ꮼ(boolean on) { return option("Ꮼ", on); }

        public Builder Ⴏ(boolean on) { return option("Ⴏ", on); }

        public Builder ភ(boolean on) { return option("ភ", on); }

        public Builder ᨁ(boolean on) { return option("ᨁ", on); }

        public Builder ᤀ(int value) { return option("ᤀ", value); }

        private Builder option(String name, Object value) {
            info.options.put(name, value);
            return this;
        }

        /** Gives the popup this builder's options and returns the same popup. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info.copy();
            return popupView;
        }

        /** A confirm popup; bindLayoutId 0 = a plain built-in layout. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                CharSequence cancelText, CharSequence confirmText,
                OnConfirmListener confirmListener, OnCancelListener cancelListener,
                boolean isHideCancel, int bindLayoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content, cancelText,
                    confirmText, confirmListener, cancelListener, isHideCancel, bindLayoutId);
            popup.popupInfo = info.copy();
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false, 0);
        }
    }
}
