/*
 * One level withdrawal of the withdraw-task dialog: the level it needs and the user's level, its
 * text and money, its status (1 to do, 2 withdrawable, 3 withdrawn, 4 failed with its message,
 * 5 transferring) and the checks it asks for (captcha with its id, mode and size; phone; reward ad).
 */
package com.garrilix.common.bean.tx;

public class UserWalletRuleListBean {
    private int withdraw_id;
    private int level;
    private int user_level;
    private String describe;
    private double money;
    private int withdraw_status;
    private String withdraw_error_msg;
    private boolean is_verify_captcha;
    private String captcha_id;
    private String verify_mode;
    private boolean is_big;
    private int is_verify_phone;
    private int jlsp_num;
    private transient boolean showGuide;

    public int getWithdraw_id() { return withdraw_id; }
    public int getLevel() { return level; }
    public int getUser_level() { return user_level; }
    public String getDescribe() { return describe; }
    public double getMoney() { return money; }
    public int getWithdraw_status() { return withdraw_status; }
    public void setWithdraw_status(int status) { this.withdraw_status = status; }
    public String getWithdraw_error_msg() { return withdraw_error_msg; }
    public boolean isIs_verify_captcha() { return is_verify_captcha; }
    public void setIs_verify_captcha(boolean verify) { this.is_verify_captcha = verify; }
    public String getCaptcha_id() { return captcha_id; }
    public String getVerify_mode() { return verify_mode; }
    public boolean isIs_big() { return is_big; }
    public int getIs_verify_phone() { return is_verify_phone; }
    public void setIs_verify_phone(int verify) { this.is_verify_phone = verify; }
    public int getJlsp_num() { return jlsp_num; }
    public boolean isShowGuide() { return showGuide; }
    public void setShowGuide(boolean showGuide) { this.showGuide = showGuide; }
}
