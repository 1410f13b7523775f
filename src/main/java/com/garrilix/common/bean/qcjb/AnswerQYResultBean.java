package com.garrilix.common.bean.qcjb;

public class AnswerQYResultBean {
    public static class Result {
    }
}
