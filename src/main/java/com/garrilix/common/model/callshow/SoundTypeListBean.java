package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/**
 * A page of ringtones as KeXunCaiLing/qcolres, KeXunCaiLing/search and the store list answer it.
 * CacheRepository Java-serializes Result.Data.Data_2, so every class here is Serializable.
 */
public class SoundTypeListBean implements Serializable {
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

            /** "0000" = rows follow, "2000" = no data (past the last page or an unknown collection). */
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

            /** One ringtone. The boolean flags are the app's own list state; the server never sends them. */
            public static class Data_2 implements Serializable {
                private static final long serialVersionUID = 1L;

                private String id;
                private String title;
                private String singer;
                /** Length in seconds, e.g. "12", shown as "12秒". */
                private String duration;
                /** Listen count, e.g. "1283000", shown floored to 万. */
                private String listencount;
                private String imgurl;
                private String audiourl;
                /** Page for setting it as ringtone. */
                private String ringUl;
                /** "1" if this user stored it, else "0". */
                private String is_store;
                private boolean isPlay;
                private boolean isSelect;
                private boolean isUse;
                private boolean isDownload;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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

                public String getAudiourl() {
                    return audiourl;
                }

                public void setAudiourl(String audiourl) {
                    this.audiourl = audiourl;
                }

                public String getRingUl() {
                    return ringUl;
                }

                public void setRingUl(String ringUl) {
                    this.ringUl = ringUl;
                }

                /*
                 * is_store()/set_store(String) are the field's bean pair under the is-prefix rule, so
                 * Kotlin callers also get the property is_store from them. A getIs_store()/setIs_store()
                 * pair as well would give Kotlin a second is_store property and make every
                 * item.is_store ambiguous.
                 */
                public String is_store() {
                    return is_store;
                }

                public void set_store(String is_store) {
                    this.is_store = is_store;
                }

                public boolean isPlay() {
                    return isPlay;
                }

                public void setPlay(boolean play) {
                    isPlay = play;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public boolean isUse() {
                    return isUse;
                }

                public void setUse(boolean use) {
                    isUse = use;
                }

                public boolean isDownload() {
                    return isDownload;
                }

                /** Same flag as isDownload(); gives Kotlin callers the property {@code download}. */
                public boolean getDownload() {
                    return isDownload;
                }

                public void setDownload(boolean download) {
                    isDownload = download;
                }
            }
        }
    }
}
