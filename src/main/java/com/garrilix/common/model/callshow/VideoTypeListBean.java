package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos as KeXunShiPing/qcolresvr, KeXunShiPing/searchvr and the stored-video list
 * (JiXingLaiDianStore/storeYinYueList, type 1) answer it. CacheRepository Java-serializes
 * Result.Data.Data_2, so every class here is Serializable.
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

            /** "0000" = rows follow, "2000" = no data (past the last page, unknown category, no match). */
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

            /**
             * One video: id, its URL, name, cover (pvurl), its set-as-ringtone page (ring_url),
             * how often it was stored in 万 (store_num, e.g. "12", shown as "12w") and whether this
             * user stored it (is_store).
             */
            public static class Data_2 implements Serializable {
                private static final long serialVersionUID = 1L;

                private String id;
                private String url;
                private String nm;
                private String pvurl;
                private String ring_url;
                private String store_num;
                /** "1" if this user stored it, else "0". */
                private String is_store;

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

                public String getRing_url() {
                    return ring_url;
                }

                public void setRing_url(String ring_url) {
                    this.ring_url = ring_url;
                }

                public String getStore_num() {
                    return store_num;
                }

                public void setStore_num(String store_num) {
                    this.store_num = store_num;
                }

                /*
                 * is_store()/set_store(String) are the field's bean pair under the is-prefix rule, so
                 * Kotlin callers get the property is_store from them (as in SoundTypeListBean). A
                 * getIs_store()/setIs_store() pair as well would give Kotlin a second is_store
                 * property and make every item.is_store ambiguous.
                 */
                public String is_store() {
                    return is_store;
                }

                public void set_store(String is_store) {
                    this.is_store = is_store;
                }
            }
        }
    }
}
