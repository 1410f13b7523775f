/*
 * Sends a web page's data for the reward widget's presenter. It has no caller yet; its request
 * joins with the walk-home part: until then loadData answers nothing.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import unnamed.WebCallback;

public class WebModel {
    private WebCallback callback;

    public void setCallback(WebCallback callback) {
        this.callback = callback;
    }

    public void loadData(String token, String url, String data) {
    }

    public void onDestroy() {
        callback = null;
    }

    public void restoreState(Bundle icicle) {
    }
}
