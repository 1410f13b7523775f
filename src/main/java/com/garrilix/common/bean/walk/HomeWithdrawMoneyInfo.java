/* The walk home's withdraw info: the user's balance, the smallest amount that can be withdrawn, the item to withdraw. */
package com.garrilix.common.bean.walk;

public class HomeWithdrawMoneyInfo {
    private String money;
    private String min_money;
    /** The withdraw item to ask for, and its type. */
    private String id;
    private String t;

    public String getId() {
        return id;
    }

    public String getT() {
        return t;
    }

    public String getMoney() {
        return money;
    }

    public String getMin_money() {
        return min_money;
    }
}
