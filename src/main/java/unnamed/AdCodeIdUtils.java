/*
 * Resolves the ad slot ids requested for each placement. Most getters follow one order: test ids
 * when AppConfigHolder.config enables test ads, then an id from the cached AdIdConfigBean, then a
 * built-in release id chosen by the old-user flag in MmkvStore. The static initializer loads the
 * cache once from a Base64 string of Java serialization stored under AD_CACHE_CONFIG. saveConfig
 * replaces the cache and writes back to the same key, so a saved config is read again at the next
 * class load. The slot-type fields and the ad key are fixed at class load.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AdIdConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class AdCodeIdUtils {
    public static final String SPLASH_RELEASE_OLD = "102136694";
    public static final String SPLASH_RELEASE_NEW = "102136693";
    public static final String BANNER_RELEASE_OLD = "887922530";
    public static final String BANNER_RELEASE_NEW = "887922529";
    public static final String BANNER_MAIN_ACTIVITY_RELEASE = "888009256";
    private static final String KEY_TO_MAIN_ACTIVITY = "KEY_TO_MAIN_ACTIVITY";
    public static final String REWARD_RELEASE_OLD = "102137103";
    public static final String REWARD_RELEASE_NEW = "102136920";
    public static String adKey = "";
    public static int rewardSlotType = 0;
    public static int fullScreenSlotType = 0;
    /**
     * Null until a config is loaded or saved, so every getter checks it and its aid list before
     * use.
     */
    private static AdIdConfigBean cachedConfig;
    public static int splashSlotType = 0;

    static {
        // Any failure while reading is printed and leaves cachedConfig null, so the getters fall
        // back to built-in ids. Failures include bad Base64, a broken stream, or an object that is
        // not an AdIdConfigBean.
        try {
            String productStr = MmkvStore.INSTANCE.getString("AD_CACHE_CONFIG","");
            if (!TextUtils.isEmpty(productStr)) {
                Base64.Decoder decoder = Base64.getDecoder();
                byte[] base64 = decoder.decode(productStr);
                ObjectInputStream bis = new ObjectInputStream(new ByteArrayInputStream(base64));
                Object readObject = bis.readObject();
                cachedConfig = (AdIdConfigBean)readObject;
                bis.close();
            }
        }catch (Exception e ){
            e.printStackTrace();
        }

        // These assignments run after the cache load, whatever its outcome.
        adKey = "YOUR_AD_KEY";

        splashSlotType = 402623;
        fullScreenSlotType = 402621;
        rewardSlotType = 402622;
    }

    /**
     * Test mode wins. Otherwise a non-empty cached splash id is used, and failing that the
     * old-user flag picks one of the two release constants.
     */
    public static String getSplashId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestSplashId();
        } else {
            if (cachedConfig !=null){
                if (cachedConfig.getAid_list()!=null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_id())){
                    return cachedConfig.getAid_list().getSplash_id();
                }
            }
            return isOldUser() ? SPLASH_RELEASE_OLD : SPLASH_RELEASE_NEW;
        }
    }

    /**
     * Same as getSplashId, except that the final fallback is always SPLASH_RELEASE_NEW, whatever
     * the old-user flag says.
     */
    public static String getSplashIdFallback() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestSplashId();
        } else {
            if (cachedConfig!=null){
                if (cachedConfig.getAid_list()!=null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_id())){
                    return cachedConfig.getAid_list().getSplash_id();
                }
            }
            return SPLASH_RELEASE_NEW;
        }
    }

    public static String getFeedId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestFeedId();
        } else {
            if (cachedConfig != null) {
                if (cachedConfig.getAid_list() != null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getFeed_id())) {
                    return cachedConfig.getAid_list().getFeed_id();
                }
            }

            return isOldUser() ? "102136821" : "102136918";
        }
    }

    public static String getRewardId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestRewardId();
        } else {
            if (cachedConfig!=null){
                if (cachedConfig.getAid_list()!=null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getReward_id())){
                    return cachedConfig.getAid_list().getReward_id();
                }
            }
            return isOldUser() ? REWARD_RELEASE_OLD : REWARD_RELEASE_NEW;
        }
    }

    /**
     * Prefers a dedicated xrhl reward id from the cache. Without one it resolves exactly as
     * getRewardId does.
     */
    public static String getXrhlRewardId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestRewardId();
        } else {
            if (cachedConfig!=null){
                if (cachedConfig.getAid_list()!=null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getXrhl_reward_id())){
                    return cachedConfig.getAid_list().getXrhl_reward_id();
                }
            }
            return getRewardId();
        }
    }

    /**
     * Ignores test mode. Returns true whenever there is no cached config, no aid list or an empty
     * reward id.
     */
    public static boolean isRewardIdEmpty() {
        if (cachedConfig!=null){
            if (cachedConfig.getAid_list()!=null){
                return TextUtils.isEmpty(cachedConfig.getAid_list().getReward_id());
            }
        }
        return true;
    }

    public static String getEmptyRewardId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestEmptyId();
        } else {
            isOldUser();
            return "";
        }
    }

    /**
     * Never consults the cache or the old-user flag.
     */
    public static String getBannerId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestBannerId();
        } else {
            return  BANNER_RELEASE_NEW;
        }
    }

    /**
     * Unlike most getters, this never checks test mode.
     */
    public static String getFullScreenId() {
        if (cachedConfig!=null){
            if (cachedConfig.getAid_list()!=null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getFull_screen_id())){
                return cachedConfig.getAid_list().getFull_screen_id();
            }
        }
        // Without a cached config or aid list, the old-user flag picks between two built-in ids.
        return isOldUser() ? "102137102" : "102137101";
    }


    /**
     * Also skips the test-mode check.
     */
    public static String getFullScreenFallbackId() {
        if (cachedConfig!=null){
            if (cachedConfig.getAid_list()!=null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getFull_screen_id())){
                return cachedConfig.getAid_list().getFull_screen_id();
            }
        }
        isOldUser();
        return "";
    }

    /**
     * The main-activity switch takes priority: when it is on, the single main-activity id is
     * returned whatever the old-user flag says.
     */
    public static String getDefaultFullScreenId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestBannerId();
        } else {
            return isMainActivityEnabled() ? BANNER_MAIN_ACTIVITY_RELEASE : (isOldUser() ? BANNER_RELEASE_OLD : BANNER_RELEASE_NEW);
        }
    }

    public static String getUnusedId() {
        isOldUser();
        return "";
    }

    public static String getUnusedAlias() {
        return getUnusedId();
    }

    /**
     * The in-memory config is replaced before serialization, so it applies for the rest of the run
     * even if writing fails. writeObject needs the bean to be Serializable; otherwise the
     * exception is printed and nothing is stored.
     */
    public static void saveConfig(AdIdConfigBean configBean) {
        cachedConfig = configBean;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(cachedConfig);
            Base64.Encoder encoder = Base64.getEncoder();
            String productBase64 = encoder.encodeToString(baos.toByteArray()) ;

            baos.toByteArray();
            MmkvStore.INSTANCE.putString("AD_CACHE_CONFIG",productBase64);
        }catch (Exception e ){
            e.printStackTrace();
        }

    }

    /**
     * Reads false when the key was never written, so getters pick their new-user ids.
     */
    public static boolean isOldUser() {
        boolean isOldUser = MmkvStore.INSTANCE.getBoolean("KEY_IS_OLD_USER", false);
        LogUtils.d("AdCodeIdUtils", "AdCodeUtils isOldUser = " + isOldUser);
        return isOldUser;
    }

    /**
     * An unset key reads as 1, so the switch counts as on until a different value is stored.
     */
    public static boolean isMainActivityEnabled() {
        int toolSwitch = MmkvStore.INSTANCE.getInt(KEY_TO_MAIN_ACTIVITY, 1);
        LogUtils.d("AdCodeIdUtils", "AdCodeUtils toolSwitch = " + toolSwitch);
        return toolSwitch == 1;
    }

    /**
     * Follows the same test, cache and old-user order as getSplashId, for the cqp id.
     */
    public static String getCqpId() {
        if (AppConfigHolder.config.isUseTestAd()) {
            return getTestCqpId();
        } else {
            if (cachedConfig!=null){
                if (cachedConfig.getAid_list() != null&&!TextUtils.isEmpty(cachedConfig.getAid_list().getCqp_id())){
                    return cachedConfig.getAid_list().getCqp_id();
                }
            }
            return isOldUser() ? "102136919" : "102137010";
        }
    }



    public static String getTestFeedId() {
        return "";
    }

    /**
     * 开屏
     */
    public static String getTestSplashId() {
        return "";
    }

    public static String getTestEmptyId() {
        return "";
    }

    public static String getTestCqpId() {
        return "";
    }

    public static String getTestBannerId() {
        return "";
    }

    public static String getTestRewardId() {
        return "";
    }

    public static String getStaticAdId() {
        return "YOUR_APP_ID";
    }
}
