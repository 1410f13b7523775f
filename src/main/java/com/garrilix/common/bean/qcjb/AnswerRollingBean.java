package com.garrilix.common.bean.qcjb;

public class AnswerRollingBean {
    public static class Result {
    }
}
