/*
 * Holds the Gson-decoded reply of the music rank request. NetworkRequest.getMusicRank decodes into
 * ToolMusicRankModel.Result, whose listD holds one D per rank, and each D holds its targetid and
 * its Data rows. Gson fills the fields by name, not through the setters, so each field name must
 * stay equal to its JSON key. A key the reply lacks leaves its field null, lists included. All
 * values stay strings as sent, so callers parse any numbers themselves.
 */
package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/** The four ranks as ChongdianTool/cdwtnph answers them, in order hot, rising, newest, popular. */
public class ToolMusicRankModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The outer class has no fields; Result is the type the request decodes into. It is a static
     * nested class, so it serializes on its own without an outer instance.
     */
    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Kept in reply order, so index 0 is the first rank. A null or shorter list must be
         * checked before indexing into it.
         */
        private List<D> listD;

        public List<D> getListD() {
            return listD;
        }

        public void setListD(List<D> listD) {
            this.listD = listD;
        }

        /** One rank: its collection id and its top rows. */
        public static class D implements Serializable {
            private static final long serialVersionUID = 1L;

            private String targetid;
            private List<Data> data;

            public String getTargetid() {
                return targetid;
            }

            public void setTargetid(String targetid) {
                this.targetid = targetid;
            }

            public List<Data> getData() {
                return data;
            }

            public void setData(List<Data> data) {
                this.data = data;
            }

            /** A ranked row. */
            public static class Data implements Serializable {
                private static final long serialVersionUID = 1L;

                private String title;
                private String singer;
                /**
                 * duration and listencount arrive as text and nothing here checks them, so an
                 * empty or non-numeric value reaches the caller unchanged.
                 */
                private String duration;
                private String listencount;
                private String imgurl;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSinger() {
                    return singer;
                }

                public void setSinger(String singer) {
                    this.singer = singer;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getListencount() {
                    return listencount;
                }

                public void setListencount(String listencount) {
                    this.listencount = listencount;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }
            }
        }
    }
}
