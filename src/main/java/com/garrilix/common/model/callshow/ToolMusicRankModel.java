package com.garrilix.common.model.callshow;

public class ToolMusicRankModel {
    public static class Result {
    }
}
