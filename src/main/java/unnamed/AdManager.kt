/*
 * The app's ad and verification helpers. rewardHelper is the one-tap phone check of a withdrawal:
 * showAd(activity, fallback) sets up the one-tap page (UnifyUiConfigFactory; its "other phone"
 * button runs fallback), verify(cb) asks the carrier for the phone's token: cb(token, accessToken),
 * or cb("", "") when there is none.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.netease.nis.quicklogin.utils.LoginUiHelper

object AdManager {
    val rewardHelper = PhoneVerifyHelper()

    class PhoneVerifyHelper {
        fun showAd(activity: FragmentActivity, fallback: () -> Unit) {
            QuickLogin.getInstance().setUnifyUiConfig(UnifyUiConfigFactory.buildConfig(activity, object : LoginUiHelper.CustomViewListener {
                override fun onClick(context: Context, view: View) = fallback()
            }))
        }

        fun verify(cb: (String, String) -> Unit) {
            QuickLogin.getInstance().onePass(object : QuickLoginTokenListener {
                override fun onGetTokenSuccess(token: String, accessCode: String) = cb(token, accessCode)

                override fun onGetTokenError(token: String, msg: String) = cb("", "")
            })
        }
    }
}
