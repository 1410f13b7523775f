/*
 * Supplies home-screen step data to a ModelPresenter, tagging each result with dataRequestType or
 * timeRequestType. The first loadData call shows cached or default data from CacheHomeDataUtil.
 * After 1.5 s it requests fresh data if ClickUtils allows. Later calls go straight to
 * RequestHelper with this object as callback, and responses are cached again.
 */
package com.garrilix.walk.home.model

import android.text.TextUtils
import com.google.gson.Gson
import com.garrilix.common.app.AppExitHelper
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.consdef.ModelRequestType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLog
import unnamed.ModelPresenter

class NewHomeStepModel(private val mPresenter: ModelPresenter<Any>) : RequestHelper.Callback<Any?> {

    val dataRequestType: Int = ModelRequestType.NEW_HOME_STEP_MODEL_DATA.ordinal
    val timeRequestType: Int = ModelRequestType.NEW_HOME_STEP_MODEL_TIME.ordinal

    private val requestHelper = RequestHelper()

    /**
     * Cleared on the first loadData call, so only that call takes the cache path.
     */
    private var firstLoad = true

    private fun loadForRoom(uid: String?) {
        GlobalScope.launch {
            val list = CacheHomeDataUtil.getCachedList()
            AppLog.d(
                "NewHomeStepModel", "CacheHomeDataUtil.list.size== ${list?.size}",
            )
            // Falls back to the default list when the cache is null or empty; only if that is
            // empty too is the network asked at once.
            val homeData = if (CacheHomeDataUtil.getCachedList().isNullOrEmpty()) {
                CacheHomeDataUtil.getDefaultList()
            } else {
                CacheHomeDataUtil.getCachedList()
            }
            withContext(Dispatchers.Main) {
                if (homeData.isNullOrEmpty()) {
                    // firstLoad is already false here, so this call goes to requestHelper rather
                    // than back into loadForRoom.
                    loadData(uid)
                } else {
                    mPresenter.onSuccess(homeData, dataRequestType)
                    mPresenter.onSuccess(CacheHomeDataUtil.getCount(), timeRequestType)
                }
            }
            // The cached list shows first; the refresh is skipped if ClickUtils.isAllowed()
            // returns false.
            delay(1500L)
            if (ClickUtils.isAllowed()) {
                loadData(uid)
            }
        }
    }

    fun loadData(uid: String?) {
        if (firstLoad) {
            firstLoad = false
            loadForRoom(uid)
        } else {
            requestHelper.request(uid, this)
        }
    }

    override fun onError(isError: Boolean, code: Int, errMsg: String) {
        mPresenter.onError(errMsg, dataRequestType)
        // On code 11007 any message is toasted and the app exits; other codes only reach the
        // presenter.
        if (code == 11007) {
            if (!TextUtils.isEmpty(errMsg)) ToastUtils.showToast(errMsg)
            AppExitHelper.getInstance().exit()
        }
    }

    override fun onSuccess(data: Any?, status: Int, msg: String) {
        // A null payload reaches the presenter neither as success nor as error.
        if (data == null) return
        // Serialised to JSON once, so the same string is parsed for the presenter and then stored.
        val json = Gson().toJson(data)
        mPresenter.onSuccess(CacheHomeDataUtil.parseHomeData(json), dataRequestType)
        mPresenter.onSuccess(CacheHomeDataUtil.getCount(), timeRequestType)
        // Saved after the presenter is notified, so a later first load reads this response from
        // the cache.
        CacheHomeDataUtil.saveHomeData(json)
    }
}
