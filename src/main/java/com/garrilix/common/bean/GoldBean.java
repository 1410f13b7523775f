/*
 * A gold amount the server credited.
 */
package com.garrilix.common.bean;

public class GoldBean {
    private String gold;

    public String getGold() {
        return gold;
    }
}
