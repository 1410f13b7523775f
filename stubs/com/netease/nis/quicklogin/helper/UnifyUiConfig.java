// Stand-in for NetEase YiDun quick login (io.github.yidun:quicklogin: one-tap login over the carrier's network, not had here).
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one-tap page's look: the builder keeps every setting by its name (values()), the custom
 * views with their ids and listeners, and the dialog size (dialog mode, width, height).
 */
public class UnifyUiConfig {
    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    private UnifyUiConfig(Builder b) {
        values = new LinkedHashMap<>(b.values);
        customViews = new ArrayList<>(b.customViews);
    }

    /** The settings by name, e.g. "setNavigationTitle" → "温馨提示"; several values as an Object[]. */
    public Map<String, Object> values() {
        return values;
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    /** A view added to the page: its id, position type and tap listener. */
    public static class CustomView {
        public final View view;
        public final String viewId;
        public final int positionType;
        public final LoginUiHelper.CustomViewListener listener;

        CustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            this.view = view;
            this.viewId = viewId;
            this.positionType = positionType;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        /**
         * Unlike the real builder, which configures the one-tap page the SDK draws, this stub only
         * records each call by its name: one argument is stored as it is and several as an
         * Object[] in call order, so setDialogMode(true, 300, 500, 0, 0, false) keeps a
         * six-element array. Calling a setter again replaces its value, while the name keeps its
         * first place in the LinkedHashMap.
         */
        private Builder put(String name, Object... args) {
            values.put(name, args.length == 1 ? args[0] : args);
            return this;
        }

        public Builder setActivityTranslateAnimation(String a0, String a1) {
            return put("setActivityTranslateAnimation", a0, a1);
        }

        public Builder setBackgroundImage(String a0) {
            return put("setBackgroundImage", a0);
        }

        public Builder setCheckBoxGravity(int a0) {
            return put("setCheckBoxGravity", a0);
        }

        public Builder setCheckedImageName(String a0) {
            return put("setCheckedImageName", a0);
        }

        public Builder setDialogMode(boolean a0, int a1, int a2, int a3, int a4, boolean a5) {
            return put("setDialogMode", a0, a1, a2, a3, a4, a5);
        }

        public Builder setHideLogo(boolean a0) {
            return put("setHideLogo", a0);
        }

        public Builder setHidePrivacySmh(boolean a0) {
            return put("setHidePrivacySmh", a0);
        }

        public Builder setLoginBtnBackgroundRes(String a0) {
            return put("setLoginBtnBackgroundRes", a0);
        }

        public Builder setLoginBtnHeight(int a0) {
            return put("setLoginBtnHeight", a0);
        }

        public Builder setLoginBtnText(String a0) {
            return put("setLoginBtnText", a0);
        }

        public Builder setLoginBtnTextColor(int a0) {
            return put("setLoginBtnTextColor", a0);
        }

        public Builder setLoginBtnTextSize(int a0) {
            return put("setLoginBtnTextSize", a0);
        }

        public Builder setLoginBtnTopYOffset(int a0) {
            return put("setLoginBtnTopYOffset", a0);
        }

        public Builder setLoginBtnWidth(int a0) {
            return put("setLoginBtnWidth", a0);
        }

        public Builder setMaskNumberColor(int a0) {
            return put("setMaskNumberColor", a0);
        }

        public Builder setMaskNumberSize(int a0) {
            return put("setMaskNumberSize", a0);
        }

        public Builder setMaskNumberTopYOffset(int a0) {
            return put("setMaskNumberTopYOffset", a0);
        }

        public Builder setMaskNumberTypeface(android.graphics.Typeface a0) {
            return put("setMaskNumberTypeface", a0);
        }

        public Builder setNavTitleBold(boolean a0) {
            return put("setNavTitleBold", a0);
        }

        public Builder setNavTitleSize(int a0) {
            return put("setNavTitleSize", a0);
        }

        public Builder setNavigationHeight(int a0) {
            return put("setNavigationHeight", a0);
        }

        public Builder setNavigationIcon(String a0) {
            return put("setNavigationIcon", a0);
        }

        public Builder setNavigationIconGravity(int a0) {
            return put("setNavigationIconGravity", a0);
        }

        public Builder setNavigationIconMargin(int a0) {
            return put("setNavigationIconMargin", a0);
        }

        public Builder setNavigationTitle(String a0) {
            return put("setNavigationTitle", a0);
        }

        public Builder setNavigationTitleColor(int a0) {
            return put("setNavigationTitleColor", a0);
        }

        public Builder setPrivacyBottomYOffset(int a0) {
            return put("setPrivacyBottomYOffset", a0);
        }

        public Builder setPrivacyCheckBoxHeight(int a0) {
            return put("setPrivacyCheckBoxHeight", a0);
        }

        public Builder setPrivacyCheckBoxWidth(int a0) {
            return put("setPrivacyCheckBoxWidth", a0);
        }

        public Builder setPrivacyMarginLeft(int a0) {
            return put("setPrivacyMarginLeft", a0);
        }

        public Builder setPrivacyMarginRight(int a0) {
            return put("setPrivacyMarginRight", a0);
        }

        public Builder setPrivacyProtocolColor(int a0) {
            return put("setPrivacyProtocolColor", a0);
        }

        public Builder setPrivacySize(int a0) {
            return put("setPrivacySize", a0);
        }

        public Builder setPrivacyState(boolean a0) {
            return put("setPrivacyState", a0);
        }

        public Builder setPrivacyTextColor(int a0) {
            return put("setPrivacyTextColor", a0);
        }

        public Builder setPrivacyTextEnd(String a0) {
            return put("setPrivacyTextEnd", a0);
        }

        public Builder setPrivacyTextGravityCenter(boolean a0) {
            return put("setPrivacyTextGravityCenter", a0);
        }

        public Builder setPrivacyTextLayoutGravity(int a0) {
            return put("setPrivacyTextLayoutGravity", a0);
        }

        public Builder setPrivacyTextMarginLeft(int a0) {
            return put("setPrivacyTextMarginLeft", a0);
        }

        public Builder setPrivacyTextStart(String a0) {
            return put("setPrivacyTextStart", a0);
        }

        public Builder setProtocol2Link(String a0) {
            return put("setProtocol2Link", a0);
        }

        public Builder setProtocol2Text(String a0) {
            return put("setProtocol2Text", a0);
        }

        public Builder setProtocolBackgroundImage(String a0) {
            return put("setProtocolBackgroundImage", a0);
        }

        public Builder setProtocolDialogMode(boolean a0) {
            return put("setProtocolDialogMode", a0);
        }

        public Builder setProtocolLink(String a0) {
            return put("setProtocolLink", a0);
        }

        public Builder setProtocolPageNavColor(int a0) {
            return put("setProtocolPageNavColor", a0);
        }

        public Builder setProtocolPageNavTitle(String a0, String a1, String a2) {
            return put("setProtocolPageNavTitle", a0, a1, a2);
        }

        public Builder setProtocolText(String a0) {
            return put("setProtocolText", a0);
        }

        public Builder setSloganColor(int a0) {
            return put("setSloganColor", a0);
        }

        public Builder setSloganSize(int a0) {
            return put("setSloganSize", a0);
        }

        public Builder setSloganTopYOffset(int a0) {
            return put("setSloganTopYOffset", a0);
        }

        public Builder setStatusBarColor(int a0) {
            return put("setStatusBarColor", a0);
        }

        public Builder setStatusBarDarkColor(boolean a0) {
            return put("setStatusBarDarkColor", a0);
        }

        public Builder setUnCheckedImageName(String a0) {
            return put("setUnCheckedImageName", a0);
        }

        /**
         * The view is only recorded with its id, position type and listener. The real SDK places
         * custom views on the one-tap page and calls the listener on a tap, but here nothing adds
         * the view to a layout or calls the listener.
         */
        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            customViews.add(new CustomView(view, viewId, positionType, listener));
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
