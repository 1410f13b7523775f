package com.garrilix.common.bean.qcjb;

public class YiDunVerifyErrorBean {
    public static class Result {
    }
}
