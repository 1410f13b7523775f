package com.garrilix.common.bean.qcjb;

public class AnswerHomeBean {
    public static class Result {
    }
}
