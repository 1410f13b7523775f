package com.garrilix.common.bean.qcjb;

public class RankBean {
    public static class Result {
    }
}
