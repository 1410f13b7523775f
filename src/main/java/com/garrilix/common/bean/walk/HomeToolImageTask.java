/*
 * A row of one to three tool images in the home lists; each opens its url, and showGuide marks the
 * entry that carries the guide.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeToolImageTask {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String url;
            private String src;
            private boolean showGuide;

            public String getUrl() {
                return url;
            }

            public String getSrc() {
                return src;
            }

            public boolean isShowGuide() {
                return showGuide;
            }
        }
    }
}
