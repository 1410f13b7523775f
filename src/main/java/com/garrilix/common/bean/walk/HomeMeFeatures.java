/*
 * The feature entries of the me list (agreement, privacy, account and the like); the list shows
 * each ListBean as a row, and the ones it does not keep go to the settings screen.
 */
package com.garrilix.common.bean.walk;

import java.io.Serializable;
import java.util.List;

public class HomeMeFeatures {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String text;
            private String url;
            private String icon;
            private boolean first;

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
