package com.garrilix.common.model.callshow;

public class VideoTypeBean {
    public static class Result {
    }
}
