package com.garrilix.common.bean.qcjb;

public class GameTaskBean {
    public static class Result {
    }
}
