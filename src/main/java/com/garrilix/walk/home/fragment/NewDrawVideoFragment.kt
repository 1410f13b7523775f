/*
 * Hosts an IDPWidget's fragment inside R.id.flDpWidget and passes this fragment's hidden, pause
 * and visibility changes on to it. The widget is built lazily on the first onResume by
 * DpWidgetPresenter, with the host activity as its DpRedRewardListener. Until then dpWidget is
 * null, so the forwarding overrides do nothing.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.ad.msdk.presenter.DpWidgetPresenter
import com.garrilix.common.base.BaseFragment
import com.garrilix.walk.R
import unnamed.DpRedRewardListener
import unnamed.ScreenUtil

class NewDrawVideoFragment : BaseFragment() {

    /**
     * Only ever set to true, so each fragment instance builds and attaches at most one widget.
     */
    private var hasInitWidget = false
    private var dpWidget: IDPWidget? = null

    private fun addDpWidgetFragment() {
        dpWidget?.getFragment()?.let {
            childFragmentManager.beginTransaction().replace(R.id.flDpWidget, it)
                .commitAllowingStateLoss()
            // The embedded fragment starts out not visible to the user until setUserVisibleHint
            // passes on the real visibility.
            it.setUserVisibleHint(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_new_draw_video, container, false)
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dpWidget?.getFragment()?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        dpWidget?.getFragment()?.onPause()
    }

    override fun onResume() {
        super.onResume()

        ScreenUtil.setupScreen(activity)

        if (!hasInitWidget) {
            // The cast throws ClassCastException if the host activity does not implement
            // DpRedRewardListener.
            dpWidget = DpWidgetPresenter(activity as DpRedRewardListener).createWidget()
            addDpWidgetFragment()
            hasInitWidget = true
            dpWidget?.getFragment()?.setUserVisibleHint(userVisibleHint)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dpWidget?.getFragment()?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
