/*
 * HomeActivity's steps tab (index 5, the old step page): the battery card over the old home list,
 * HomeStepView with its HomeTaskPresenter. HomeActivity is the list's HomeStepCallback. The list is
 * created, resumed and destroyed with the tab and reloads after a task's gold was claimed; the
 * battery card follows the charger events BatteryStateReceiver posts.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.bean.walk.TaskRewardEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.HomeTaskPresenter
import com.garrilix.walk.home.view.BatteryView
import com.garrilix.walk.home.view.HomeStepView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomeStepCallback

class HomeStepTabFragment : Fragment() {

    var stepView: HomeStepView? = null
        private set
    var batteryView: BatteryView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_home_step_tab, container, false)
        batteryView = root.findViewById(R.id.battery_view)
        lateinit var view: HomeStepView
        val presenter = HomeTaskPresenter(object : HomeTaskPresenter.View {
            override fun onDataLoaded(items: MutableList<Any>) = view.onDataLoaded(items)

            override fun onLoadFailed(error: String) = view.onLoadFailed(error)
        })
        view = HomeStepView(requireActivity(), presenter, requireActivity() as HomeStepCallback)
        view.onCreateView(savedInstanceState)
        root.findViewById<FrameLayout>(R.id.step_content).addView(view.rootView)
        stepView = view
        EventBus.getDefault().register(this)
        return root
    }

    override fun onResume() {
        super.onResume()
        stepView?.onResume()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        stepView?.stopFloatingWidget()
        stepView?.onDestroy()
        stepView = null
        super.onDestroyView()
    }

    /** Loads the list again from its first page. */
    fun reload() {
        stepView?.loadFirstPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatteryChange(event: BatteryChangeEvent) {
        batteryView?.updateBatteryUI(event.status)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskReward(event: TaskRewardEvent) {
        reload()
    }
}
