package com.garrilix.common.bean.qcjb;

public class GameTaskResultBean {
    public static class Result {
    }
}
