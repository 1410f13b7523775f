/*
 * Declares the app's backend calls for Retrofit. Each call is a form-encoded POST whose body comes
 * from the field map and whose HEADER request header carries the given string. Each method returns
 * an unexecuted Call, which the caller must execute or enqueue. Every response is wrapped in
 * QdResponse around a result type specific to that endpoint. Paths are relative to the client's
 * base URL, and several endpoints share a path or a result type, so the method chosen decides how
 * a reply is parsed.
 */
package unnamed

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.tx.UserWalletBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.ApplyWithdrawBean
import com.garrilix.common.bean.qcjb.BindMobileBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.HomeListBean
import com.garrilix.common.bean.walk.TaskRewardBean
import com.garrilix.common.bean.walk.ZfbAuthBean
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreMusicBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.common.model.callshow.ToolMusicRankModel
import com.garrilix.common.model.callshow.ToolMusicSelectedModel
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations; changing a path or return type
 * changes what the server is asked and how its JSON is read.
 */
interface AppApiService {

    /**
     * Shares SignInResultBean.Result with getSignInResult, so both sign-in paths are parsed into
     * the same shape.
     */
    @FormUrlEncoded
    @POST("Sign/cycgqd")
    fun getSignIn(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SignInResultBean.Result>>

    /**
     * Belongs to the same path group as sendVerifyCode, oneClickYiDunAuth and getYiDunErrorRecord,
     * each with its own result type.
     */
    @FormUrlEncoded
    @POST("Yidun/verify")
    fun verifyYiDun(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<YiDunVerifyBean.Result>>

    /**
     * The caller supplies every form field; nothing is added here beyond the header.
     */
    @FormUrlEncoded
    @POST("Ranking/getRank")
    fun getRank(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<RankBean.Result>>

    /**
     * Requests a code and parses SendCodeBean.Result; bindPhone is a separate call.
     */
    @FormUrlEncoded
    @POST("Yidun/sendCode")
    fun sendVerifyCode(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SendCodeBean.Result>>

    /**
     * applyWithdraw and getWithdrawCode are separate endpoints with their own result types.
     */
    @FormUrlEncoded
    @POST("Withdraw/cycgtx")
    fun getWithdrawResult(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<WithdrawResultBean.Result>>

    /**
     * Parses WechatAuthBean directly rather than a nested Result type, unlike most calls here.
     */
    @FormUrlEncoded
    @POST("Users/bindwx")
    fun bindWechat(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<WechatAuthBean>>

    /**
     * Same path as getAlipayAuthInfo but parsed as ZfbAuthBean; the two methods differ only in
     * result type.
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getAlipayAuthStr(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<ZfbAuthBean>>

    /**
     * Parses DailyTaskResultBean.Result from a path in the withdraw group.
     */
    @FormUrlEncoded
    @POST("Withdraw/mrrwtxInfo")
    fun getWithdrawInfo(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<DailyTaskResultBean.Result>>

    /**
     * Same path group as verifyYiDun; parses YIDunAuthBean.Result.
     */
    @FormUrlEncoded
    @POST("Yidun/oneclick")
    fun oneClickYiDunAuth(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<YIDunAuthBean.Result>>

    /**
     * First of the chuangguan calls, which follow the same header and form-body rules as every
     * other call.
     */
    @FormUrlEncoded
    @POST("chuangguan/userindex")
    fun getAnswerHome(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerHomeBean.Result>>

    /**
     * Shares AnswerSignInBean.Result with getAnswerSignInPage, so both replies are read into that
     * shape.
     */
    @FormUrlEncoded
    @POST("Sign/cycgqdym")
    fun getSignInYm(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerSignInBean.Result>>

    /**
     * Sign-up submission, read as SignupActivityBean.Result.
     */
    @FormUrlEncoded
    @POST("chuangguan/baoming")
    fun signUpActivity(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SignupActivityBean.Result>>

    /**
     * The four ChongdianTool calls each parse a distinct model type.
     */
    @FormUrlEncoded
    @POST("ChongdianTool/cdwtnph")
    fun getToolMusicRank(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<ToolMusicRankModel.Result>>

    /**
     * Sits in the same tool group as getToolMusicRank.
     */
    @FormUrlEncoded
    @POST("ChongdianTool/cdwtngd")
    fun getToolMusicSelected(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<ToolMusicSelectedModel.Result>>

    /**
     * Returns plain BaseRequestModel, as authAlipayUser and clearUser do, so no typed payload is
     * read.
     */
    @FormUrlEncoded
    @POST("Users/hqsjjetxjh")
    fun getUserRewardInfo(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /**
     * Parses ToolWalkUserModel.Result, a type from the walk model package.
     */
    @FormUrlEncoded
    @POST("ChongdianTool/cdwtnMy")
    fun getToolWalkUser(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<ToolWalkUserModel.Result>>

    /**
     * Video search and collection calls both parse VideoTypeListBean.Result.
     */
    @FormUrlEncoded
    @POST("KeXunShiPing/searchvr")
    fun searchVideoVr(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<VideoTypeListBean.Result>>

    /**
     * Parsed as AnswerRollingBean.Result.
     */
    @FormUrlEncoded
    @POST("chuangguan/broadcast")
    fun getAnswerRolling(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerRollingBean.Result>>

    /**
     * The store and cancel calls for music both parse StoreMusicBean directly, without a nested
     * Result.
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeYinYue")
    fun getStoreMusic(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<StoreMusicBean>>

    /**
     * Same path as getStoreMusicList; this variant reads the reply as SoundTypeListBean.Result.
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeYinYueList")
    fun getStoreSoundList(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SoundTypeListBean.Result>>

    /**
     * Shares its result type with getSignInYm.
     */
    @FormUrlEncoded
    @POST("chuangguan/signinpage")
    fun getAnswerSignInPage(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerSignInBean.Result>>

    /**
     * Withdrawal application in the chuangguan group, read as ApplyWithdrawBean.Result.
     */
    @FormUrlEncoded
    @POST("chuangguan/txapply")
    fun applyWithdraw(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<ApplyWithdrawBean.Result>>

    /**
     * The store and cancel calls for video both parse StoreVideoBean.
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeVedio")
    fun getStoreVideo(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<StoreVideoBean>>

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path segment in
     * the base URL.
     */
    @FormUrlEncoded
    @POST("/Index/appUpdate")
    fun checkAppUpdate(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<UpdateInfoBean>>

    /**
     * Parses AnswerQYResultBean.Result.
     */
    @FormUrlEncoded
    @POST("chuangguan/getcgresult")
    fun getAnswerQyResult(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerQYResultBean.Result>>

    /**
     * Parses YiDunVerifyErrorBean.Result, a different type from the one verifyYiDun uses.
     */
    @FormUrlEncoded
    @POST("Yidun/errRecord")
    fun getYiDunErrorRecord(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<YiDunVerifyErrorBean.Result>>

    /**
     * The path has no group prefix, so it sits directly under the base URL.
     */
    @FormUrlEncoded
    @POST("getuserlive")
    fun getTakeLives(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<TakeLivesBean.Result>>

    /**
     * Returns BaseRequestModel only, with no typed payload.
     */
    @FormUrlEncoded
    @POST("AliPay/userAuth")
    fun authAlipayUser(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /**
     * Same path as getStoreSoundList but read as VideoTypeListBean.Result, so the caller's choice
     * of method decides the parsed type.
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeYinYueList")
    fun getStoreMusicList(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<VideoTypeListBean.Result>>

    /**
     * Parses BindMobileBean.Result.
     */
    @FormUrlEncoded
    @POST("Users/bindPhone")
    fun bindPhone(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BindMobileBean.Result>>

    /**
     * Sound collection, search and store-list calls all parse SoundTypeListBean.Result.
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/qcolres")
    fun getSoundCollection(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SoundTypeListBean.Result>>

    /**
     * Shares SignInResultBean.Result with getSignIn.
     */
    @FormUrlEncoded
    @POST("chuangguan/signed")
    fun getSignInResult(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SignInResultBean.Result>>

    /**
     * Parsed as SoundTypeBean.Result; getVideoColumns is the video counterpart.
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/lanMuZiYuan")
    fun getSoundColumns(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SoundTypeBean.Result>>

    /**
     * Its result type matches getSoundCollection.
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/search")
    fun searchSounds(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SoundTypeListBean.Result>>

    /**
     * Parsed as ToolMainMusicModel.Result.
     */
    @FormUrlEncoded
    @POST("ChongdianTool/cdwtnFirst")
    fun getToolMainMusic(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<ToolMainMusicModel.Result>>

    /**
     * getTaskList uses GameTaskBean.Result instead of this result type.
     */
    @FormUrlEncoded
    @POST("Task/getTaskRed")
    fun getTaskReward(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<GameTaskResultBean.Result>>

    /**
     * Shares StoreVideoBean with getStoreVideo.
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/quxiaoStoreVedio")
    fun cancelStoreVideo(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<StoreVideoBean>>

    /**
     * Parses AnswerWithdrawBean.Result from a withdraw path.
     */
    @FormUrlEncoded
    @POST("Withdraw/cgtxym")
    fun getWithdrawCode(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerWithdrawBean.Result>>

    /**
     * Parsed as SoundHotListBean.Result.
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/qskw")
    fun getSoundHotList(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<SoundHotListBean.Result>>

    /**
     * Shares StoreMusicBean with getStoreMusic.
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/quxiaoStoreYinYue")
    fun cancelStoreMusic(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<StoreMusicBean>>

    /**
     * Same result type as searchVideoVr.
     */
    @FormUrlEncoded
    @POST("KeXunShiPing/qcolresvr")
    fun getVideoCollectionVr(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<VideoTypeListBean.Result>>

    /**
     * Counterpart to getSoundColumns, parsed as VideoTypeBean.Result.
     */
    @FormUrlEncoded
    @POST("KeXunShiPing/lanMuZiYuan")
    fun getVideoColumns(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<VideoTypeBean.Result>>

    /**
     * Parsed as GameTaskBean.Result.
     */
    @FormUrlEncoded
    @POST("Task/taskList")
    fun getTaskList(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<GameTaskBean.Result>>

    /**
     * Returns BaseRequestModel only.
     */
    @FormUrlEncoded
    @POST("Users/clearUser")
    fun clearUser(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /**
     * The video reward widget's gold pre-fetch (field token): the round's gold and task_id.
     */
    @FormUrlEncoded
    @POST("Dp/rewardGold")
    fun getDpRewardGold(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.DpRewardGoldData>>

    /**
     * The video reward round's result (fields token, task_id, result: "2" claimed, "1" not).
     */
    @FormUrlEncoded
    @POST("Dp/rewardReport")
    fun reportDpReward(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.DpRewardData>>

    /**
     * A web page's data for the video reward widget (fields token, url, data); nothing read.
     */
    @FormUrlEncoded
    @POST("Dp/webData")
    fun sendDpWebData(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /**
     * Same path as getAlipayAuthStr, read as AlipayAuthBean.Result.
     */
    @FormUrlEncoded
    @POST("AliPay/authStr")
    fun getAlipayAuthInfo(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AlipayAuthBean.Result>>


    /**
     * The app's config for this user (AppConfigBean), asked once by the launcher's login page.
     */
    @FormUrlEncoded
    @POST("Index/appConfig")
    fun getAppConfig(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.AppConfigBean>>

    /**
     * The login page's one-time RTA payout to the bound Alipay account.
     */
    @FormUrlEncoded
    @POST("Withdraw/loginTargetTx")
    fun getLoginTargetWithdraw(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<TargetWithdrawResultBean>>

    /**
     * The me tab's list (field page, from 1): typed rows, see HomeListBean.
     */
    @FormUrlEncoded
    @POST("Index/meList")
    fun getHomeMeList(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<HomeListBean.Result>>

    /**
     * The old home step page's list (field type: 2 first load, 1 pull): typed rows, see HomeListBean.
     */
    @FormUrlEncoded
    @POST("Index/homeList")
    fun getHomeTaskList(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<HomeListBean.Result>>

    /**
     * Claims a walk list task's gold (field type: the task url's type).
     */
    @FormUrlEncoded
    @POST("Task/walkTaskRed")
    fun getWalkTaskReward(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<TaskRewardBean>>

    /*
     * The answer game's requests (chosen paths): the current question, the judged answer, a life
     * added, a level-pass red packet, the notify switch, the back popup, the user line, a fast pass.
     */
    @FormUrlEncoded
    @POST("chuangguan/question")
    fun getQuestion(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<QuestionIdiomBean>>

    @FormUrlEncoded
    @POST("chuangguan/answer")
    fun submitAnswer(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerResultBean>>

    @FormUrlEncoded
    @POST("chuangguan/addlive")
    fun addLife(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<LiveBean>>

    @FormUrlEncoded
    @POST("chuangguan/passred")
    fun passRed(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<RedPackageBean>>

    @FormUrlEncoded
    @POST("chuangguan/opennotify")
    fun openNotify(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    @FormUrlEncoded
    @POST("chuangguan/answerback")
    fun answerBack(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerBackBean>>

    @FormUrlEncoded
    @POST("chuangguan/userinfo")
    fun answerUserInfo(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<AnswerUserInfoBean>>

    @FormUrlEncoded
    @POST("chuangguan/fastpass")
    fun fastAdPass(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /** The withdraw-task dialog's wallet (Withdraw/cgtxym) as it reads it. */
    @FormUrlEncoded
    @POST("Withdraw/cgtxym")
    fun getUserWallet(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<UserWalletBean>>

    /** One withdraw of the withdraw-task dialog (Withdraw/cycgtx) as it reads it. */
    @FormUrlEncoded
    @POST("Withdraw/cycgtx")
    fun requestUserWithdraw(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<UserWithdrawResultBean>>
    /** Whether this user is an RTA target (RtaTargetChecker). */
    @FormUrlEncoded
    @POST("Index/rtaTarget")
    fun checkRtaTarget(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.RtaIsTargetBean>>

    /** The 百元 cash-red ticker rows (HomeModel.loadAdConfig). */
    @FormUrlEncoded
    @POST("Index/baiyuanRoll")
    fun getBaiYuanRoll(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.BaiYuanListBean>>

    /** The home RTA target's one-off withdraw (HomeRtaWithdrawDialog). */
    @FormUrlEncoded
    @POST("Withdraw/homeTargetTx")
    fun getHomeTargetWithdraw(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<TargetWithdrawResultBean>>

    /** The walk home's rows (typed rows and the header's seconds count). */
    @FormUrlEncoded
    @POST("Index/newHomeList")
    fun getNewHomeList(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<Any>>

    /** The walk home header's task bubbles. */
    @FormUrlEncoded
    @POST("Index/headerTasks")
    fun getHeaderTasks(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<List<com.garrilix.common.bean.walk.MainHeaderTaskBean>>>

    /** The walk home's sign reward (index 0). */
    @FormUrlEncoded
    @POST("Sign/homeSignReward")
    fun getSignReward(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.SignRewardBean>>

    /** The walk home's flow reward (other indexes). */
    @FormUrlEncoded
    @POST("Sign/flowReward")
    fun getFlowReward(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.FlowRewardBean>>

    /** Reports today's steps. */
    @FormUrlEncoded
    @POST("Index/stepCount")
    fun getStepCount(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /** The walk home's withdraw info (balance, smallest amount). */
    @FormUrlEncoded
    @POST("Withdraw/homeInfo")
    fun getHomeWithdrawInfo(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo>>

    /** Checks a captcha's validate string. */
    @FormUrlEncoded
    @POST("Yidun/verify")
    fun verifyCaptcha(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.YiDunVerifyBean>>

    /** Reports a one-key login task (its own path: Yidun/oneclick is the answer part's one-tap check). */
    @FormUrlEncoded
    @POST("Task/oneKeyReport")
    fun reportOneKeyLogin(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /** Withdraws the walk home's withdraw item id (t: its type). */
    @FormUrlEncoded
    @POST("Withdraw/homeTx")
    fun homeWithdraw(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.WithdrawResult>>

    /** The day's gold subsidy. */
    @FormUrlEncoded
    @POST("Sign/goldSubsidy")
    fun getGoldSubsidy(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.GoldBean>>

    /** A task's status (its gold). */
    @FormUrlEncoded
    @POST("Task/taskStatus")
    fun getTaskStatus(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.GoldBean>>

    /** Claims a task's reward. */
    @FormUrlEncoded
    @POST("Task/taskReward")
    fun getHomeTaskReward(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.GoldBean>>

    /** Reports an ad's ecpm for its gold. */
    @FormUrlEncoded
    @POST("Task/ecpm")
    fun reportEcpm(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.GoldBean>>

    /** Reports a reward record (did) for its gold. */
    @FormUrlEncoded
    @POST("Task/did")
    fun reportDid(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.GoldBean>>

    /** The ad timer's gold. */
    @FormUrlEncoded
    @POST("Task/adTimer")
    fun getAdTimerGold(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.GoldBean>>

    /** Submits a payment. */
    @FormUrlEncoded
    @POST("Pay/submit")
    fun submitPay(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<BaseRequestModel>>

    /** Claims the new-user red packet (once). */
    @FormUrlEncoded
    @POST("Users/newUserRed")
    fun getNewUserRedPacket(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.RedPacketBean>>

    /** The walk home's seven-day sign-in. */
    @FormUrlEncoded
    @POST("Sign/homeSignData")
    fun getSignInData(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.SignInDataHomeBean>>

    /** Signs in today and withdraws the day's money. */
    @FormUrlEncoded
    @POST("Sign/homeSignTx")
    fun signInWithdraw(@Header("HEADER") header: String, @FieldMap fields: Map<String, String>): Call<QdResponse<com.garrilix.common.bean.walk.WithdrawResult>>
}
