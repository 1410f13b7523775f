/*
 * Row 0 of the walk home list: the user's header data and the header task bubbles.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class NewHomeMainUserInfo {
    private DataBean data;
    private List<MainHeaderTaskBean> taskBeanList;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }

    /**
     * Header data: gold, today's steps, the step red packet's seconds left (yundong_red_time), the
     * feedback page (kf_url), the floating packet and 1000-yuan icons, whether the cash-red entry
     * shows (baiyuan_guide), the red-packet hint (showGuideLmk) and the sign tips flag.
     */
    public static class DataBean {
        private long gold;
        private String money;
        private int step;
        private int yundong_red_time;
        private String kf_url;
        private String pfhb_icon;
        private String cgpfrk_icon;
        private boolean baiyuan_guide;
        private boolean showGuideLmk;
        private boolean sign_tips;

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }

        public int getStep() {
            return step;
        }

        public int getYundong_red_time() {
            return yundong_red_time;
        }

        public void setYundong_red_time(int yundong_red_time) {
            this.yundong_red_time = yundong_red_time;
        }

        public String getKf_url() {
            return kf_url;
        }

        public String getPfhb_icon() {
            return pfhb_icon;
        }

        public String getCgpfrk_icon() {
            return cgpfrk_icon;
        }

        public boolean isBaiyuan_guide() {
            return baiyuan_guide;
        }

        public boolean isShowGuideLmk() {
            return showGuideLmk;
        }

        public void setShowGuideLmk(boolean showGuideLmk) {
            this.showGuideLmk = showGuideLmk;
        }

        public boolean getSign_tips() {
            return sign_tips;
        }

        public void setSign_tips(boolean sign_tips) {
            this.sign_tips = sign_tips;
        }
    }
}
