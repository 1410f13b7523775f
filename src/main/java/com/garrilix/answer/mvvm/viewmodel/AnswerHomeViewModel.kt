/*
 * Holds the screen state for a quiz home flow: sign-in, rankings, game tasks, sign-up, withdrawal,
 * phone binding, and WeChat and Alipay identity binding. Each request method calls a
 * RequestManager bound to this view model and publishes the outcome into one private
 * MutableLiveData, which the matching getter returns for the view to observe. Some lists are
 * wrapped in ResultWrapper loading, success, empty or error states, while other results are posted
 * raw, with null standing for failure. WeChat login runs in two steps: requestWechatLogin sends
 * the SDK authorization request, and loginWechat later turns the returned code into user info and
 * submits it through requestWechatAuth.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.network.ResultWrapper
import com.garrilix.common.network.RequestManager
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import unnamed.ApiCallbacks
import unnamed.CallbackObserver
import unnamed.WechatInfoCallback
import unnamed.WechatInfoFetcher
import unnamed.ResultCallback
import unnamed.AppConfigHolder

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerHomeViewModel : BaseViewModel() {

    /**
     * The ResultWrapper-typed fields (home, rank, task list) keep their last data across
     * refreshes; most other fields receive null or false on failure, so observers must handle
     * those values.
     */
    private val answerHomeLiveData = MutableLiveData<ResultWrapper<AnswerHomeBean.Result>>() //答题首页
    private val signupStatusLiveData = MutableLiveData<String>() //答题报名状态
    private val rankLiveData = MutableLiveData<ResultWrapper<RankBean.Result>>() //答题排行列表
    private val answerSignInLiveData = MutableLiveData<AnswerSignInBean.Result>() //签到列表
    private val signInResultLiveData = MutableLiveData<SignInResultBean.Result>() //签到结果
    private val answerRollingLiveData = MutableLiveData<AnswerRollingBean.Result>() //答题滚动播放
    private val answerQYResultLiveData = MutableLiveData<AnswerQYResultBean.Result>() //答题全员答题结果
    private val alipayAuthLiveData = MutableLiveData<AlipayAuthBean.Result>() //支付宝身份认证
    private val alipayAuthStatusLiveData = MutableLiveData<Boolean>() //支付宝身份认证操作状态
    private val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result>() //领取答题复活次数
    private val applyWithdrawStatusLiveData = MutableLiveData<Boolean>() //提现申请状态
    private val gameTaskLiveData = MutableLiveData<ResultWrapper<GameTaskBean.Result>>() //任务列表
    /**
     * Cache of task items keyed by the integer form of the isNew flag. This class only reads it,
     * in requestGameTaskList's error path; it is filled through the same map returned by
     * clickTaskMap and getGameTaskMap.
     */
    private val gameTaskMap = mutableMapOf<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?>() //任务列表
    private val gameTaskResultLiveData = MutableLiveData<GameTaskResultBean.Result>() //游戏任务结果
    private val sendCodeResultLiveData = MutableLiveData<SendCodeBean.Result>() //提交手机号结果
    private val bindMobileStatusLiveData = MutableLiveData<Boolean>() //绑定手机号结果
    private val phoneLiveData = MutableLiveData<String>() //手机号
    private val wechatNicknameLiveData = MutableLiveData<String>() //微信昵称
    private val signInTextLiveData = MutableLiveData<String>()
    private val noticeLiveData = MutableLiveData<String>() //公告
    private val alipayOpenIdLiveData = MutableLiveData<String>() //openid
    private val wechatAuthStatusLiveData = MutableLiveData<Boolean>() //微信身份认证操作状态

    /**
     * Created lazily by registerWxApi on the first requestWechatLogin, then reused for later
     * requests.
     */
    private var wxApi: IWXAPI? = null

    //注册微信api
    private fun registerWxApi(context: Context) {
        // 通过WXAPIFactory工厂，获取IWXApI的示例
        wxApi = WXAPIFactory.createWXAPI(
            context,
            "YOUR_WECHAT_APP_ID", false
        )
        // 将应用的appId注册到微信
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 签到列表
     */
    fun requestAnswerSignInList() {
        // On error nothing is posted, so observers keep the previous sign-in list instead of
        // receiving null.
        RequestManager.of(this).requestAnswerSignInList(ResultCallback(success = {
            answerSignInLiveData.setValue(it)
        }, error = {
        }))
    }

    /**
     * 支付宝身份认证
     */
    fun requestAlipayAuth() {
        RequestManager.of(this).requestAlipayAuth(ResultCallback(success = {
            alipayAuthLiveData.setValue(it)
        }, error = {
            alipayAuthLiveData.setValue(null)
        }))
    }

    /**
     * Like the other getters, this returns the mutable holder itself, so an observer can also set
     * values into it. No method in this class writes signInTextLiveData.
     */
    fun getSignInText(): MutableLiveData<String> {
        return signInTextLiveData
    }

    /**
     * 签到结果
     */
    fun getSignInResult(): MutableLiveData<SignInResultBean.Result> {
        return signInResultLiveData
    }

    /**
     * 发送签到请求
     */
    fun requestAnswerSignIn(type: String, day: String) {
        // A null value posted on error means the sign-in failed; type and day are passed through
        // unchanged.
        RequestManager.of(this).requestAnswerSignIn(type, day, ResultCallback(success = {
            signInResultLiveData.setValue(it)
        }, error = {
            signInResultLiveData.setValue(null)
        }))
    }

    /**
     * 全员答题结果
     */
    fun requestAnswerResult() {
        RequestManager.of(this).requestAnswerResult(ResultCallback(success = {
            answerQYResultLiveData.setValue(it)
        }, error = {
            answerQYResultLiveData.setValue(null)
        }))
    }

    /**
     * 答题排行列表
     */
    fun getRankLiveData(): MutableLiveData<ResultWrapper<RankBean.Result>> {
        return rankLiveData
    }

    /**
     * 发送验证码结果
     */
    fun getSendCodeResult(): MutableLiveData<SendCodeBean.Result> {
        return sendCodeResultLiveData
    }

    /**
     * 答题滚动播放
     */
    fun requestAnswerRollingList() {
        RequestManager.of(this).requestAnswerRollingList(ResultCallback(success = {
            answerRollingLiveData.setValue(it)
        }, error = {
            answerRollingLiveData.setValue(null)
        }))
    }

    /**
     * 发送微信登录请求
     */
    fun requestWechatLogin(context: Context) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state string carries the current AdPlacement.bindSource, so the authorization
        // response can be tied to the flow that started it.
        req.state = "wechat_sdk_bind_${AdPlacement.bindSource}"
        // Registration must happen before sendReq; without it wxApi stays null and the safe call
        // below would silently send nothing.
        if (wxApi == null) {
            registerWxApi(context)
        }
        wxApi?.sendReq(req)
        // The flag is set even when sendReq was skipped or failed, because the SDK's return value
        // is not checked.
        JlApp.setWechatAuthRequested(true)
    }

    /**
     * 获取手机号
     */
    fun getPhoneText(): MutableLiveData<String> {
        return phoneLiveData
    }

    /**
     * 游戏任务
     */
    fun requestGameTaskList(isNew: String) {
        // Loading is shown only on the first load. When a list is already displayed, a refresh
        // keeps it on screen until the new result arrives.
        if (gameTaskLiveData.value?.data == null) {
            gameTaskLiveData.setValue(ResultWrapper.loading(null))
        }
        // A null result or a result with an empty taskList is posted as empty, still carrying the
        // result object, so the view can tell "no tasks" apart from an error.
        RequestManager.of(this).requestGameTaskList(isNew, ResultCallback(success = {
            if (it?.taskList.isNullOrEmpty()) {
                getGameTaskList().setValue(ResultWrapper.empty(it))
            } else {
                getGameTaskList().setValue(ResultWrapper.success(it))
            }
        }, error = {
            // 请求失败时使用已缓存的任务列表
            val type = isNew.toInt()
            if (gameTaskMap[type].isNullOrEmpty()) {
                getGameTaskList().setValue(ResultWrapper.error(it.errMsg))
            } else {
                getGameTaskList().setValue(ResultWrapper.success(GameTaskBean.Result(gameTaskMap[type])))
            }

        }))
    }

    /**
     * 获取提示文字
     */
    fun getWechatText(): MutableLiveData<String> {
        return wechatNicknameLiveData
    }

    /**
     * 发送提交微信数据
     */
    fun requestWechatAuth(
        nickName: String,
        openid: String,
        province: String,
        avatarUrl: String,
        city: String,
        gender: String,
        unionid: String
    ) {
        // Only a true or false outcome is posted; the server's message is dropped, so the view
        // cannot tell why authentication failed.
        RequestManager.of(this).requestWechatAuth(nickName, openid, province, avatarUrl, city, gender, unionid, ResultCallback(success = {
            wechatAuthStatusLiveData.setValue(true)
        }, error = {
            wechatAuthStatusLiveData.setValue(false)
        }))
    }

    fun getNoticeText(): MutableLiveData<String> {
        return noticeLiveData
    }

    fun getAnswerHome(): MutableLiveData<ResultWrapper<AnswerHomeBean.Result>> {
        return answerHomeLiveData
    }

    fun getAnswerQYResult(): MutableLiveData<AnswerQYResultBean.Result> {
        return answerQYResultLiveData
    }


    fun requestRank(type: String) {
        // Same pattern as requestAnswerHome. After a first success, later failures are ignored and
        // the last ranking stays visible; an error state appears only when nothing has loaded yet.
        if (rankLiveData.value?.data == null) {
            rankLiveData.setValue(ResultWrapper.loading(null))
        }
        RequestManager.of(this).requestRank(type, ResultCallback(success = {
            getRankLiveData().setValue(ResultWrapper.success(it))
        }, error = {
            if (getRankLiveData().value?.data == null) {
                getRankLiveData().setValue(ResultWrapper.error(it.errMsg))
            }
        }))
    }


    fun getTakeLives(): MutableLiveData<TakeLivesBean.Result> {
        return takeLivesLiveData
    }


    fun getBindMobileStatus(): MutableLiveData<Boolean> {
        return bindMobileStatusLiveData
    }

    fun getWechatAuthStatus(): MutableLiveData<Boolean> {
        return wechatAuthStatusLiveData
    }

    fun requestTakeLives() {
        RequestManager.of(this).requestTakeLives(ResultCallback(success = {
            takeLivesLiveData.setValue(it)
        }, error = {
            takeLivesLiveData.setValue(null)
        }))
    }

    /**
     * 游戏任务结果
     */
    fun requestGameTaskRed(taskId: String) {
        // The result for the given taskId replaces any earlier task result; with one shared
        // LiveData, two quick claims leave only the later callback's value.
        RequestManager.of(this).requestGameTaskRed(taskId, ResultCallback(success = {
            gameTaskResultLiveData.setValue(it)
        }, error = {
            gameTaskResultLiveData.setValue(null)
        }))
    }


    /**
     * 游戏任务
     */
    fun getGameTaskList(): MutableLiveData<ResultWrapper<GameTaskBean.Result>> {
        return gameTaskLiveData
    }


    /**
     * 游戏任务结果
     */
    fun getGameTaskResult(): MutableLiveData<GameTaskResultBean.Result> {
        return gameTaskResultLiveData
    }


    /**
     * 发送提现请求
     */
    fun requestApplyWithdraw(
        phone: String,
        payType: String
    ) {
        // Success posts true no matter what the response body contains; only the error path posts
        // false.
        RequestManager.of(this).requestApplyWithdraw(phone, payType, ResultCallback(success = {
            applyWithdrawStatusLiveData.setValue(true)
        }, error = {
            applyWithdrawStatusLiveData.setValue(false)
        }))
    }

    /**
     * 发送绑定手机号提交数据
     */
    fun requestBindMobile(phone: String, yzm: String) {
        // The phone number is posted before the status, so an observer reacting to true can
        // already read the new number from getPhoneText.
        RequestManager.of(this).requestBindMobile(phone, yzm, ResultCallback(success = {
            phoneLiveData.setValue(phone)
            bindMobileStatusLiveData.setValue(true)
        }, error = {
            bindMobileStatusLiveData.setValue(false)
        }))
    }


    /**
     * Despite its name, this returns the openid holder, which no method in this class writes.
     */
    fun getMessageText(): MutableLiveData<String> {
        return alipayOpenIdLiveData
    }


    fun getSignupStatus(): MutableLiveData<String> {
        return signupStatusLiveData
    }

    /**
     * 发送提交支付宝数据
     * userId 支付宝用户的user_id
     * alipayOpenId 支付宝用户的open_id
     * authCode 支付宝授权码
     */
    fun bindAlipay(
        userId: String,
        alipayOpenId: String,
        authCode: String
    ) {
        RequestManager.of(this).bindAlipay(
            userId,
            alipayOpenId,
            authCode,
            object : ApiCallbacks.ApiObserver<BaseRequestModel>() {
                override fun onSuccess(model: BaseRequestModel?, code: Int, msg: String?) {
                    // Unlike the ResultCallback methods, success here also requires the response
                    // code to equal 200. A delivered response with any other code posts false,
                    // just as onError does.
                    alipayAuthStatusLiveData.setValue(code == 200)
                }

                override fun onError(showDialog: Boolean, code: Int, msg: String?) {
                    alipayAuthStatusLiveData.setValue(false)
                }
            })
    }

    /**
     * 存放游戏任务的map
     */
    val clickTaskMap get() = gameTaskMap

    fun getGameTaskMap(): MutableMap<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?> {
        return gameTaskMap
    }

    fun requestAnswerHome() {
        // Because error is posted only when no data exists, the view shows the error state only if
        // the home screen has never loaded.
        if (answerHomeLiveData.value?.data == null) {
            answerHomeLiveData.setValue(ResultWrapper.loading(null))
        }
        RequestManager.of(this).requestAnswerHome(ResultCallback(success = {
            getAnswerHome().setValue(ResultWrapper.success(it))
        }, error = {
            if (getAnswerHome().value?.data == null) {
                getAnswerHome().setValue(ResultWrapper.error(it.errMsg))
            }
        }))
    }

    fun getApplyWithdrawStatus(): MutableLiveData<Boolean> {
        return applyWithdrawStatusLiveData
    }

    fun getAlipayAuthStatus(): MutableLiveData<Boolean> {
        return alipayAuthStatusLiveData
    }

    /**
     * 报名
     */
    fun requestSignupActivity() {
        RequestManager.of(this).requestSignupActivity(CallbackObserver {
            // A null response or a missing bm_is_success both count as "0". For example, a
            // response with bm_is_success "1" posts "1", shows the success toast and sets the
            // cached user's bmCgStatus to 2.
            signupStatusLiveData.setValue(it?.bm_is_success ?: "0")
            if ((it?.bm_is_success ?: "0") == "0") {
                // The server message is shown when it is non-empty; otherwise a fixed failure text
                // is shown.
                ToastUtils.show(if (!TextUtils.isEmpty(it?.msg)) it?.msg else "报名失败")
            } else {
                ToastUtils.show("报名成功")
                // Safe calls mean nothing is updated when appConfig or userData is null, even
                // though the success toast was already shown.
                AppConfigHolder.appConfig?.userData?.bmCgStatus = 2
            }
        })
    }

    fun getAnswerRolling(): MutableLiveData<AnswerRollingBean.Result> {
        return answerRollingLiveData
    }


    fun requestSendVerifyCode(phone: String) {
        // A null value on error lets observers treat the send as failed; a successful response is
        // posted as returned.
        RequestManager.of(this).requestSendVerifyCode(phone, ResultCallback(success = {
            getSendCodeResult().setValue(it)
        }, error = {
            getSendCodeResult().setValue(null)
        }))
    }

    fun getAlipayAuth(): MutableLiveData<AlipayAuthBean.Result> {
        return alipayAuthLiveData
    }

    fun getAnswerSignIn(): MutableLiveData<AnswerSignInBean.Result> {
        return answerSignInLiveData
    }

    /**
     * code 微信code
     */
    fun loginWechat(code: String?) {
        WechatInfoFetcher(object : WechatInfoCallback {
            override fun onSuccess(wechatBean: WechatBean) {
                // The whole fetched WeChat profile is serialized to JSON and written to the debug
                // log.
                Log.d("微信bean", "${Gson().toJson(wechatBean)}")
                // Gender is mapped as a label: the second label only when sex equals 2, and the
                // first label for any other value, including 0.
                requestWechatAuth(
                    wechatBean.nickname,
                    wechatBean.openid,
                    wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex != 2) "男" else "女",
                    wechatBean.unionid
                )
            }

            // A failed fetch posts nothing, so wechatAuthStatusLiveData keeps its previous value
            // and observers get no failure signal for this step.
            override fun onError(errMsg: String) {

            }

        }
        ).fetchUserInfo(code)
    }
}
