/*
 * Builds a profile screen with two grids: a one-column settings list and a three-column feature
 * grid, both filled from LiveData on the view model. initData asks the view model to load its
 * settings, and createObserver passes each result to the matching adapter. Taps are routed by
 * comparing the tapped item's text label with fixed strings. The version check and the cache clear
 * report back through a toast or a dialog.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.cdwtn.ui.adapter.ToolUserAdapter
import com.garrilix.cdwtn.ui.adapter.ToolUserMoreAdapter
import com.garrilix.cdwtn.viewmodel.ToolUserViewModel
import com.garrilix.common.utils.CacheUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.VersionUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.qwcd.databinding.ToolFragmentUserBinding
import unnamed.ImageLoader
import unnamed.StatusBarHelper
import unnamed.ScreenUtil
import unnamed.UpdateDialogHelper

/**
 * @Description:    我的
 */
class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {

    /**
     * Created lazily on first use, so createObserver and initRefresh share the same instance.
     */
    private val toolUserAdapter: ToolUserAdapter by lazy { ToolUserAdapter() }
    private val toolUserMoreAdapter: ToolUserMoreAdapter by lazy { ToolUserMoreAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ClickProxy()
        // Sizes the spacer view to the device's status bar height so content starts below it.
        StatusBarHelper.setHeight(mDatabind.flTranslucent, ScreenUtil.getStatusBarHeight(mActivity))
        initRefresh()
    }

    /**
     * Reapplied on every resume, not only at creation, so the transparent status bar is restored
     * whenever the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        //透明沉浸式
        ScreenUtil.setTransparentStatusBar(mActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        // Triggers the loads whose results reach the LiveData observers registered in
        // createObserver.
        mViewModel.loadSettings()
    }

    override fun createObserver() {
        super.createObserver()
        //头像
        mViewModel.userImg.observe(
            viewLifecycleOwner
        ) { url: String? ->
            ImageLoader.loadImage(
                mActivity,
                url!!,
                mDatabind.ivHead
            )
        }
        //关于我们列表
        mViewModel.aboutList.observe(viewLifecycleOwner) { results ->
            //关于列表
            toolUserAdapter.setList(results)
        }
        mViewModel.tapList.observe(viewLifecycleOwner) { results ->
            //更多功能列表
            toolUserMoreAdapter.setList(results)
        }
        // A null result and a version equal to the local version code both produce the same toast.
        // Any other version code opens the update dialog.
        mViewModel.updateInfo.observe(viewLifecycleOwner) { updateInfoBean ->
            if (updateInfoBean == null) {
                ToastUtils.showText("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
            }
            if (updateInfoBean != null) {
                if (updateInfoBean!!.version != VersionUtils.getVersionCode()) {
                    UpdateDialogHelper().showUpdateDialog(this@ToolUserFragment, updateInfoBean)
                } else {
                    ToastUtils.showText("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
                }
            }
        }
    }

    inner class ClickProxy {

    }


    /**
    * 初始化列表及点击事件
    */
    private fun initRefresh() {
        // A GridLayoutManager with span 1 lays the items out as a single vertical column.
        mDatabind.rvUser.init(
            GridLayoutManager(context, 1),
            toolUserAdapter,
            false
        )
        // Routing relies on exact label text, so a label changed in the data no longer matches its
        // branch. Any unmatched item opens its own url in a web view, using its text as the title.
        toolUserAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            when(toolUserAdapter.data[i].text){
                "\u5173\u4e8e\u6211\u4eec"->{
                    startFragment(ToolAboutUsFragment())
                }
                "\u68c0\u6d4b\u66f4\u65b0" -> {
                    // Sends the local version code as a string. The answer arrives later through
                    // the updateInfo observer, not as a return value.
                    mViewModel.checkNewVersion(
                        VersionUtils.getVersionCode().toString()
                    )
                }
                "\u6e05\u9664\u7f13\u5b58" ->{
                    clearCache()
                }
                else->{
                    WebViewActivity.start(
                        mActivity,
                        toolUserAdapter.data[i].url,
                        toolUserAdapter.data[i].text,
                        true
                    )
                }
            }
        }


        // Span 3 places the feature items three per row.
        mDatabind.rvMore.init(
            GridLayoutManager(context, 3),
            toolUserMoreAdapter,
            false
        )
        // There is no else branch, so an item whose label matches none of these strings does
        // nothing.
        toolUserMoreAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            when(toolUserMoreAdapter.data[i].text){
                "\u6211\u7684\u6536\u85cf"->{
                    startFragment(ToolMyFavoriteFragment())
                }
                "\u5f69\u94c3"->{
                    WebViewActivity.start(mActivity,"https://iring.diyring.cc","\u5f69\u94c3",true)
                }
                "\u5145\u7535\u63d0\u793a\u97f3"->{
                     startFragment(ToolBatteryVoiceSettingFragment())
                }
                "\u5145\u7535\u89c6\u9891"->{
                     startFragment(ToolChargeVideoFragment())
                }
                "\u4e0b\u8f7d"->{
                    startFragment(ToolDownloadSoundFragment())
                }
            }
        }
    }


    /**
     * 清除缓存
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun clearCache() {
        // If clearAllCache throws, the success toast and the subtitle reset are skipped, and the
        // error is only printed.
        try {
            CacheUtils.clearAllCache(mActivity)
            ToastUtils.showSuccess("\u6e05\u9664\u6210\u529f")
            // Scans for the first item with the clear-cache label and sets its subtitle to "0MB".
            // The scan stops at that match, so any duplicate labels are left unchanged.
            for (i in toolUserAdapter.data.indices) {
                if (toolUserAdapter.data[i].text.equals(
                        "\u6e05\u9664\u7f13\u5b58"
                    )
                ) {
                    toolUserAdapter.data[i].subTitle ="0MB"
                    break
                }
            }
            // Redraws the whole list because the changed item's position is not kept.
            toolUserAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
