package com.garrilix.common.bean.qcjb;

public class TakeLivesBean {
    public static class Result {
    }
}
