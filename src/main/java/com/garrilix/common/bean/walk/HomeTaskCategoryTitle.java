/*
 * A section title row of the home task list.
 */
package com.garrilix.common.bean.walk;

public class HomeTaskCategoryTitle {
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
