package com.garrilix.common.model.callshow;

public class SoundHotListBean {
    public static class Result {
    }
}
