/*
 * The seven-day sign-in of the walk home: whether the user has bound Alipay, and each day's cell
 * (day number, whether it is today, signed, its corner tag, the reward videos it needs, the money
 * and the withdraw type).
 */
package com.garrilix.common.bean.walk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SignInDataHomeBean {
    private boolean bind_ali;
    private List<DailyGold> daily_gold;

    public boolean getBind_ali() {
        return bind_ali;
    }

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public static class DailyGold implements MultiItemEntity {
        private int day;
        private int today;
        private boolean is_today;
        private int is_signed;
        private String jiaobiao;
        private int jlsp_num;
        private String money;
        private String type;
        private transient int itemType;

        public int getDay() {
            return day;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public boolean is_today() {
            return is_today;
        }

        public int getIs_signed() {
            return is_signed;
        }

        public String getJiaobiao() {
            return jiaobiao;
        }

        public int getJlsp_num() {
            return jlsp_num;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
