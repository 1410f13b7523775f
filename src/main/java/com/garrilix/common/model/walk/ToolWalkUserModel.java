package com.garrilix.common.model.walk;

public class ToolWalkUserModel {
    public static class Result {
    }
}
