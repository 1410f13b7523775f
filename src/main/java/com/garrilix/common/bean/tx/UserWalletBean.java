/*
 * Withdraw/cgtxym's answer as the withdraw-task dialog reads it: balance (yuan), the prompt before a
 * big withdrawal (zysm), the payout accounts bound, the captcha lock and its tip, the account status
 * (2 = abnormal), the level withdrawals (rule_list) and the bottom rule.
 */
package com.garrilix.common.bean.tx;

import java.util.List;

public class UserWalletBean {
    private String zysm;
    private double money;
    private boolean bind_zfb;
    private boolean bind_wx;
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    private int status;
    private LevelWithdraw level_withdraw;
    private BottomRuleBean withdraw_rule;

    public String getZysm() { return zysm; }
    public double getMoney() { return money; }
    public boolean isBind_zfb() { return bind_zfb; }
    public void setBind_zfb(boolean bind_zfb) { this.bind_zfb = bind_zfb; }
    public boolean isBind_wx() { return bind_wx; }
    public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }
    public boolean isCaptcha_verify_out() { return captcha_verify_out; }
    public void setCaptcha_verify_out(boolean out) { this.captcha_verify_out = out; }
    public String getCaptcha_verify_out_text() { return captcha_verify_out_text; }
    public void setCaptcha_verify_out_text(String text) { this.captcha_verify_out_text = text; }
    public int getStatus() { return status; }
    public LevelWithdraw getLevel_withdraw() { return level_withdraw; }
    public BottomRuleBean getWithdraw_rule() { return withdraw_rule; }

    public static class LevelWithdraw {
        private List<UserWalletRuleListBean> rule_list;

        public List<UserWalletRuleListBean> getRule_list() { return rule_list; }
    }

    /** The bottom line: its text, the cash target and what is still missing of it. */
    public static class BottomRuleBean {
        private String msg;
        private double cashMoney;
        private double distanceGk;

        public String getMsg() { return msg; }
        public double getCashMoney() { return cashMoney; }
        public double getDistanceGk() { return distanceGk; }
    }
}
