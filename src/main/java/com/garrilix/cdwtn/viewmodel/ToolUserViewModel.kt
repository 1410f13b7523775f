/*
 * Supplies the personal-center screen. init seeds nickname with a placeholder and userId with
 * "ID:" plus the held user id. loadSettings turns the server's settings payload into the
 * about and tap lists and cached links, and checkNewVersion publishes update info.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.CacheUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.UserInfoHolder
import unnamed.MmkvStore

/**
 * 个人中心页面ViewModel
 */
class ToolUserViewModel : BaseViewModel() {

    val aboutList = MutableLiveData<List<ToolWalkUserModel.Result.About>>()

    val tapList = MutableLiveData<List<ToolWalkUserModel.Result.Tap>>()

    val updateInfo = MutableLiveData<UpdateInfoBean>()

    val nickname = MutableLiveData<String>()

    val userId = MutableLiveData<String>()

    val userImg = MutableLiveData<String>()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        nickname.value = "游客"
        userId.value = "ID:${UserInfoHolder.getInstance().getUserId()}"
    }

    fun loadSettings() {
        NetworkRequest.of(this).requestToolSetting(CallbackObserver { result ->
            result?.let {
                val list = ArrayList<ToolWalkUserModel.Result.About>()
                // Items matched by the listed texts are not shown; their url is saved in MmkvStore
                // under the key written here, which for the SDK-list and account-cancel entries
                // differs from the item text. The cache-clearing item is kept with a size
                // subtitle, the empty branch drops its item without storing anything, and every
                // other item is shown. For example, items [清除缓存, 用户协议, A] yield a displayed list
                // of [清除缓存, A].
                it.aboutList.forEach {
                    when (it.text) {
                        "撤回隐私协议授权" -> {
                        }
                        "第三方sdk列表" -> MmkvStore.putString("第三方SDK列表", it.url)
                        "应用权限说明" -> MmkvStore.putString("应用权限说明", it.url)
                        "注销账户" -> MmkvStore.putString("注销", it.url)
                        "清除缓存" -> {
                            it.subTitle = (CacheUtils.getTotalCacheSize(AppKT.Companion.getAppContext())) + "MB"
                            list.add(it)
                        }
                        "用户协议" -> MmkvStore.putString("用户协议", it.url)
                        "隐私政策" -> MmkvStore.putString("隐私政策", it.url)
                        else -> list.add(it)
                    }
                }
                aboutList.value = list
                userImg.value = it.userImg
                MmkvStore.putBoolean("IS_VIVO", it.isVivo)
                tapList.value = it.tapList
            }
        })
    }

    fun checkNewVersion(version: String) {
        // The result goes straight to updateInfo, without the null check used in
        // loadSettings.
        NetworkRequest.of(this).requestNewVersion(version, CallbackObserver { info: UpdateInfoBean? ->
            updateInfo.value = info
        })
    }

}
