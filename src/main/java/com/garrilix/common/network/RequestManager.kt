/*
 * The answer part's requests: each method sends one AppApiService call with this install's HEADER
 * and hands the QdResponse to the observer on the main thread (data on code 200, else the error).
 * ResultCallback methods get the data or a RequestFailModel.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiCallbacks
import unnamed.ApiRequest
import unnamed.ResultCallback

/**
 * Instances come only from of(), as the constructor is private; besides owner a manager holds no
 * state, and each method reads api and header() afresh when it sends.
 */
class RequestManager private constructor(val owner: Any?) {

    /**
     * The ResultCallback forms send an empty parameter map and adapt the callback with observer(),
     * so on success the caller gets the data and code but not the server's message.
     */
    fun requestAnswerHome(cb: ResultCallback<AnswerHomeBean.Result>) = api.getAnswerHome(header(), emptyMap()).enqueueTo(cb.observer())

    /**
     * Takes an ApiRequest observer directly instead of a ResultCallback, so the caller also gets
     * the success message and the error's flag as sent.
     */
    fun requestSignupActivity(observer: ApiRequest.ApiObserver<SignupActivityBean.Result>) =
        api.signUpActivity(header(), emptyMap()).enqueueTo(observer)

    fun requestAnswerResult(cb: ResultCallback<AnswerQYResultBean.Result>) = api.getAnswerQyResult(header(), emptyMap()).enqueueTo(cb.observer())

    fun requestAnswerSignInList(cb: ResultCallback<AnswerSignInBean.Result>) = api.getAnswerSignInPage(header(), emptyMap()).enqueueTo(cb.observer())

    /**
     * Sends type and day under those keys to getSignInResult; answerSignIn below sends the same
     * keys to a different call, getSignIn, with a plain observer.
     */
    fun requestAnswerSignIn(type: String, day: String, cb: ResultCallback<SignInResultBean.Result>) =
        api.getSignInResult(header(), mapOf("type" to type, "day" to day)).enqueueTo(cb.observer())

    fun requestAnswerRollingList(cb: ResultCallback<AnswerRollingBean.Result>) = api.getAnswerRolling(header(), emptyMap()).enqueueTo(cb.observer())

    fun requestTakeLives(cb: ResultCallback<TakeLivesBean.Result>) = api.getTakeLives(header(), emptyMap()).enqueueTo(cb.observer())

    /**
     * The isNew argument travels under the key "type", e.g. requestGameTaskList("1", cb) sends
     * {type=1}.
     */
    fun requestGameTaskList(isNew: String, cb: ResultCallback<GameTaskBean.Result>) =
        api.getTaskList(header(), mapOf("type" to isNew)).enqueueTo(cb.observer())

    fun requestGameTaskRed(taskId: String, cb: ResultCallback<GameTaskResultBean.Result>) =
        api.getTaskReward(header(), mapOf("taskId" to taskId)).enqueueTo(cb.observer())

    fun requestRank(type: String, cb: ResultCallback<RankBean.Result>) = api.getRank(header(), mapOf("type" to type)).enqueueTo(cb.observer())

    fun requestSendVerifyCode(phone: String, cb: ResultCallback<SendCodeBean.Result>) =
        api.sendVerifyCode(header(), mapOf("phone" to phone)).enqueueTo(cb.observer())

    fun requestBindMobile(phone: String, yzm: String, cb: ResultCallback<Any>) =
        api.bindPhone(header(), mapOf("phone" to phone, "yzm" to yzm)).enqueueTo(cb.observer())

    fun requestApplyWithdraw(phone: String, payType: String, cb: ResultCallback<Any>) =
        api.applyWithdraw(header(), mapOf("phone" to phone, "payType" to payType)).enqueueTo(cb.observer())

    fun requestAlipayAuth(cb: ResultCallback<AlipayAuthBean.Result>) = api.getAlipayAuthInfo(header(), emptyMap()).enqueueTo(cb.observer())

    /**
     * Keys are snake_case here (user_id, alipay_open_id, auth_code), and the observer is an
     * ApiCallbacks one, which the enqueueTo adapter below converts.
     */
    fun bindAlipay(userId: String, alipayOpenId: String, authCode: String, observer: ApiCallbacks.ApiObserver<BaseRequestModel>) =
        api.authAlipayUser(header(), mapOf("user_id" to userId, "alipay_open_id" to alipayOpenId, "auth_code" to authCode))
            .enqueueTo(observer)

    /**
     * Parameter names differ from the keys sent: nickName goes as "nickname", avatarUrl as
     * "headimgurl", gender as "sex"; the rest keep their names.
     */
    fun requestWechatAuth(
        nickName: String, openid: String, province: String, avatarUrl: String, city: String, gender: String, unionid: String,
        cb: ResultCallback<Any>
    ) = api.bindWechat(header(), mapOf("nickname" to nickName, "openid" to openid, "province" to province,
        "headimgurl" to avatarUrl, "city" to city, "sex" to gender, "unionid" to unionid)).enqueueTo(cb.observer())

    // The answer game's requests (ApiObserver.from).

    fun questionIdiom(observer: ApiRequest.ApiObserver<QuestionIdiomBean>) = api.getQuestion(header(), emptyMap()).enqueueTo(observer)

    /**
     * userId is sent in camelCase beside questions_id and questions_num; all four values go as the
     * given strings.
     */
    fun loadAnswer(userId: String, questionsId: String, questionsNum: String, video: String, observer: ApiRequest.ApiObserver<AnswerResultBean>) =
        api.submitAnswer(header(), mapOf("userId" to userId, "questions_id" to questionsId, "questions_num" to questionsNum, "video" to video))
            .enqueueTo(observer)

    fun addLife(observer: ApiRequest.ApiObserver<LiveBean>) = api.addLife(header(), emptyMap()).enqueueTo(observer)

    fun passRed(userId: String, passLevel: String, observer: ApiRequest.ApiObserver<RedPackageBean>) =
        api.passRed(header(), mapOf("userId" to userId, "passLevel" to passLevel)).enqueueTo(observer)

    /**
     * A null s is sent as an empty string, so the map always holds the "s" key with a non-null
     * value: openNotify(null, o) sends {s=}.
     */
    fun openNotify(s: String?, observer: ApiRequest.ApiObserver<BaseRequestModel>) =
        api.openNotify(header(), mapOf("s" to (s ?: ""))).enqueueTo(observer)

    fun answerBack(observer: ApiRequest.ApiObserver<AnswerBackBean>) = api.answerBack(header(), emptyMap()).enqueueTo(observer)

    fun userInfo(observer: ApiRequest.ApiObserver<AnswerUserInfoBean>) = api.answerUserInfo(header(), emptyMap()).enqueueTo(observer)

    fun fastAdPass(observer: ApiRequest.ApiObserver<BaseRequestModel>) = api.fastAdPass(header(), emptyMap()).enqueueTo(observer)

    /**
     * Differs from requestAnswerSignInList, which calls getAnswerSignInPage; this one calls
     * getSignInYm, with the same result type.
     */
    fun answerSignInList(observer: ApiRequest.ApiObserver<AnswerSignInBean.Result>) = api.getSignInYm(header(), emptyMap()).enqueueTo(observer)

    fun answerSignIn(type: String, day: String, observer: ApiRequest.ApiObserver<SignInResultBean.Result>) =
        api.getSignIn(header(), mapOf("type" to type, "day" to day)).enqueueTo(observer)

    fun dailyTaskFinish(observer: ApiRequest.ApiObserver<DailyTaskResultBean.Result>) = api.getWithdrawInfo(header(), emptyMap()).enqueueTo(observer)

    /** The callback as an observer: data on success, else the failure. */
    private fun <T> ResultCallback<T>.observer(): ApiRequest.ApiObserver<Any?> = object : ApiRequest.ApiObserver<Any?> {
        // The cast is unchecked: through erasure a mismatched body is not caught here but where
        // the caller first uses the value as T.
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(data: Any?, code: Int, message: String?) = this@observer.onSuccess(data as T?, code)

        // A failure reaches the ResultCallback twice, first through onFailure with flag, code and
        // message in a RequestFailModel, then through onError with only message and code.
        override fun onError(flag: Boolean, code: Int, message: String?) {
            this@observer.onFailure(RequestFailModel(flag, code, message))
            this@observer.onError(message, code)
        }
    }

    /**
     * Wraps an ApiCallbacks observer in an ApiRequest one that forwards onSuccess and onError with
     * unchanged arguments, so callers holding the ApiCallbacks kind, such as bindAlipay, share the
     * same enqueue path.
     */
    private fun <T> Call<QdResponse<T>>.enqueueTo(observer: ApiCallbacks.ApiObserver<T>) = enqueueTo(object : ApiRequest.ApiObserver<T> {
        override fun onSuccess(data: T?, code: Int, message: String?) = observer.onSuccess(data, code, message)

        override fun onError(flag: Boolean, code: Int, message: String?) = observer.onError(flag, code, message)
    })

    companion object {
        // A getter rather than a stored value, so each request reads NetworkRequest.api as it is
        // at that moment.
        private val api get() = NetworkRequest.api

        // Called once per request, so each call carries the header NetworkRequest gives at send
        // time, not one captured when the manager was made.
        private fun header() = NetworkRequest.header()

        // Returns a new manager on every call; nothing is cached per owner.
        @JvmStatic
        fun of(owner: Any?): RequestManager = RequestManager(owner)
    }
}
