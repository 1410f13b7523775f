package com.garrilix.common.bean.qcjb;

public class DailyTaskResultBean {
    public static class Result {
    }
}
