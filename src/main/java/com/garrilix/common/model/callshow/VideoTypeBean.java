/*
 * Holds the Gson-decoded reply of the video category request. NetworkRequest.getVideoType decodes
 * into Result, and the categories sit two levels down in data.data.cols, one Col per tab. Gson
 * fills fields by their names, so each name must match its JSON key. Any level missing from the
 * reply leaves that field null.
 */
package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/** The video categories (tabs) as KeXunShiPing/lanMuZiYuan answers them: data.data.cols. */
public class VideoTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Reaching the tabs takes getData().getData().getCols(), and any of the three can return
         * null, so each level needs a check before the next call.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * This level uses the same field name data as the level below but a different type, so
         * Data and Data_2 cannot be swapped.
         */
        public static class Data implements Serializable {
            private static final long serialVersionUID = 1L;

            private Data_2 data;

            public Data_2 getData() {
                return data;
            }

            public void setData(Data_2 data) {
                this.data = data;
            }

            public static class Data_2 implements Serializable {
                private static final long serialVersionUID = 1L;

                private List<Col> cols;

                public List<Col> getCols() {
                    return cols;
                }

                public void setCols(List<Col> cols) {
                    this.cols = cols;
                }

                /** One category: its id (for qcolresvr) and its tab title. */
                public static class Col implements Serializable {
                    private static final long serialVersionUID = 1L;

                    private String targetid;
                    private String name;

                    public String getTargetid() {
                        return targetid;
                    }

                    public void setTargetid(String targetid) {
                        this.targetid = targetid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
