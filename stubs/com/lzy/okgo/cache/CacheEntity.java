// Stand-in for OkGo 3 (not served): a cached answer for a request.
package com.lzy.okgo.cache;

public class CacheEntity<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
