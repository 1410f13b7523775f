/* Where RtaTargetChecker reports: the check's answer, or the failure message. */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

interface RtaListener {
    fun onRtaResult(bean: RtaIsTargetBean?)

    fun onLoadError(errMsg: String)
}
