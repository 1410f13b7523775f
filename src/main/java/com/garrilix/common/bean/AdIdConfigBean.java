/*
 * The ad slot ids the server configures (kept serialized by AdCodeIdUtils): one id per kind of ad.
 */
package com.garrilix.common.bean;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so a stored copy still reads back after the class is
 * rebuilt, as long as its fields stay compatible.
 */
public class AdIdConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until it is set or read back, so callers must check it before asking for an id.
     */
    private AidList aid_list;

    public AidList getAid_list() {
        return aid_list;
    }

    public void setAid_list(AidList aid_list) {
        this.aid_list = aid_list;
    }

    /**
     * Must itself be Serializable because the outer object holds it; otherwise serializing the
     * config throws NotSerializableException.
     */
    public static class AidList implements Serializable {
        /**
         * Fixed for the same reason as the outer class's serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Each id is a plain string that stays null if it is never set; no value is checked here.
         */
        private String splash_id;
        private String feed_id;
        private String reward_id;
        private String xrhl_reward_id;
        private String cqp_id;
        private String full_screen_id;

        public String getSplash_id() {
            return splash_id;
        }

        public void setSplash_id(String splash_id) {
            this.splash_id = splash_id;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public void setFeed_id(String feed_id) {
            this.feed_id = feed_id;
        }

        public String getReward_id() {
            return reward_id;
        }

        public void setReward_id(String reward_id) {
            this.reward_id = reward_id;
        }

        public String getXrhl_reward_id() {
            return xrhl_reward_id;
        }

        public void setXrhl_reward_id(String xrhl_reward_id) {
            this.xrhl_reward_id = xrhl_reward_id;
        }

        public String getCqp_id() {
            return cqp_id;
        }

        public void setCqp_id(String cqp_id) {
            this.cqp_id = cqp_id;
        }

        public String getFull_screen_id() {
            return full_screen_id;
        }

        public void setFull_screen_id(String full_screen_id) {
            this.full_screen_id = full_screen_id;
        }
    }
}
