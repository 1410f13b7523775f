package com.garrilix.common.bean.qcjb;

public class SignupActivityBean {
    public static class Result {
        /** "0" when the sign-up failed. */
        public String bm_is_success;
    }
}
