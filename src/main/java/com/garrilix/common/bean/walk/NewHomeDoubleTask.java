/*
 * The marquee row of the new home list: pages, each an icon and the url a tap opens.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class NewHomeDoubleTask {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<NewHomeDoubleTaskDataBean> list;

        public List<NewHomeDoubleTaskDataBean> getList() {
            return list;
        }

        public static class NewHomeDoubleTaskDataBean {
            private String url;
            private String icon;

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
