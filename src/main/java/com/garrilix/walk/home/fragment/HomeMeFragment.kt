/*
 * HomeActivity's me tab (index 8): holds the me list, HomeMeView with its HomePresenter. The view's
 * root (games_center_view) is the tab's view; the user row opens the settings screen. The list
 * reloads on resume after a WeChat sync (refreshIfNeeded) and after a task's gold was claimed; its
 * events are unregistered with the tab's view.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.walk.TaskRewardEvent
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.HomeMeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMeFragment : Fragment() {

    var meView: HomeMeView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lateinit var view: HomeMeView
        val presenter = HomePresenter(object : HomePresenter.View {
            override fun showItems(items: MutableList<Any>) = view.showItems(items)

            override fun onLoadFailed(error: String) = view.onLoadFailed(error)
        })
        view = HomeMeView(requireActivity(), presenter) { view.startUserSettings() }
        view.initView(savedInstanceState)
        meView = view
        EventBus.getDefault().register(this)
        return view.gamesCenterView
    }

    override fun onResume() {
        super.onResume()
        meView?.refreshIfNeeded()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        meView?.unregisterEvents()
        meView = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskReward(event: TaskRewardEvent) {
        meView?.onRefresh()
    }
}
