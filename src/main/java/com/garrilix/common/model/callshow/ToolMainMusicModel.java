package com.garrilix.common.model.callshow;

public class ToolMainMusicModel {
    public static class Result {
    }
}
