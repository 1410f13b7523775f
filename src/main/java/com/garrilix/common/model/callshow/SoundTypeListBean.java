package com.garrilix.common.model.callshow;

public class SoundTypeListBean {
    public static class Result {
    }
}
