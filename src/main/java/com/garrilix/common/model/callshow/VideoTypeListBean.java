package com.garrilix.common.model.callshow;

public class VideoTypeListBean {
    public static class Result {
    }
}
