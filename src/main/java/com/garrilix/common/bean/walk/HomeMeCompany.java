/*
 * The company row at the foot of the me list.
 */
package com.garrilix.common.bean.walk;

public class HomeMeCompany {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
