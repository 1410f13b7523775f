package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos. CacheRepository Java-serializes Result.Data.Data_2, so every class here is
 * Serializable.
 */
public class VideoTypeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data implements Serializable {
            private static final long serialVersionUID = 1L;

            /** "0000" = rows follow, "2000" = no data. */
            private String retcode;
            private List<Data_2> data;

            public String getRetcode() {
                return retcode;
            }

            public void setRetcode(String retcode) {
                this.retcode = retcode;
            }

            public List<Data_2> getData() {
                return data;
            }

            public void setData(List<Data_2> data) {
                this.data = data;
            }

            /** One video: id, its URL, name and cover (pvurl). */
            public static class Data_2 implements Serializable {
                private static final long serialVersionUID = 1L;

                private String id;
                private String url;
                private String nm;
                private String pvurl;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public String getPvurl() {
                    return pvurl;
                }

                public void setPvurl(String pvurl) {
                    this.pvurl = pvurl;
                }
            }
        }
    }
}
