/* The walk home's withdraw info: the user's balance and the smallest amount that can be withdrawn. */
package com.garrilix.common.bean.walk;

public class HomeWithdrawMoneyInfo {
    private String money;
    private String min_money;

    public String getMoney() {
        return money;
    }

    public String getMin_money() {
        return min_money;
    }
}
