/*
 * Builds a UnifyUiConfig that shows one-tap phone-number verification as a dialog sized from the
 * screen. The dialog height sets a vertical step, gap, that places the masked number, slogan,
 * login button and an extra link one below another. Two extra TextViews are added: a fixed tip,
 * and an option to use another phone, whose clicks go to the caller's listener. The result is
 * built against the given context.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper

object UnifyUiConfigFactory {
    fun buildConfig(
        context: Context,
        listener: LoginUiHelper.CustomViewListener,
    ): UnifyUiConfig {
        val screenWidth: Int = ScreenUtils.getScreenWidth(context)
        val screenHeight: Int = ScreenUtils.getScreenHeight(context)

        // The dialog takes 80% of the screen width and 60% of its height; a 1080x2340 screen gives
        // 864x1404.
        val defDialogWidth = (screenWidth * 0.8).toInt()
        val defDialogHeight = (screenHeight * 0.6).toInt()

        // gap splits the height left after the 48 given to setNavigationHeight into ten steps.
        // With 1404, integer division gives (1404-48)/10 = 135.
        val gap = ((defDialogHeight - 48) / 10).toInt()
        val tipText = TextView(context).apply {
            text =
                "为了保证您的资金安全性，现为您做如下手机真实性验证，以确保安全。如号码存在问题，请选择其他手机号验证"
            setLineSpacing(ScreenUtils.dpToPx(3f, context).toFloat(), 1.0f)
            setTextColor(Color.parseColor("#666666"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ScreenUtils.dpToPx(15f, context),
                    ScreenUtils.dpToPx(5f, context),
                    ScreenUtils.dpToPx(15f, context),
                    0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }

        val otherTypeBtn = TextView(context).apply {
            text = "其他手机认证"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#3882FF"))
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The top margin uses six gap steps, after the two, three and four steps used by
                // the number, slogan and button offsets. With gap 135 this is dpToPx(835f).
                setMargins(0,
                    ScreenUtils.dpToPx(25f + 6 * gap, context),
                    0,
                    0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }

        // With gap 135, the offsets 25+2*gap, 35+3*gap and 35+4*gap come to 295, 440 and 575.
        // Images such as the close icon, button, checkboxes and background are passed by resource
        // name as strings. Only other_btn receives the listener; the tip view is added with null,
        // so it has no click handling here.
        return UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            .setNavigationHeight(48)
            .setNavTitleSize(19)
            .setNavigationTitle("温馨提示")
            .setNavigationIcon("yidun_dialog_close")
            .setNavigationIconGravity(Gravity.RIGHT)
            .setNavigationTitleColor(Color.parseColor("#333333"))
            .setNavTitleBold(false)
            .setNavigationIconMargin(ScreenUtils.dpToPx(16f, context))
            .setHideLogo(true)
            .setMaskNumberColor(Color.parseColor("#333333"))
            .setMaskNumberSize(26)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberTopYOffset(25 + 2 * gap)
            .setSloganSize(12)
            .setSloganColor(Color.parseColor("#999999"))
            .setSloganTopYOffset(35 + 3 * gap)
            .setLoginBtnText("一键认证")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("yidun_dialog_auth_bt")
            .setLoginBtnWidth(200)
            .setLoginBtnHeight(42)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset(35 + 4 * gap)
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("《用户协议》")
            .setProtocolLink("https://legal.example/agreement/user/index.html?id=75")
            .setProtocol2Text("《隐私政策》")
            .setProtocol2Link("https://legal.example/agreement/privacy/index.html?id=75")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.parseColor("#999999"))
            .setPrivacyProtocolColor(Color.parseColor("#3882FF"))
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(30)
            .setPrivacyMarginRight(30)
            .setPrivacyTextMarginLeft(3)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false)
            .setHidePrivacySmh(false)
            .setCheckedImageName("yidun_dialog_check_cus")
            .setUnCheckedImageName("yidun_dialog_uncheck_cus")
            .setProtocolPageNavTitle("移动服务及隐私协议", "联通服务及隐私协议", "电信服务及隐私协议")
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setDialogMode(true, defDialogWidth, defDialogHeight, 0, 0, false)
            .setProtocolDialogMode(true)
            .setBackgroundImage("yidun_dialog_bg")
            .setProtocolBackgroundImage("yidun_dialog_bg")
            .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
            .addCustomView(tipText, "tipsTv", 0, null)
            .addCustomView(otherTypeBtn, "other_btn", 0, listener)
            .build(context)

    }
}
