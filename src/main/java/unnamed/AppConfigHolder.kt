/*
 * Holds the app config that the pages read and write; JlApp puts a fresh one in at start.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean

object AppConfigHolder {
    @JvmField
    var config: AppConfigBean = AppConfigBean()
}
