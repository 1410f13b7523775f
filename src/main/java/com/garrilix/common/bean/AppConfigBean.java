/*
 * Holds the app-wide configuration: feature and ad switches, click and misclick counts and ratios,
 * account identifiers (appid, appsecret, mchid and their zfb_ variants), login-entry flags, a tab
 * list and several URLs, plus nested holders for user data and tool links. Nearly every member is
 * a private field with a plain getter and setter, and several accessors use a different name from
 * the field they expose. Field initializers give a few switches non-zero or true defaults that
 * hold until a setter replaces them. The Parcelable side carries only the new-config flag. Only
 * getInstallZfbStatus does more than read or write a field: it asks AppInstallChecker about the
 * device.
 */
package com.garrilix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.walk.TabBean;
import com.garrilix.common.utils.AppInstallChecker;

import java.util.List;

/**
 * Parcelable covers only isNewConfig: writeToParcel and the Parcel constructor move that one byte,
 * so a copy rebuilt from a Parcel has every other field at its declared initial value.
 */
public class AppConfigBean implements Parcelable {
    /**
     * Nested user data, exposed through getUserData and setUserData rather than accessors named
     * after the field; null until set, and not written to a Parcel.
     */
    private UserDataBean user_data;
    /**
     * Exposed as getToolH5Links and setToolH5Links, so a search for the field name will not find
     * its callers.
     */
    private ToolH5LinkBean cdb_tool_h5;
    /**
     * Read and written through getAdSwitch and setAdSwitch; 0 until set.
     */
    private int ad_switch;

    /**
     * These three strings and the zfb_ set below are independent fields with their own accessors;
     * nothing here derives one from another, and each stays null until its setter runs.
     */
    private String appid;
    private String appsecret;
    private String mchid;

    private String zfb_appid;
    private String zfb_appsecret;
    private String zfb_mchid;
    /**
     * bind_zfb is read with isBind_zfb and written with setBind_zfb, which sits much further down
     * the class.
     */
    private boolean bind_zfb;
    /**
     * ssp_cp_switch pairs with ssp_cp_rate and ssp_ad_switch with ssp_ad_rate; the rates are
     * stored as given, with no range check in this class.
     */
    private boolean ssp_cp_switch;
    private int ssp_cp_rate;
    private int ssp_ad_rate;
    private boolean ssp_ad_switch;

    /**
     * shop_switch is exposed by getShop_switch and setShop_switch, red_switch by getRedSwitch and
     * setRed_switch.
     */
    private int shop_switch;
    private int red_switch;
    /**
     * 头条app点击比例
     */
    private int tt_click_switch;
    /**
     * 快手app点击比例
     */
    private int ks_click_switch;

    /**
     * 广点通app点击比例
     */
    private int gdt_click_switch;

    /**
     * Starts as an empty string instead of null, so getSplashScreenPicUrl returns a non-null value
     * unless setSplash_screen_pic_url is passed null.
     */
    private String splash_screen_pic_url = "";
    /**
     * YI_DUN_ONE_CLICK_BUSINESS_ID
     */
    private String yidun_oneclick_businessid;
    /**
     * 保活
     */
    private boolean keep_alive = true;
    /**
     * 是否跳过登录页面直接显示微信登录弹框
     */
    private boolean jump_wx_login = true;

    /**
     * Reads sign_pop_switch, which is declared after this accessor; it is false until set.
     */
    public boolean isSign_pop_switch() {
        return sign_pop_switch;
    }

    public void setSign_pop_switch(boolean sign_pop_switch) {
        this.sign_pop_switch = sign_pop_switch;
    }

    /**
     * 是否显示红包气泡签到弹窗
     */
    private boolean sign_pop_switch;

    /**
     * tx_ad_type is an int even though its getter is named isTx_ad_type; the two tx_ booleans have
     * ordinary is/set pairs.
     */
    private int tx_ad_type;
    private boolean tx_jlsp_switch;
    private boolean tx_qpsp_switch;
    /**
     * first_hby_yl is read-only through getFirst_hby_yl, since no setter for it is declared here.
     */
    private int first_cg_yl;
    private int first_hby_yl;

    /**
     * These three switches start at 1 and xxl_kp_switch at true. Only camelCase getters are
     * declared and there are no setters, so within this class they keep these defaults.
     */
    private int ad_cqp_switch = 1;
    private int ad_qbsp_switch = 1;
    private int ad_xxl_switch = 1;
    private boolean xxl_kp_switch = true;

    public boolean isXxlKpSwitch() {
        return xxl_kp_switch;
    }

    public int getAdCqpSwitch() {
        return ad_cqp_switch;
    }

    public int getAdQbspSwitch() {
        return ad_qbsp_switch;
    }

    public int getAdXxlSwitch() {
        return ad_xxl_switch;
    }

    public int getFirst_hby_yl() {
        return first_hby_yl;
    }

    public int getShop_switch() {
        return shop_switch;
    }

    /**
     * Getter and setter spell the name differently (getRedSwitch, setRed_switch) while both touch
     * red_switch.
     */
    public int getRedSwitch() {
        return red_switch;
    }

    public void setRed_switch(int red_switch) {
        this.red_switch = red_switch;
    }

    public void setShop_switch(int shop_switch) {
        this.shop_switch = shop_switch;
    }

    /**
     * is_guide is a String, not a boolean, despite the prefix; it is declared just below these
     * accessors and is null until set.
     */
    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public String getIs_guide() {
        return is_guide;
    }

    private String is_guide;

    public boolean isBizhi_switch() {
        return bizhi_switch;
    }

    public void setBizhi_switch(boolean bizhi_switch) {
        this.bizhi_switch = bizhi_switch;
    }

    /**
     * 壁纸开关
     */
    private boolean bizhi_switch;

    public boolean isSign_auto_switch() {
        return sign_auto_switch;
    }

    public void setSign_auto_switch(boolean sign_auto_switch) {
        this.sign_auto_switch = sign_auto_switch;
    }

    private boolean sign_auto_switch;//是否自动签到

    public boolean isXjhb_switch() {
        return xjhb_switch;
    }

    public void setXjhb_switch(boolean xjhb_switch) {
        this.xjhb_switch = xjhb_switch;
    }

    private boolean xjhb_switch;//限时红包switch
    /**
     * rta_money is a String, while rta_is_tx and is_rta_target are booleans, each with its own
     * is/set pair further down.
     */
    private String rta_money;
    private boolean rta_is_tx;
    private boolean is_rta_target;

    public boolean isCpgg_switch() {
        return cpgg_switch;
    }

    public void setCpgg_switch(boolean cpgg_switch) {
        this.cpgg_switch = cpgg_switch;
    }

    private boolean cpgg_switch;

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public void setZfb_rta_switch(boolean zfb_rta_switch) {
        this.zfb_rta_switch = zfb_rta_switch;
    }

    /**
     * Defaults to true. keep_alive, jump_wx_login and xxl_kp_switch are the other booleans that
     * start true; every other boolean here starts false.
     */
    private boolean zfb_rta_switch = true;//支付宝RTA开关

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    /**
     * getVideoSwitch and setVideoSwitch map to reward_video_switch, not to a field named after
     * them.
     */
    public int getVideoSwitch() {
        return reward_video_switch;
    }

    public void setVideoSwitch(int videoSwitch) {
        reward_video_switch = videoSwitch;
    }

    /**
     * reward_gold_ad_switch has only the getter getRewardGoldAdSwitch, so it stays 0 within this
     * class.
     */
    private int reward_video_switch;
    private int reward_gold_ad_switch;

    public int getStepRewardAdSwitch() {
        return step_reward_ad_switch;
    }

    /**
     * Read-only through getStepRewardAdSwitch; no setter is declared.
     */
    private int step_reward_ad_switch;

    public int getAdSwitch() {
        return ad_switch;
    }

    public void setAdSwitch(int adSwitch) {
        ad_switch = adSwitch;
    }

    public int getTtClickSwitch() {
        return tt_click_switch;
    }

    public void setTt_click_switch(int ttClickSwitch) {
        tt_click_switch = ttClickSwitch;
    }

    /**
     * 新手双倍红包标记
     */
    private int nuser_red_double;

    /**
     * Getter and setter are named for a double red packet but store nuser_red_double; UserDataBean
     * has a separate nuser_red_switch.
     */
    public int getNuser_double_red_packet() {
        return nuser_red_double;
    }

    public void setNuser_double_red_packet(int nuser_double_red_packet) {
        this.nuser_red_double = nuser_double_red_packet;
    }

    /**
     * 新版红包气泡
     */
    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    private int red_need_news_num;//触发红包气泡所需资讯数量

    public boolean isStoreKpSwitch() {
        return store_kp_switch;
    }

    public void setStore_kp_switch(boolean store_kp_switch) {
        this.store_kp_switch = store_kp_switch;
    }

    private boolean store_kp_switch;//审核期间商店链接拉起后显示开屏


    /**
     * Only a getter exists for hide_red_qun_input, so it stays false within this class.
     */
    public boolean isHideRedQunInput() {
        return hide_red_qun_input;
    }

    private boolean hide_red_qun_input;//隐藏审核期间qq群聊入口


    /**
     * setTab_list stores the caller's list object and getTab_list returns that same object, so
     * changes a caller makes to it are seen by every other reader of this config.
     */
    private List<TabBean> tab_list;
    private int video_tab;//短视频控制栏目id

    public int getVideo_tab() {
        return video_tab;
    }

    public void setVideo_tab(int video_tab) {
        this.video_tab = video_tab;
    }

    public List<TabBean> getTab_list() {
        return tab_list;
    }

    public void setTab_list(List<TabBean> tab_list) {
        this.tab_list = tab_list;
    }

    public int getKsClickSwitch() {
        return ks_click_switch;
    }

    public void setKs_click_switch(int ksClickSwitch) {
        ks_click_switch = ksClickSwitch;
    }

    public int getGdtClickSwitch() {
        return gdt_click_switch;
    }

    public void setGdt_click_switch(int gdtClickSwitch) {
        gdt_click_switch = gdtClickSwitch;
    }

    /**
     * Reads bd_click_switch, declared a few lines below; its setter setBd_click_switch is much
     * further down.
     */
    public int getBdClickSwitch() {
        return bd_click_switch;
    }

    /**
     * Accessed as getApp_status and setApp_status; the setter's parameter is named status.
     */
    private int app_status;

    /**
     * 百青藤app点击比例
     */
    private int bd_click_switch;
    /**
     * guoduye_time starts at 3 and keeps that value unless setGuoduye_time is called;
     * auto_jump_time starts at 0.
     */
    private int guoduye_time = 3;
    private int auto_jump_time;
    private String protocol_url;

    public int getApp_status() {
        return app_status;
    }

    public void setApp_status(int status) {
        app_status = status;
    }

    public boolean isApp_cp_switch() {
        return app_cp_switch;
    }

    public void setApp_cp_switch(boolean app_cp_switch) {
        this.app_cp_switch = app_cp_switch;
    }

    public int getApp_cp_cd_time() {
        return app_cp_cd_time;
    }

    public void setApp_cp_cd_time(int app_cp_cd_time) {
        this.app_cp_cd_time = app_cp_cd_time;
    }

    /**
     * app重新唤起cp开关
     */
    private boolean app_cp_switch;
    /**
     * app重新唤起cp开关  cd时间
     */
    private int app_cp_cd_time;
    /**
     * Exposed as isAppOpenScreenSwitch with setter setApp_open_screen_switch.
     */
    private boolean app_open_screen_switch;

    /**
     * Field and accessors keep this exact spelling (getCtivity_rules_link, setCtivity_rules_link).
     */
    private String ctivity_rules_link;

    /**
     * Uses a get prefix for a boolean; the value starts true, unlike most switches here.
     */
    public boolean getKeepAlive() {
        return keep_alive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keep_alive = keepAlive;
    }

    /**
     * Accessors for the cache flags use camelCase names matching the fields, unlike most members
     * of this class.
     */
    public boolean isUseInterFullSdkCache() {
        return useInterFullSdkCache;
    }

    public void setUseInterFullSdkCache(boolean use_inter_full_sdk_cache) {
        this.useInterFullSdkCache = use_inter_full_sdk_cache;
    }

    /**
     * 是否使用插屏缓存
     */
    private boolean useInterFullSdkCache;
    /**
     * 视频缓存
     */
    private boolean useRewardSdkCache;
    /**
     * 信息流缓存
     */
    private boolean useFeedSdkCache;
    /**
     * ssp_is_view and cd_reward_ad both start false and have is/set pairs further down.
     */
    private boolean ssp_is_view;


    private boolean cd_reward_ad;

    /**
     * 是否使用测试广告
     */
    private boolean use_test_ad;

    /**
     * 是否显示退出登陆
     */
    private boolean is_show_logout;

    /**
     * 是否显示微信登陆入口
     */
    private boolean is_show_wechat_sign_in;

    // 是否显示支付宝登录入口
    private boolean is_show_zfb_sign_in;

    /**
     * battery_url and conceal_url are plain strings with get/set pairs; null until set.
     */
    private String battery_url;

    private String conceal_url;

    /**
     * 金额及单位 1000-2元&m1 3000-5元&m2
     */
    private String withdraw_gold;

    private boolean feed_ad_full_download;//信息流弹窗广告全屏下载

    /**
     * app_stop_url has getApp_stop_url and setApp_stop_url further down; null until set.
     */
    private String app_stop_url;

    /**
     * Only a getter, getVideoTextTipsSwitch, exists, so within this class the value stays 0.
     */
    private int video_text_tips_switch;


    public int getVideoTextTipsSwitch() {
        return video_text_tips_switch;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public int getGuoduye_time() {
        return guoduye_time;
    }

    public void setGuoduye_time(int guoduye_time) {
        this.guoduye_time = guoduye_time;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public void setConceal_url(String conceal_url) {
        this.conceal_url = conceal_url;
    }

    public String getWithdraw_gold() {
        return withdraw_gold;
    }

    public void setWithdraw_gold(String withdraw_gold) {
        this.withdraw_gold = withdraw_gold;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public UserDataBean getUserData() {
        return user_data;
    }

    public void setUserData(UserDataBean user_data) {
        this.user_data = user_data;
    }

    public String getSplashScreenPicUrl() {
        return splash_screen_pic_url;
    }

    public void setSplash_screen_pic_url(String splash_screen_pic_url) {
        this.splash_screen_pic_url = splash_screen_pic_url;
    }

    /**
     * getAdHeGui and setAdHeGui read and write compliance_switch.
     */
    public int getAdHeGui() {
        return compliance_switch;
    }

    public void setAdHeGui(int hegui) {
        compliance_switch = hegui;
    }

    /**
     * Backing field for getAdHeGui and setAdHeGui; 0 until set.
     */
    private int compliance_switch;

    public String getToolH5Url() {
        return tool_h5_url;
    }

    public void setTool_h5_url(String tool_h5_url) {
        this.tool_h5_url = tool_h5_url;
    }

    private String tool_h5_url;    // 立即使用跳转地址

    public int getToolSwitch() {
        return tool_switch;
    }

    public void setToolSwitch(int tool_switch) {
        this.tool_switch = tool_switch;
    }

    /**
     * tool_switch is an int accessed through getToolSwitch and setToolSwitch.
     */
    private int tool_switch;

    public void setTool_show_news(boolean tool_show_news) {
        this.tool_show_news = tool_show_news;
    }

    public boolean isToolShowNews() {
        return tool_show_news;
    }

    private boolean tool_show_news;//工具箱及常用工具tab

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    /**
     * Setter for bd_click_switch, kept apart from its getter getBdClickSwitch.
     */
    public void setBd_click_switch(int bdClickSwitch) {
        this.bd_click_switch = bdClickSwitch;
    }

    /**
     * 判断是否是 新版配置
     */
    private boolean isNewConfig;

    /**
     * The method shares its name with the field; this flag is the only state that survives
     * writeToParcel and the Parcel constructor.
     */
    public boolean isNewConfig() {
        return isNewConfig;
    }

    public void setNewConfig(boolean newConfig) {
        isNewConfig = newConfig;
    }

    /**
     * Maps to yidun_oneclick_businessid; null until set.
     */
    public String getYiDunOneClickBusinessId() {
        return yidun_oneclick_businessid;
    }

    public void setYiDunOneClickBusinessId(String yidun_oneclick_businessid) {
        this.yidun_oneclick_businessid = yidun_oneclick_businessid;
    }

    public String getBattery_url() {
        return battery_url;
    }

    public void setBattery_url(String battery_url) {
        this.battery_url = battery_url;
    }

    public int getSsp_ad_rate() {
        return ssp_ad_rate;
    }

    public void setSsp_ad_rate(int ssp_ad_rate) {
        this.ssp_ad_rate = ssp_ad_rate;
    }

    public boolean isSsp_ad_switch() {
        return ssp_ad_switch;
    }

    public void setSsp_ad_switch(boolean ssp_ad_switch) {
        this.ssp_ad_switch = ssp_ad_switch;
    }

    public int getTaSdkSwitch() {
        return ta_sdk_switch;
    }

    public void setTa_sdk_switch(int ta_sdk_switch) {
        this.ta_sdk_switch = ta_sdk_switch;
    }

    private int ta_sdk_switch;//ta信息接口开关

    public int getRewardGoldAdSwitch() {
        return reward_gold_ad_switch;
    }

    /**
     * rili_switch uses the is/set pair, and its field is declared just below the accessors.
     */
    public boolean isRili_switch() {
        return rili_switch;
    }

    public void setRili_switch(boolean rili_switch) {
        this.rili_switch = rili_switch;
    }

    /**
     * 日历开关
     */
    private boolean rili_switch;

    /**
     * Accessor names differ from the backing field cdb_tool_h5.
     */
    public ToolH5LinkBean getToolH5Links() {
        return cdb_tool_h5;
    }

    public void setToolH5Links(ToolH5LinkBean tool_h5_links) {
        cdb_tool_h5 = tool_h5_links;
    }

    /**
     * The Parcelable contract needs this public static CREATOR. createFromParcel hands the Parcel
     * to the protected constructor, and newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<AppConfigBean> CREATOR = new Creator<AppConfigBean>() {
        @Override
        public AppConfigBean createFromParcel(Parcel in) {
            return new AppConfigBean(in);
        }

        @Override
        public AppConfigBean[] newArray(int size) {
            return new AppConfigBean[size];
        }
    };

    public String getRta_money() {
        return rta_money;
    }

    public void setRta_money(String rta_money) {
        this.rta_money = rta_money;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Stays null until setPackageName is called; getInstallZfbStatus depends on it.
     */
    private String packageName;//包名

    /**
     * packageName 对应的应用已安装返回1，否则返回0
     */
    public int getInstallZfbStatus() {
        // Returns 0 for a null or empty name without calling AppInstallChecker, so the checker
        // never sees an empty package name.
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        // Nothing is cached. Each call asks AppInstallChecker with JlApp.context, so the result
        // can change between calls, for example 0 before the app is installed and 1 after.
        return AppInstallChecker.isInstalled(JlApp.context, packageName) ? 1 : 0;
    }

    public String getZfb_appid() {
        return zfb_appid;
    }

    public void setZfb_appid(String zfb_appid) {
        this.zfb_appid = zfb_appid;
    }

    public String getZfb_appsecret() {
        return zfb_appsecret;
    }

    public void setZfb_appsecret(String zfb_appsecret) {
        this.zfb_appsecret = zfb_appsecret;
    }

    public String getZfb_mchid() {
        return zfb_mchid;
    }

    public void setZfb_mchid(String zfb_mchid) {
        this.zfb_mchid = zfb_mchid;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    public void setCtivity_rules_link(String ctivity_rules_link) {
        this.ctivity_rules_link = ctivity_rules_link;
    }

    /**
     * isAppOpenScreenSwitch reads app_open_screen_switch, which starts false.
     */
    public boolean isAppOpenScreenSwitch() {
        return app_open_screen_switch;
    }

    public void setApp_open_screen_switch(boolean app_open_screen_switch) {
        this.app_open_screen_switch = app_open_screen_switch;
    }

    public String getApp_stop_url() {
        return app_stop_url;
    }

    public void setApp_stop_url(String app_stop_url) {
        this.app_stop_url = app_stop_url;
    }

    public boolean isCd_reward_ad() {
        return cd_reward_ad;
    }

    public void setCd_reward_ad(boolean cd_reward_ad) {
        this.cd_reward_ad = cd_reward_ad;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public void setUseRewardSdkCache(boolean useRewardSdkCache) {
        this.useRewardSdkCache = useRewardSdkCache;
    }

    public boolean isUseFeedSdkCache() {
        return useFeedSdkCache;
    }

    public void setUseFeedSdkCache(boolean useFeedSdkCache) {
        this.useFeedSdkCache = useFeedSdkCache;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    public void setSsp_cp_switch(boolean ssp_cp_switch) {
        this.ssp_cp_switch = ssp_cp_switch;
    }

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public void setSsp_cp_rate(int ssp_cp_rate) {
        this.ssp_cp_rate = ssp_cp_rate;
    }

    public boolean isJump_wx_login() {
        return jump_wx_login;
    }

    public void setJump_wx_login(boolean jump_wx_login) {
        this.jump_wx_login = jump_wx_login;
    }

    public boolean isIs_show_wechat_sign_in() {
        return is_show_wechat_sign_in;
    }

    public void setIs_show_wechat_sign_in(boolean is_show_wechat_sign_in) {
        this.is_show_wechat_sign_in = is_show_wechat_sign_in;
    }

    public boolean isIs_show_logout() {
        return is_show_logout;
    }

    public void setIs_show_logout(boolean is_show_logout) {
        this.is_show_logout = is_show_logout;
    }

    /**
     * gdydz_text1 is public, so other code can write it directly and skip this setter.
     */
    public String getGdydz_text1() {
        return gdydz_text1;
    }

    public void setGdydz_text1(String text1) {
        this.gdydz_text1 = text1;
    }

    /**
     * Starts as an empty string rather than null; this is the only non-private field in the class.
     */
    public String gdydz_text1 = "";

    /**
     * isUseTestAd and setUseTestAd map to use_test_ad, which starts false.
     */
    public boolean isUseTestAd() {
        return use_test_ad;
    }

    public void setUseTestAd(boolean use_test_ad) {
        this.use_test_ad = use_test_ad;
    }

    /**
     * Read by isFeedAdFullDownload and written by setFeed_ad_full_download, declared a few members
     * apart.
     */
    public boolean isFeedAdFullDownload() {
        return feed_ad_full_download;
    }

    public boolean isSsp_is_view() {
        return ssp_is_view;
    }

    public void setSsp_is_view(boolean ssp_is_view) {
        this.ssp_is_view = ssp_is_view;
    }

    public void setFeed_ad_full_download(boolean feed_ad_full_download) {
        this.feed_ad_full_download = feed_ad_full_download;
    }

    public boolean isTx_qpsp_switch() {
        return tx_qpsp_switch;
    }

    public void setTx_qpsp_switch(boolean tx_qpsp_switch) {
        this.tx_qpsp_switch = tx_qpsp_switch;
    }

    public boolean isTx_jlsp_switch() {
        return tx_jlsp_switch;
    }

    public void setTx_jlsp_switch(boolean tx_jlsp_switch) {
        this.tx_jlsp_switch = tx_jlsp_switch;
    }

    /**
     * Despite the is prefix, this returns the int tx_ad_type, not a boolean.
     */
    public int isTx_ad_type() {
        return tx_ad_type;
    }

    public void setTx_ad_type(int tx_ad_type) {
        this.tx_ad_type = tx_ad_type;
    }

    /**
     * Getters here use camelCase while setters keep the snake_case field name; each only returns
     * or stores the raw int, with no range or consistency check between switch, count and ratio.
     */
    public int getKpWrongClickSwitch() {
        return kp_wrong_click_switch;
    }

    public void setKp_wrong_click_switch(int kp_wrong_click_switch) {
        this.kp_wrong_click_switch = kp_wrong_click_switch;
    }

    public int getKpWrongClickNum() {
        return kp_wrong_click_num;
    }

    public void setKp_wrong_click_num(int kp_wrong_click_num) {
        this.kp_wrong_click_num = kp_wrong_click_num;
    }

    public int getKpWrongClickRatio() {
        return kp_wrong_click_ratio;
    }

    public void setKp_wrong_click_ratio(int kp_wrong_click_ratio) {
        this.kp_wrong_click_ratio = kp_wrong_click_ratio;
    }

    public int getXxlWrongClickSwitch() {
        return xxl_wrong_click_switch;
    }

    public void setXxl_wrong_click_switch(int xxl_wrong_click_switch) {
        this.xxl_wrong_click_switch = xxl_wrong_click_switch;
    }

    public int getXxlWrongClickNum() {
        return xxl_wrong_click_num;
    }

    public void setXxl_wrong_click_num(int xxl_wrong_click_num) {
        this.xxl_wrong_click_num = xxl_wrong_click_num;
    }

    public int getXxlWrongClickRatio() {
        return xxl_wrong_click_ratio;
    }

    public void setXxl_wrong_click_ratio(int xxl_wrong_click_ratio) {
        this.xxl_wrong_click_ratio = xxl_wrong_click_ratio;
    }

    public int getJlspWrongClickSwitch() {
        return jlsp_wrong_click_switch;
    }

    public void setJlsp_wrong_click_switch(int jlsp_wrong_click_switch) {
        this.jlsp_wrong_click_switch = jlsp_wrong_click_switch;
    }

    public int getJlspWrongClickNum() {
        return jlsp_wrong_click_num;
    }

    public void setJlsp_wrong_click_num(int jlsp_wrong_click_num) {
        this.jlsp_wrong_click_num = jlsp_wrong_click_num;
    }

    public int getJlspWrongClickRatio() {
        return jlsp_wrong_click_ratio;
    }

    public void setJlsp_wrong_click_ratio(int jlsp_wrong_click_ratio) {
        this.jlsp_wrong_click_ratio = jlsp_wrong_click_ratio;
    }

    /**
     * setKpClickNum is the only setter in this group named in camelCase; jlsp and xxl use
     * snake_case setters.
     */
    public int getKpClickNum() {
        return kp_click_num;
    }

    public void setKpClickNum(int kp_click_num) {
        this.kp_click_num = kp_click_num;
    }

    public int getJlspClickNum() {
        return jlsp_click_num;
    }

    public void setJlsp_click_num(int jlsp_click_num) {
        this.jlsp_click_num = jlsp_click_num;
    }

    public int getXxlClickNum() {
        return xxl_click_num;
    }

    public void setXxl_click_num(int xxl_click_num) {
        this.xxl_click_num = xxl_click_num;
    }

    /**
     * All these ints start at 0 and are touched only by the accessors above.
     */
    private int kp_wrong_click_switch;//开屏误点开关
    private int kp_wrong_click_num;//开屏误点次数
    private int kp_wrong_click_ratio;//开屏误点比例
    private int jlsp_wrong_click_switch;//激励视频误点开关
    private int jlsp_wrong_click_num;//激励视频误点次数
    private int jlsp_wrong_click_ratio;//激励视频误点比例
    private int xxl_wrong_click_switch;//信息流误点开关
    private int xxl_wrong_click_num;//信息流误点次数
    private int xxl_wrong_click_ratio;//信息流误点比例

    private int kp_click_num;//开屏点击次数
    private int jlsp_click_num;//激励视频点击次数
    private int xxl_click_num;//信息流点击次数

    /**
     * Only the field initializers apply here; every other field keeps the Java default of 0, false
     * or null.
     */
    public AppConfigBean() {
    }

    /**
     * Returns 0 because writeToParcel writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single byte, 1 for true and 0 for false; the Parcel constructor must read it
        // back in the same order.
        dest.writeByte((byte) (isNewConfig ? 1 : 0));
    }

    /**
     * Field initializers run before this body, so an unparceled copy still has guoduye_time 3 and
     * keep_alive true. Any non-zero byte reads back as true.
     */
    protected AppConfigBean(Parcel in) {
        isNewConfig = in.readByte() != 0;
    }

    /**
     * 挂载返回的用户信息
     */
    public static class UserDataBean {
        /**
         * money_text is exposed as getMoney and setMoney; new_money_text below is a separate
         * string with its own accessors.
         */
        private String money_text;
        private String gold;
        private String uname;
        private String uid;
        private String pic;
        /**
         * The isBizhiReward field and its getter share a name; the setter is setBizhiReward.
         */
        private boolean isBizhiReward;

        /**
         * free_ldx is declared right after these accessors and is 0 until set.
         */
        public int getFree_ldx() {
            return free_ldx;
        }

        public void setFree_ldx(int free_ldx) {
            this.free_ldx = free_ldx;
        }

        private int free_ldx;
        /**
         * 判断是否完成微信绑定
         **/
        private boolean bind_wx;

        public String getNew_money_text() {
            return new_money_text;
        }

        public void setNew_money_text(String new_money_text) {
            this.new_money_text = new_money_text;
        }

        private String new_money_text;//新版余额字段，显示元

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }

        /**
         * bmCgStatus keeps camelCase in both its field and its accessors, and starts at 0.
         */
        private int bmCgStatus;

        /**
         * is_new is an int read by getIsNew, while is_old is a boolean read by isOld and set by
         * setIsOld.
         */
        public int getIsNew() {
            return is_new;
        }

        public void setIsNew(int is_new) {
            this.is_new = is_new;
        }

        public boolean isOld() {
            return is_old;
        }

        public void setIsOld(boolean is_old) {
            this.is_old = is_old;
        }

        private int is_new;
        /**
         * 返回新版老用户属性
         **/
        private boolean is_old;

        public boolean isVideo_close() {
            return video_close;
        }

        public void setVideo_close(boolean video_close) {
            this.video_close = video_close;
        }

        /**
         * video_close starts false and has an is/set pair just above.
         */
        private boolean video_close;

        public boolean isBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        /**
         * 双倍红包标记
         */
        private int nuser_red_switch;
        /**
         * 双倍红包倒计时
         */
        private int nuser_red_time;
        /**
         * 携带微信openid返回接口
         */
        private String openid;


        public boolean isBizhiReward() {
            return isBizhiReward;
        }

        public void setBizhiReward(boolean bizhiReward) {
            isBizhiReward = bizhiReward;
        }

        /**
         * Returns openid. No setter is declared, so within this class it stays null.
         */
        public String getWxOpenId() {
            return openid;
        }

        public String getMoney() {
            return money_text;
        }

        public void setMoney(String money) {
            this.money_text = money;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * getNuserRedSwitch pairs with the snake_case setter setNuser_red_switch.
         */
        public int getNuserRedSwitch() {
            return nuser_red_switch;
        }

        public void setNuser_red_switch(int nuserRedSwitch) {
            this.nuser_red_switch = nuserRedSwitch;
        }

        /**
         * Returns the stored int as given; no unit or conversion is applied here.
         */
        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public void setNuser_red_time(int nuser_red_time) {
            this.nuser_red_time = nuser_red_time;
        }
    }

    /**
     * 工具h5连接
     */
    public static class ToolH5LinkBean {
        /**
         * Four link strings, each null until its setter runs. This holder is not Parcelable and
         * does not go into the parent's Parcel.
         */
        private String dian_chi;
        private String lishi_today;
        private String dian_chi_by;
        private String lishi_detail_today;

        public String getDian_chi() {
            return dian_chi;
        }

        public void setDian_chi(String dian_chi) {
            this.dian_chi = dian_chi;
        }

        public String getDian_chi_by() {
            return dian_chi_by;
        }

        public void setDian_chi_by(String dian_chi_by) {
            this.dian_chi_by = dian_chi_by;
        }

        public String getLishi_detail_today() {
            return lishi_detail_today;
        }

        public void setLishi_detail_today(String lishi_detail_today) {
            this.lishi_detail_today = lishi_detail_today;
        }

        public String getLishi_today() {
            return lishi_today;
        }

        public void setLishi_today(String lishi_today) {
            this.lishi_today = lishi_today;
        }
    }
}
