/*
 * A gold amount the server credited.
 */
package com.garrilix.common.bean;

public class GoldBean {
    private String gold;
    private String user_gold;
    /** Set by the client: what the gold is for (0 ad reward, 1 task reward, 2 ecpm / did). */
    private transient int type;

    public String getGold() {
        return gold;
    }

    public String getUser_gold() {
        return user_gold;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
