package com.garrilix.common.bean.qcjb;

public class AnswerSignInBean {
    public static class Result {
    }
}
