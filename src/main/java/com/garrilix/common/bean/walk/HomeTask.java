/*
 * A task group of the home lists; the lists show each ListBean as its own row. A row carries what
 * the task rows draw (title, HTML content, reward, icons, button text) and the user's state of the
 * task: times done against maxTimes, the cool-down countdown in seconds, whether it was claimed,
 * and for rule tasks (rule_id > 0) finish_num against need_num ("-1" for a plain task).
 */
package com.garrilix.common.bean.walk;

import java.io.Serializable;
import java.util.List;

/**
 * Every class in this nesting implements Serializable, so a whole task group can be written with
 * Java serialization; a field of a non-serializable type added anywhere below would make that
 * write fail at run time.
 */
public class HomeTask implements Serializable {
    /**
     * Fixed rather than computed from the class shape, so adding or removing fields keeps older
     * serialized copies readable.
     */
    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Rows in the order given; stays null if never assigned, and the list object itself must
         * also be serializable for the group to serialize.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * Public with no accessor, so it is read directly; as an int it is 0 when unset, which
             * falls on the plain-task side of the rule_id > 0 test.
             */
            public int rule_id;
            private String url;
            private String task_id;
            private String rewardGold;
            private String title;
            private String icon;
            /**
             * Starts as an empty string, so getContent gives a non-null value when nothing assigns
             * it.
             */
            private String content = "";
            private String btnContent;
            private String rewardIcon;
            private String tagIcon;
            private String content2;
            /**
             * Kept as a String, so the plain-task marker must be compared as the text "-1", not as
             * a number; the int field need_num instead defaults to 0.
             */
            private String finish_num = "-1";
            private int times;
            private int maxTimes;
            private int viewTime;
            private int todaySteps;
            private int countdown;
            private int need_num;
            private boolean first;
            private boolean last;
            private boolean hasGotStepRed;
            private boolean hideDivider;
            private boolean is_tx;

            public String getUrl() {
                return url;
            }

            public String getTask_id() {
                return task_id;
            }

            public String getRewardGold() {
                return rewardGold;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getContent() {
                return content;
            }

            public String getBtnContent() {
                return btnContent;
            }

            public void setBtnContent(String btnContent) {
                this.btnContent = btnContent;
            }

            public String getRewardIcon() {
                return rewardIcon;
            }

            public String getTagIcon() {
                return tagIcon;
            }

            public String getContent2() {
                return content2;
            }

            public String getFinish_num() {
                return finish_num;
            }

            public int getTimes() {
                return times;
            }

            public int getMaxTimes() {
                return maxTimes;
            }

            public int getViewTime() {
                return viewTime;
            }

            public int getTodaySteps() {
                return todaySteps;
            }

            public int getCountdown() {
                return countdown;
            }

            /**
             * The only way to change the cool-down after parsing; whatever value is stored here is
             * what getCountdown, and so the row, reads next.
             */
            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public int getNeed_num() {
                return need_num;
            }

            public boolean isFirst() {
                return first;
            }

            public boolean isLast() {
                return last;
            }

            public boolean isHasGotStepRed() {
                return hasGotStepRed;
            }

            /**
             * Changes the step red packet state on this row alone; other rows keep their own
             * value.
             */
            public void setHasGotStepRed(boolean hasGotStepRed) {
                this.hasGotStepRed = hasGotStepRed;
            }

            public boolean isHideDivider() {
                return hideDivider;
            }

            public boolean isIs_tx() {
                return is_tx;
            }
        }
    }
}
