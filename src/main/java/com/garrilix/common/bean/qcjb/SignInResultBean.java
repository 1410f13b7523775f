package com.garrilix.common.bean.qcjb;

public class SignInResultBean {
    public static class Result {
    }
}
