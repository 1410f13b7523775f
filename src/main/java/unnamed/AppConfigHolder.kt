/*
 * Holds the app config that the pages read and write; JlApp puts a fresh one in at start, and the
 * launcher's login page replaces it with the server's (Index/appConfig) when that comes.
 * red_need_news_num is the config's own value (how many videos a reward round needs).
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean

object AppConfigHolder {
    @JvmField
    var config: AppConfigBean = AppConfigBean()

    /** The same config, under the other names its readers use. */
    var appConfig: AppConfigBean
        get() = config
        set(value) {
            config = value
        }

    var mAppConfigBean: AppConfigBean
        get() = config
        set(value) {
            config = value
        }

    var red_need_news_num: Int
        get() = config.red_need_news_num
        set(value) {
            config.red_need_news_num = value
        }

}
