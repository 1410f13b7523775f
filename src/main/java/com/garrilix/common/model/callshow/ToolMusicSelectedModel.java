package com.garrilix.common.model.callshow;

public class ToolMusicSelectedModel {
    public static class Result {
    }
}
