/*
 * Holder whose nested Result type declares no fields or methods.
 */
package com.garrilix.common.bean.qcjb;

public class ApplyWithdrawBean {
    public static class Result {
    }
}
