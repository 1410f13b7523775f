package com.garrilix.common.model.callshow;

public class SoundTypeBean {
    public static class Result {
    }
}
