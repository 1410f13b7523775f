/*
 * A withdraw's result: the money paid; payType (1 WeChat, 2 Alipay) and whether the arrival dialog
 * offers the sign-in reminder are set by the client.
 */
package com.garrilix.common.bean.walk;

public class WithdrawResult {
    private String money;
    private int payType;
    public boolean showCalendarRemind;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isShowCalendarRemind() {
        return showCalendarRemind;
    }

    public void setShowCalendarRemind(boolean showCalendarRemind) {
        this.showCalendarRemind = showCalendarRemind;
    }
}
