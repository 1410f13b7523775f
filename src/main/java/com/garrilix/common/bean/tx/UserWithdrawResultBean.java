/*
 * Withdraw/cycgtx's answer: the money withdrawn and its tip, prepay "1" (a second request pays),
 * risk 2 with its tips (blocked), contact_tips 1 (show the success popup).
 */
package com.garrilix.common.bean.tx;

public class UserWithdrawResultBean {
    private String money;
    private String withdraw_tips;
    private String prepay;
    private int risk;
    private String risk_tips;
    private int contact_tips;

    public String getMoney() { return money; }
    public String getWithdraw_tips() { return withdraw_tips; }
    public String getPrepay() { return prepay; }
    public int getRisk() { return risk; }
    public String getRisk_tips() { return risk_tips; }
    public int getContact_tips() { return contact_tips; }
}
