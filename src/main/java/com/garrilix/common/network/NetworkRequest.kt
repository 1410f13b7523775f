/*
 * The request facade the view models and presenters call: each method sends one AppApiService call
 * with this install's HEADER and hands the QdResponse to an ApiRequest.ApiObserver on the main
 * thread (data on code 200, else the error).
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import com.garrilix.common.R
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.HomeListBean
import com.garrilix.common.bean.walk.TaskRewardBean
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreMusicBean
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.common.model.callshow.ToolMusicRankModel
import com.garrilix.common.model.callshow.ToolMusicSelectedModel
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiRequest
import unnamed.AppApiService
import unnamed.MmkvStore
import java.util.UUID

class NetworkRequest private constructor(val owner: Any?) {

    /** The app's config for this user, which AppConfigHolder keeps for the pages. */
    fun getAppConfig(observer: ApiRequest.ApiObserver<com.garrilix.common.bean.AppConfigBean>) {
        api.getAppConfig(header(), emptyMap()).enqueueTo(observer)
    }

    fun getLoginTargetWithdrawResult(observer: ApiRequest.ApiObserver<TargetWithdrawResultBean>) {
        api.getLoginTargetWithdraw(header(), emptyMap()).enqueueTo(observer)
    }

    fun bindWechat(bean: WechatBean, observer: ApiRequest.ApiObserver<WechatAuthBean>) {
        val fields = mapOf(
            "nickname" to bean.nickname, "openid" to bean.openid, "province" to bean.province,
            "headimgurl" to bean.headimgurl, "city" to bean.city, "sex" to bean.sex.toString(), "unionid" to bean.unionid,
        )
        api.bindWechat(header(), fields).enqueueTo(observer)
    }

    fun getAlipayAuthStr(observer: ApiRequest.ApiObserver<ZfbAuthBean>) {
        api.getAlipayAuthStr(header(), emptyMap()).enqueueTo(observer)
    }

    fun authAlipayUser(userId: String, alipayOpenId: String, authCode: String, observer: ApiRequest.ApiObserver<BaseRequestModel>) {
        val fields = mapOf("user_id" to userId, "alipay_open_id" to alipayOpenId, "auth_code" to authCode)
        api.authAlipayUser(header(), fields).enqueueTo(observer)
    }

    /** One page (page from "0", ps rows) of the ringtone collection with this id. */
    fun getSoundTypeList(id: String, page: String, ps: String, observer: ApiRequest.ApiObserver<SoundTypeListBean.Result>) {
        api.getSoundCollection(header(), mapOf("id" to id, "page" to page, "ps" to ps)).enqueueTo(observer)
    }

    /** Stores the item (json) among this user's favourites of the type ("3" sound). */
    fun storeMusic(json: String, type: String, observer: ApiRequest.ApiObserver<StoreMusicBean>) {
        api.getStoreMusic(header(), mapOf("json" to json, "type" to type)).enqueueTo(observer)
    }

    fun cancelStoreMusic(id: String, type: String, observer: ApiRequest.ApiObserver<StoreMusicBean>) {
        api.cancelStoreMusic(header(), mapOf("id" to id, "type" to type)).enqueueTo(observer)
    }

    fun getMainMusic(observer: ApiRequest.ApiObserver<ToolMainMusicModel.Result>) {
        api.getToolMainMusic(header(), emptyMap()).enqueueTo(observer)
    }

    fun getMusicRank(observer: ApiRequest.ApiObserver<ToolMusicRankModel.Result>) {
        api.getToolMusicRank(header(), emptyMap()).enqueueTo(observer)
    }

    fun getMusicSelected(observer: ApiRequest.ApiObserver<ToolMusicSelectedModel.Result>) {
        api.getToolMusicSelected(header(), emptyMap()).enqueueTo(observer)
    }

    /** The ringtone categories (px from "0", ps per page). */
    fun fetchSoundType(px: String, ps: String, observer: ApiRequest.ApiObserver<SoundTypeBean.Result>) {
        api.getSoundColumns(header(), mapOf("px" to px, "ps" to ps)).enqueueTo(observer)
    }

    fun addStoredMusic(json: String, type: String, observer: ApiRequest.ApiObserver<StoreMusicBean>) = storeMusic(json, type, observer)

    fun removeStoredMusic(id: String, type: String, observer: ApiRequest.ApiObserver<StoreMusicBean>) = cancelStoreMusic(id, type, observer)

    /** This user's stored sounds. */
    fun fetchMyFavoriteSoundList(observer: ApiRequest.ApiObserver<SoundTypeListBean.Result>) {
        api.getStoreSoundList(header(), mapOf("type" to "3")).enqueueTo(observer)
    }

    /** This user's stored videos. */
    fun fetchMyFavoriteVideoList(observer: ApiRequest.ApiObserver<VideoTypeListBean.Result>) {
        api.getStoreMusicList(header(), mapOf("type" to "1")).enqueueTo(observer)
    }

    fun searchSoundList(word: String, observer: ApiRequest.ApiObserver<SoundTypeListBean.Result>) {
        api.searchSounds(header(), mapOf("keyword" to word)).enqueueTo(observer)
    }

    fun searchVideoList(word: String, observer: ApiRequest.ApiObserver<VideoTypeListBean.Result>) {
        api.searchVideoVr(header(), mapOf("keyword" to word)).enqueueTo(observer)
    }

    /** The search page's hot words. */
    fun getSoundHotList(observer: ApiRequest.ApiObserver<SoundHotListBean.Result>) {
        api.getSoundHotList(header(), emptyMap()).enqueueTo(observer)
    }

    /** The tools me page: its rows, avatar and feature cells. */
    fun requestToolSetting(observer: ApiRequest.ApiObserver<ToolWalkUserModel.Result>) {
        api.getToolWalkUser(header(), emptyMap()).enqueueTo(observer)
    }

    /** The newer version than the given versionCode, or null data when there is none. */
    fun requestNewVersion(version: String, observer: ApiRequest.ApiObserver<UpdateInfoBean>) {
        api.checkAppUpdate(header(), mapOf("version" to version)).enqueueTo(observer)
    }

    /** Deletes this user's account on the server. */
    fun clearUser(observer: ApiRequest.ApiObserver<BaseRequestModel>) {
        api.clearUser(header(), emptyMap()).enqueueTo(observer)
    }

    /** The video reward round's gold, fetched before its dialog shows. */
    fun getDpRewardGold(token: String, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.DpRewardGoldData>) {
        api.getDpRewardGold(header(), mapOf("token" to token)).enqueueTo(observer)
    }

    /** Reports the video reward round: result "2" claimed, "1" not. */
    fun reportDpReward(token: String, taskId: String, result: String, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.DpRewardData>) {
        api.reportDpReward(header(), mapOf("token" to token, "task_id" to taskId, "result" to result)).enqueueTo(observer)
    }

    /** Sends a web page's data for the video reward widget. */
    fun sendDpWebData(token: String, url: String, data: String, observer: ApiRequest.ApiObserver<BaseRequestModel>) {
        api.sendDpWebData(header(), mapOf("token" to token, "url" to url, "data" to data)).enqueueTo(observer)
    }

    fun storeVideo(json: String, type: String, observer: ApiRequest.ApiObserver<StoreVideoBean>) {
        api.getStoreVideo(header(), mapOf("json" to json, "type" to type)).enqueueTo(observer)
    }

    fun cancelStoreVideo(id: String, type: String, observer: ApiRequest.ApiObserver<StoreVideoBean>) {
        api.cancelStoreVideo(header(), mapOf("id" to id, "type" to type)).enqueueTo(observer)
    }

    /** One page of the video category with this id. */
    fun getVideoTypeList(id: String, page: String, ps: String, observer: ApiRequest.ApiObserver<VideoTypeListBean.Result>) {
        api.getVideoCollectionVr(header(), mapOf("id" to id, "page" to page, "ps" to ps)).enqueueTo(observer)
    }

    /** The video categories. */
    fun getVideoType(px: String, ps: String, observer: ApiRequest.ApiObserver<VideoTypeBean.Result>) {
        api.getVideoColumns(header(), mapOf("px" to px, "ps" to ps)).enqueueTo(observer)
    }

    /** One page (from 1) of the me tab's list. */
    fun getHomeMeList(page: Int, observer: ApiRequest.ApiObserver<HomeListBean.Result>) {
        api.getHomeMeList(header(), mapOf("page" to page.toString())).enqueueTo(observer)
    }

    /** The old home step page's list; type 2 on the first load, 1 on a pull. */
    fun getHomeTaskList(type: Int, observer: ApiRequest.ApiObserver<HomeListBean.Result>) {
        api.getHomeTaskList(header(), mapOf("type" to type.toString())).enqueueTo(observer)
    }

    /** Claims the gold of the walk task of this type. */
    fun claimWalkTask(type: String, observer: ApiRequest.ApiObserver<TaskRewardBean>) {
        api.getWalkTaskReward(header(), mapOf("type" to type)).enqueueTo(observer)
    }

    /** Today's daily withdraw task. */
    fun getDailyTaskInfo(observer: ApiRequest.ApiObserver<DailyTaskResultBean.Result>) {
        api.getWithdrawInfo(header(), emptyMap()).enqueueTo(observer)
    }

    /** The home RTA target's one-off withdraw (paid once, refused after). */
    fun getTargetWithdrawResult(observer: ApiRequest.ApiObserver<TargetWithdrawResultBean>) {
        api.getHomeTargetWithdraw(header(), emptyMap()).enqueueTo(observer)
    }

    /** Whether this user is an RTA target. */
    fun checkRtaTarget(observer: ApiRequest.ApiObserver<com.garrilix.common.bean.RtaIsTargetBean>) {
        api.checkRtaTarget(header(), emptyMap()).enqueueTo(observer)
    }

    /** The 百元 cash-red ticker rows for this user id. */
    fun getBaiYuanRoll(uid: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.BaiYuanListBean>) {
        api.getBaiYuanRoll(header(), mapOf("uid" to uid.orEmpty())).enqueueTo(observer)
    }

    /** The walk home's rows (typed rows and the header's seconds count). */
    fun getNewHomeList(uid: String?, observer: ApiRequest.ApiObserver<Any>) {
        api.getNewHomeList(header(), mapOf("uid" to uid.orEmpty())).enqueueTo(observer)
    }

    /** The walk home header's task bubbles. */
    fun getHeaderTasks(uid: String?, observer: ApiRequest.ApiObserver<List<com.garrilix.common.bean.walk.MainHeaderTaskBean>>) {
        api.getHeaderTasks(header(), mapOf("uid" to uid.orEmpty())).enqueueTo(observer)
    }

    /** The walk home's sign reward (index 0). */
    fun getSignReward(uid: String?, index: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.SignRewardBean>) {
        api.getSignReward(header(), mapOf("uid" to uid.orEmpty(), "index" to index.orEmpty())).enqueueTo(observer)
    }

    /** The walk home's flow reward (other indexes). */
    fun getFlowReward(uid: String?, index: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.FlowRewardBean>) {
        api.getFlowReward(header(), mapOf("uid" to uid.orEmpty(), "index" to index.orEmpty())).enqueueTo(observer)
    }

    /** Reports today's steps. */
    fun getStepCount(observer: ApiRequest.ApiObserver<BaseRequestModel>) {
        api.getStepCount(header(), emptyMap()).enqueueTo(observer)
    }

    /** The walk home's withdraw info (balance, smallest amount). */
    fun getHomeWithdrawInfo(observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo>) {
        api.getHomeWithdrawInfo(header(), emptyMap()).enqueueTo(observer)
    }

    /** Checks a captcha's validate string. */
    fun verifyCaptcha(validate: String?, captcha_id: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.YiDunVerifyBean>) {
        api.verifyCaptcha(header(), mapOf("validate" to validate.orEmpty(), "captchaId" to captcha_id.orEmpty())).enqueueTo(observer)
    }

    /** Reports a one-key login task. */
    fun reportOneKeyLogin(uid: String?, index: String?, num: String?, observer: ApiRequest.ApiObserver<BaseRequestModel>) {
        api.reportOneKeyLogin(header(), mapOf("uid" to uid.orEmpty(), "index" to index.orEmpty(), "num" to num.orEmpty())).enqueueTo(observer)
    }

    /** Withdraws the walk home's withdraw item id (t: its type). */
    fun homeWithdraw(uid: String?, id: String?, t: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.WithdrawResult>) {
        api.homeWithdraw(header(), mapOf("uid" to uid.orEmpty(), "id" to id.orEmpty(), "t" to t.orEmpty())).enqueueTo(observer)
    }

    /** The day's gold subsidy. */
    fun getGoldSubsidy(uid: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.GoldBean>) {
        api.getGoldSubsidy(header(), mapOf("uid" to uid.orEmpty())).enqueueTo(observer)
    }

    /** A task's status (its gold). */
    fun getTaskStatus(uid: String?, tid: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.GoldBean>) {
        api.getTaskStatus(header(), mapOf("uid" to uid.orEmpty(), "tid" to tid.orEmpty())).enqueueTo(observer)
    }

    /** Claims a task's reward. */
    fun getTaskReward(tid: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.GoldBean>) {
        api.getHomeTaskReward(header(), mapOf("tid" to tid.orEmpty())).enqueueTo(observer)
    }

    /** Reports an ad's ecpm for its gold. */
    fun reportEcpm(ecpm: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.GoldBean>) {
        api.reportEcpm(header(), mapOf("ecpm" to ecpm.orEmpty())).enqueueTo(observer)
    }

    /** Reports a reward record (did) for its gold. */
    fun reportDid(uid: String?, did: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.GoldBean>) {
        api.reportDid(header(), mapOf("uid" to uid.orEmpty(), "did" to did.orEmpty())).enqueueTo(observer)
    }

    /** The ad timer's gold. */
    fun getAdTimerGold(observer: ApiRequest.ApiObserver<com.garrilix.common.bean.GoldBean>) {
        api.getAdTimerGold(header(), emptyMap()).enqueueTo(observer)
    }

    /** Submits a payment. */
    fun submitPay(pay_type: String?, prepay: String?, rule_id: String?, money: String?, observer: ApiRequest.ApiObserver<BaseRequestModel>) {
        api.submitPay(header(), mapOf("pay_type" to pay_type.orEmpty(), "prepay" to prepay.orEmpty(), "rule_id" to rule_id.orEmpty(), "money" to money.orEmpty())).enqueueTo(observer)
    }

    /** Claims the new-user red packet (once). */
    fun getNewUserRedPacket(token: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.RedPacketBean>) {
        api.getNewUserRedPacket(header(), mapOf("token" to token.orEmpty())).enqueueTo(observer)
    }

    /** The walk home's seven-day sign-in. */
    fun getSignInData(observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.SignInDataHomeBean>) {
        api.getSignInData(header(), emptyMap()).enqueueTo(observer)
    }

    /** Signs in today and withdraws the day's money. */
    fun signInWithdraw(token: String?, money: String?, did: String?, type: String?, id: String?, pay_type: String?, observer: ApiRequest.ApiObserver<com.garrilix.common.bean.walk.WithdrawResult>) {
        api.signInWithdraw(header(), mapOf("token" to token.orEmpty(), "money" to money.orEmpty(), "did" to did.orEmpty(), "type" to type.orEmpty(), "id" to id.orEmpty(), "pay_type" to pay_type.orEmpty())).enqueueTo(observer)
    }

    /** The free energy (getuserlive). */
    fun getTakeLives(observer: ApiRequest.ApiObserver<com.garrilix.common.bean.qcjb.TakeLivesBean.Result>) {
        api.getTakeLives(header(), emptyMap()).enqueueTo(observer)
    }

    /** Grants a random-withdraw chance of the type (Users/hqsjjetxjh). */
    fun getUserRewardInfo(type: String, observer: ApiRequest.ApiObserver<BaseRequestModel>) {
        api.getUserRewardInfo(header(), mapOf("type" to type)).enqueueTo(observer)
    }

    /** Signs the user up for the limited challenge (chuangguan/baoming). */
    fun signUpActivity(observer: ApiRequest.ApiObserver<com.garrilix.common.bean.qcjb.SignupActivityBean.Result>) {
        api.signUpActivity(header(), emptyMap()).enqueueTo(observer)
    }

    companion object {
        const val KEY_USER_TOKEN = "KEY_USER_TOKEN"

        /** Built on first use, against the base URL setting api_base_url; replies come on the main thread. */
        val api: AppApiService by lazy {
            val main = Handler(Looper.getMainLooper())
            Retrofit.Builder()
                .baseUrl(JlApp.instance.getString(R.string.api_base_url))
                .callbackExecutor { main.post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppApiService::class.java)
        }

        @JvmStatic
        fun request(owner: Any?): NetworkRequest = NetworkRequest(owner)

        @JvmStatic
        fun of(owner: Any?): NetworkRequest = NetworkRequest(owner)

        /** The HEADER value by which the backend knows this install: made once, then kept. */
        fun header(): String {
            var token = MmkvStore.getString(KEY_USER_TOKEN)
            if (token.isEmpty()) {
                token = UUID.randomUUID().toString()
                MmkvStore.putString(KEY_USER_TOKEN, token)
            }
            return token
        }
    }
}

/** Sends the call; a reply with code 200 is the observer's data, any other reply or a failure its error. */
internal fun <T> Call<QdResponse<T>>.enqueueTo(observer: ApiRequest.ApiObserver<in T>) {
    enqueue(object : Callback<QdResponse<T>> {
        override fun onResponse(call: Call<QdResponse<T>>, response: Response<QdResponse<T>>) {
            val body = response.body()
            if (body != null && body.code == 200) {
                observer.onSuccess(body.data, body.code, body.msg)
            } else {
                observer.onError(true, body?.code ?: response.code(), body?.msg ?: response.message())
            }
        }

        override fun onFailure(call: Call<QdResponse<T>>, t: Throwable) {
            observer.onError(false, -1, t.message)
        }
    })
}
