/*
 * Shows a bottom popup of game tasks split into two tabs, type 1 and type 2, fetched through
 * AnswerHomeViewModel and cached per type in mVm.clickTaskMap. getData requests the current tab,
 * and the gameTaskList observer passes each result to onListResult, which fills both the cache and
 * the adapter. Switching tabs goes through TypeTabListener and applyType, which either refetches
 * or replays the cached list through gameTaskList. A row's button acts on the task's status:
 * status 0 hands off to a navigation callback, and status 1 requests a reward that comes back in
 * onRewardResult.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ResultWrapper
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ClickStatistics
import unnamed.DensityUtil2

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), Retryable {

    /**
     * Records which row the pending reward request is for, so onRewardResult can update that row
     * once gameTaskResult delivers.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition: Int = -1
    /**
     * When set, the next switch to that tab fetches from the network instead of replaying the
     * cached list.
     */
    private var type1Pending = false
    private var type2Pending = false
    /**
     * Starts true so the first onShow fetches; it is set again when a sign-in task is tapped.
     */
    private var needsRefresh = true

    /**
     * Stays null until onCreate binds the layout, so every use before then is a no-op through the safe
     * calls.
     */
    private var binding: DialogGameTaskBinding? = null

    private val adapter = lazy { GameTaskAdapter() }

    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    /**
     * The binding holds this object as its retryListener, so a retry refetches the tab that is
     * currently selected.
     */
    override fun retry() {
        getData()
    }

    override fun onShow() {
        super.onShow()

        // Reload if any task in the list is still unfinished
        val hasDone = adapter.value.data.filter { it.status == 0 }.any()
        // The flag is only ever set here, so while the adapter holds any status-0 task, every onShow
        // call refetches.
        if (hasDone) needsRefresh = true

        if (needsRefresh) {
            needsRefresh = false
            getData()
        }

        // Mark the other tab for reloading when its cached tasks are still unfinished
        val currentType = binding?.type == 1
        // A null binding type counts as not 1, which makes the other tab 1.
        val otherType = if (currentType) 2 else 1
        if (mVm.clickTaskMap.isNotEmpty()) {
            val hasUnfinished = mVm.clickTaskMap[otherType]
                ?.filter { it.status == 0 }?.any() ?: false
            if (hasUnfinished) {
                if (otherType == 1) type1Pending = true else type2Pending = true
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // This must run before setupRecyclerView and observeViewModel, because both read binding.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let { b ->
            b.retryListener = this
            // Starting on tab 1 means the first getData requests "1".
            b.type = 1
            b.vm = mVm
            b.click = TypeTabListener()

            b.refreshLayout.setOnRefreshListener { onRefresh(b) }
        }

        setupRecyclerView()
        observeViewModel()
        getData()
    }

    private fun getData() {
        mVm.requestGameTaskList(binding?.type.toString())
    }

    private fun getGameTaskAdapter() = adapter.value

    private fun stopRefreshing(binding: DialogGameTaskBinding) {
        binding.refreshLayout.isRefreshing = false
    }

    private fun observeViewModel() {
        mVm.getGameTaskList().observe(this) { onListResult(it) }
        mVm.getGameTaskResult().observe(this) { onRewardResult(it) }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            val decor = LinearSpacingItemDecoration(DensityUtil2.dp2px(8), 0, false)
            addItemDecoration(decor)
            adapter = getGameTaskAdapter()
        }
        getGameTaskAdapter().addChildClickViewIds(R.id.stv_btn)
        getGameTaskAdapter().setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // A tap is ignored when ClickUtils.isValidClick() returns false.
        if (!ClickUtils.isValidClick()) return

        val data = getGameTaskAdapter().getItem(i)
        when (view.id) {
            R.id.stv_btn -> {
                when (data.status) {
                    0 -> {
                        when (data.type) {
                            2, 4, 7 -> { dismiss(); goAnswerListener() }
                            8 -> { dismiss(); goAnswerWithdraw() }
                            // needsRefresh is set so the list reloads on the next onShow after the
                            // sign-in flow.
                            1 -> { dismiss(); needsRefresh = true; goSignInListener() }
                        }
                    }
                    1 -> {
                        selectedTask = getGameTaskAdapter().getItem(i)
                        selectedPosition = i
                        ClickStatistics.getInstance().onEvent(JlApp.appContext, "cgtasklist_dlqbutton_click")
                        mVm.requestGameTaskRed(selectedTask?.id.toString())
                    }
                }
            }
        }
    }

    private fun onRefresh(b: DialogGameTaskBinding) {
        getData()
        // The spinner is forced off after 4000 ms even if no result arrives; onListResult turns it
        // off sooner when one does.
        b.root.postDelayed({ stopRefreshing(b) }, 4000)
    }

    private fun onRewardResult(result: GameTaskResultBean.Result?) {
        result?.let {
            // Both the adapter item and the cached entry at the same position become status 2, so
            // replaying the cache later keeps the task shown as claimed.
            selectedTask?.status = 2
            mVm.clickTaskMap[binding?.type]?.get(selectedPosition)?.status = 2
            getGameTaskAdapter().setData(selectedPosition, selectedTask!!)
            // Clearing the held value means any later delivery of it is null, and result?.let then
            // skips it.
            mVm.getGameTaskResult().setValue(null)
            ToastHelper.showToast("恭喜您领了${it.red}元")
            // If, for example, two status-1 tasks were claimable before this reward, one remains,
            // so the listener gets false and the popup stays open.
            if (getGameTaskAdapter().data.filter { it.status==1 }.isNotEmpty()){
                takeSuccessListener(false)
            }else{
                dismiss()
                takeSuccessListener(true)
            }
        }
    }

    private fun applyType(newType: Int) {
        // Tapping the tab that is already selected does nothing.
        if (binding?.type == newType) return
        binding?.type = newType

        // Both flags are cleared whichever tab triggered the refetch.
        if (newType == 1 && type1Pending || newType == 2 && type2Pending) {
            type1Pending = false
            type2Pending = false
            getData()
        } else if (!mVm.clickTaskMap[newType].isNullOrEmpty()) {
            // Replaying the cache through gameTaskList sends it down the same onListResult path as
            // a network result.
            val resultWrapper = ResultWrapper.success(GameTaskBean.Result(mVm.clickTaskMap[newType]))
            mVm.getGameTaskList().setValue(resultWrapper)
        } else {
            // The list stays hidden until a SUCCESS result shows it again.
            binding?.recyclerView?.gone()
            getData()
        }
    }

    private fun onListResult(resultWrapper: ResultWrapper<*>) {
        binding?.let {
            it.refreshLayout.isRefreshing = false
            it.setResult(resultWrapper)
        }
        when (resultWrapper.status) {
            Status.SUCCESS -> {
                binding?.recyclerView?.visible()
                val result = resultWrapper.data as GameTaskBean.Result?
                val taskList = result?.taskList
                // The cache is keyed by the current tab, and a null taskList is stored as null.
                mVm.clickTaskMap[binding?.type] = taskList
                getGameTaskAdapter().setList((resultWrapper.data as GameTaskBean.Result?)?.taskList)
            }

            Status.EMPTY -> {
                // With no cached tasks for this tab, the empty state set by setResult is left as
                // shown; otherwise the cached list replaces it.
                if (mVm.clickTaskMap[binding?.type].isNullOrEmpty()) {
                    return
                }

                getGameTaskAdapter().setList(mVm.clickTaskMap[binding?.type])
                binding?.recyclerView?.visible()
            }

            else -> {}
        }
    }

    inner class TypeTabListener {
        fun onFirstTab() {
            applyType(1)
        }

        fun onSecondTab() {
            applyType(2)
        }
    }
}
