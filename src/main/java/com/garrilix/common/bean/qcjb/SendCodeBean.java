package com.garrilix.common.bean.qcjb;

public class SendCodeBean {
    public static class Result {
    }
}
