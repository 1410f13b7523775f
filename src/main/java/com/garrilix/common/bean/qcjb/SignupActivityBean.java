package com.garrilix.common.bean.qcjb;

public class SignupActivityBean {
    public static class Result {
    }
}
