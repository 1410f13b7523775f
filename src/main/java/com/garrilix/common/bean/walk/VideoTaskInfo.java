/*
 * The video task row of the old home list: the seconds left before the next video can be watched
 * for a reward, counted down on screen.
 */
package com.garrilix.common.bean.walk;

public class VideoTaskInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String url;
        private String gold;
        private int remain_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getGold() {
            return gold;
        }

        public int getRemain_time() {
            return remain_time;
        }

        public void setRemain_time(int remain_time) {
            this.remain_time = remain_time;
        }
    }
}
