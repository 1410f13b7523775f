/*
 * The user row at the top of the me list: name, id, avatar and gold.
 */
package com.garrilix.common.bean.walk;

public class HomeMeUserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String uid;
        private String avatar;
        /**
         * Gold and money arrive as strings, so any arithmetic needs parsing first, and a value
         * that is never assigned stays null.
         */
        private String gold;
        private String money;

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGold() {
            return gold;
        }

        /**
         * The one setter here, so gold is the only field that can be replaced after the row is
         * built.
         */
        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }
    }
}
