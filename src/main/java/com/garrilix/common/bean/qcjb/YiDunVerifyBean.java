package com.garrilix.common.bean.qcjb;

public class YiDunVerifyBean {
    public static class Result {
    }
}
