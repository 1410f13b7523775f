// Stand-in for OkGo 3 (not served): a GET request for a URL, made into an OkHttp call.
package com.lzy.okgo.request.base;

public class Request<T, R extends Request> {
    private static final okhttp3.OkHttpClient CLIENT = new okhttp3.OkHttpClient();
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    /** A new OkHttp call for this request. */
    public okhttp3.Call getRawCall() {
        return CLIENT.newCall(new okhttp3.Request.Builder().url(url).build());
    }
}
