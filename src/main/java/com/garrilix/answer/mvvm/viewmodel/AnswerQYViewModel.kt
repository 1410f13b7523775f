/*
 * Holds the state of an answer-game screen and the server replies for it as LiveData for a view to
 * observe. Each request method starts one call through ApiObserver.from(this) and passes in an
 * observer whose lambdas store the reply or the failure in a field. The methods share no state
 * beyond these fields, and none of them needs to be called before another. Repeating a request
 * overwrites the field, so observers see only the latest reply.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiObserver

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CallbackObserver
import unnamed.ResultObserver
import unnamed.UserInfoHolder

class AnswerQYViewModel :BaseViewModel(){

    /**
     * Each String and Boolean field starts as "" or false through the MutableLiveData(value)
     * constructor, so an observer added before any write gets that default at once. No request
     * method in this class writes to these fields.
     */
    val statusMessage =  MutableLiveData("")
    val title =  MutableLiveData("")
    val loading =  MutableLiveData(false)
    val subtitle =  MutableLiveData("")
    val answerText =  MutableLiveData("")
    val hint =  MutableLiveData("")
    val visible =  MutableLiveData(true)
    val signedIn =  MutableLiveData(false)
    val signInTip =  MutableLiveData("")
    val finished =  MutableLiveData(false)
    val dailyTaskText =  MutableLiveData("")
    val rewardText =  MutableLiveData("")
    val adEnabled =  MutableLiveData(false)
    val levelText =  MutableLiveData("")


    /**
     * These response fields start with no value, so their observers fire only after a matching
     * request has stored a reply or a failure.
     */
    val questionIdiom =  MutableLiveData<QuestionIdiomBean>()
    val addLifeError =  MutableLiveData<RequestFailModel>()
    val liveBean =  MutableLiveData<LiveBean>()
    val passRedError =  MutableLiveData<RequestFailModel>()
    val redPackage =  MutableLiveData<RedPackageBean>()
    val openNotifyError =  MutableLiveData<RequestFailModel>()
    val answerUserInfo =  MutableLiveData<AnswerUserInfoBean>()
    val answerResult =  MutableLiveData<AnswerResultBean>()
    val answerError =  MutableLiveData<RequestFailModel>()

    val passRedResult =  MutableLiveData<BaseRequestModel>()
    val signedInError =  MutableLiveData<RequestFailModel>()
    val signInList =  MutableLiveData<AnswerSignInBean.Result>()
    val signInResult =  MutableLiveData<SignInResultBean.Result>()
    val dailyTaskResult =  MutableLiveData<DailyTaskResultBean.Result?>()
    val answerBack =  MutableLiveData<AnswerBackBean>()
    val openNotifyResult =  MutableLiveData<BaseRequestModel>()


//    加一次生命
    fun requestAddLife(){
        // ResultObserver takes a success lambda first and a failure lambda second; the failure
        // lambda receives a RequestFailModel.
        ApiObserver.from(this).addLife(ResultObserver<LiveBean,RequestFailModel>({
            liveBean.value = it
        }){
            passRedError.value = it
        })
    }
//    通关红包
    fun requestPassRed(passLevel:String){
        // The user id is read from UserInfoHolder each time this is called, so it matches the user
        // at request time and not at view-model creation.
        ApiObserver.from(this).passRed(UserInfoHolder.instance.getUserId(),passLevel, ResultObserver<RedPackageBean,RequestFailModel>({
            redPackage.value = it
        }){
            openNotifyError.value = it
        })
    }

//    签到，失败时不处理
    fun requestAnswerSignIn(type:String,day:String){
        // The failure lambda is empty, so signInResult keeps its last value; an observer cannot
        // tell a failed call from no call.
        ApiObserver.from(this).answerSignIn(type,day, ResultObserver<SignInResultBean.Result,RequestFailModel>({
            signInResult.value = it
        }){
        })
    }

//    设置消息推送
    fun requestOpenNotify(s: String?) {
         // Both branches show a toast. On failure null is stored, so observers of openNotifyResult
         // must treat null as "not set".
         ApiObserver.from(this).openNotify(s, ResultObserver<BaseRequestModel,RequestFailModel>({
             ToastHelper.showToast("设置成功！")
             openNotifyResult.value = it
         }){
             ToastHelper.showToast(it.errMsg)
             openNotifyResult.value = null
         })
    }
//    答题返回，失败时置空
    fun requestAnswerBack(){
        ApiObserver.from(this).answerBack(ResultObserver<AnswerBackBean,RequestFailModel>({
            answerBack.value = it
        }){
            // Storing null on failure lets an observer react to the failure. It must therefore
            // check for null before using the bean.
            answerBack.value = null
        })
    }

//    加载答题结果
    fun loadAnswer(questions_id:String,questions_num:String,video:String){
        // The question id, question number and video flag are passed on unchanged as strings,
        // together with the current user id.
        ApiObserver.from(this).loadAnswer(UserInfoHolder.instance.getUserId(),questions_id,questions_num,video, ResultObserver<AnswerResultBean,RequestFailModel>({
            answerResult.value = it
        }){
            answerError.value = it
        })
    }

//    加载用户信息
    fun getUserInfo(){
        // CallbackObserver takes only a success lambda here, so a failed call leaves
        // answerUserInfo unchanged and sends nothing to observers.
        ApiObserver.from(this).userInfo(CallbackObserver<AnswerUserInfoBean> {
            answerUserInfo.value = it
        })
    }

    fun requestDailyTaskFinishResult() {
        // dailyTaskResult is declared nullable so that the failure branch can store null, which
        // observers read as "no result".
        ApiObserver.from(this).dailyTaskFinish(ResultObserver<DailyTaskResultBean.Result,RequestFailModel>({
            dailyTaskResult.value = it
        }){
            dailyTaskResult.value = null
        })

    }

//    签到情况，失败时不处理
    fun requestAnswerSignInList(){
        // As with the sign-in request, failures are ignored and signInList keeps its last value.
        ApiObserver.from(this).answerSignInList(ResultObserver<AnswerSignInBean.Result,RequestFailModel>({
            signInList.value = it
        }){
        })
    }


    fun fastAdPass() {
        // The reply is stored as a plain BaseRequestModel. Its contents are not checked here, so
        // observers decide what a reply means.
        ApiObserver.from(this).fastAdPass(ResultObserver<BaseRequestModel,RequestFailModel>({
            passRedResult.value = it
        }){
            signedInError.value = it
        })
    }

    fun  requestQuestionIdiom() {
        ApiObserver.from(this).questionIdiom(ResultObserver<QuestionIdiomBean,RequestFailModel>({
            questionIdiom.value = it
        }){
            addLifeError.value = it
        })
    }

}
