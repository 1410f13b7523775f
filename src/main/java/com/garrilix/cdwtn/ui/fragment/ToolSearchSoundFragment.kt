/*
 * Runs a search screen with a two-column grid of hot words, a list of past searches and three
 * result pages. Every search path (keyboard action, title-bar action, history label, hot word)
 * ends in doSearch. doSearch saves the keyword to history, hides the history list, publishes the
 * keyword through appViewModel().searchWord() and stores it under SEARCH_WORD, which onDestroy
 * resets. History is kept both in historyLabels and in MmkvStore under SEARCH_HISTORY, where an
 * empty string marks it as cleared.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.cdwtn.ui.adapter.ToolSoundHotAdapter
import com.garrilix.cdwtn.ui.dialog.DeleteSearchHistoryDialog
import com.garrilix.cdwtn.viewmodel.SearchSoundViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindViewPager2
import com.garrilix.mvvm.ext.initFragmentPager
import com.garrilix.mvvm.ext.initRecycler
import com.garrilix.qwcd.databinding.ToolFragmentSearchSoundBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MmkvStore
import unnamed.ScreenUtil

/**
 * 铃声搜索器
 */
class ToolSearchSoundFragment : BaseDbFragment<SearchSoundViewModel, ToolFragmentSearchSoundBinding>() {

    /**
     * Set by loadSearchHistory, addSearchHistory and clearSearchHistory; read when the input is
     * emptied to decide whether the history list reappears.
     */
    private var hasSearchHistory: Boolean = false

    inner class ProxyClick {
        fun clearKeyword() {
            mViewModel.keyword().setValue("")
        }

        fun showDeleteHistoryDialog() {
            val builder = XPopup.Builder(mActivity)
            // The callback passed to the dialog runs clearSearchHistory.
            val popupView: BasePopupView = DeleteSearchHistoryDialog(mActivity) {
                clearSearchHistory()
            }
            builder.asCustom(popupView)
            popupView.show()
        }

        fun enableSearchInput() {
            mDatabind.searchInput.setFocusable(true)
            // Undoes the disabled state that doSearch sets after a search.
            mViewModel.inputEnabled().setValue(true)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.hotWords().observe(viewLifecycleOwner) {
            soundHotAdapter.setList(it)
        }
        // A true value moves the pager back to the first page, which holds the combined results.
        mViewModel.scrollToFirst().observe(viewLifecycleOwner) {
            if (it) {
                mDatabind.vpNews.currentItem = 0
            }
        }
        appViewModel().tabRequest().observeInFragment(this) {
            // Out-of-range requests are ignored; with three pages, a request of 3 leaves the
            // current page unchanged.
            if (it < fragments.size) {
                mDatabind.vpNews.currentItem = it
            }
        }
    }

    private val soundHotAdapter: ToolSoundHotAdapter by lazy { ToolSoundHotAdapter() }

    private var titles = ArrayList<String>()
    private var historyLabels = ArrayList<String>()

    private var fragments = ArrayList<Fragment>()

    override fun initData() {
        mViewModel.loadHotWords()
        loadSearchHistory()
        // Titles and fragments must stay in matching order, because the indicator labels page i
        // with title i.
        titles.add("综合")
        titles.add("铃声")
        titles.add("视频")
        fragments.add(ToolSearchAllResultFragment())
        fragments.add(ToolSearchSoundResultFragment())
        fragments.add(ToolSearchVideoResultFragment())
        mDatabind.vpNews.initFragmentPager(this, fragments)
        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.vpNews,
            titles,
            true,
            3
        )
        // A limit of 3 keeps all three result pages alive, so none is rebuilt when switching tabs.
        mDatabind.vpNews.offscreenPageLimit = 3
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.proxyClick = ProxyClick()
        mDatabind.viewModel = mViewModel
        ScreenUtil.fitStatusBar(activity)
        initHotSoundList()
        // Open the keyboard on the search input after a short delay
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            KeyboardUtils.showSoftInput(mDatabind.searchInput)
        }
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                // The title bar's action searches whatever text is currently in the input.
                doSearch(mDatabind.searchInput.text.toString())
            }
        })
        mDatabind.searchInput.setOnEditorActionListener { tv, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(mDatabind.searchInput.text.toString())
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        }
        mDatabind.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The trimmed field text is used, so input made only of spaces counts as empty.
                val trim = mDatabind.searchInput.text.toString().trim()
                mViewModel.hasKeyword().setValue(trim.isNotEmpty())
                if (trim.isEmpty()) {
                    mViewModel.scrollToFirst().setValue(true)
                    mViewModel.historyVisible().setValue(hasSearchHistory)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mDatabind.historyView.setOnLabelClickListener { tv, data, position ->
            mViewModel.keyword().setValue(tv.text.toString())
            // Hides the history list and leaves the pager where it is before searching for the
            // label.
            mViewModel.scrollToFirst().setValue(false)
            mViewModel.historyVisible().setValue(false)
            KeyboardUtils.hideSoftInput(mDatabind.searchInput)
            doSearch(tv.text.toString())
        }
    }

    /**
     * disableEdit defaults to true, and every shown call uses the default, so a search always
     * locks the input until enableSearchInput runs.
     */
    private fun doSearch(keyword: String, disableEdit: Boolean = true) {
        val searchInput = mDatabind.searchInput
        if (disableEdit) {
            KeyboardUtils.hideSoftInput(searchInput)
            mViewModel.inputEnabled().setValue(false)
            searchInput.clearFocus()
        } else {
            mViewModel.inputEnabled().setValue(true)
        }
        // An empty keyword still locks the input but adds no history and publishes nothing.
        if (!TextUtils.isEmpty(keyword)) {
            addSearchHistory(keyword)
            mViewModel.scrollToFirst().setValue(false)
            mViewModel.historyVisible().setValue(false)
            appViewModel().searchWord().setValue(keyword)
            MmkvStore.putString("SEARCH_WORD", keyword)
        }
    }

    private fun addSearchHistory(keyword: String) {
        // The in-memory list gets the newest search at the front and may hold duplicates. The
        // stored set removes them and keeps no order, so after searching "a" twice the screen
        // shows two labels but a reload shows one.
        historyLabels.add(0, keyword)
        mDatabind.historyView.setLabels(historyLabels)
        val temps: MutableSet<String> = HashSet()
        temps.add(keyword)
        // The key is checked as a string first because clearSearchHistory writes an empty string
        // under the same key.
        if (!TextUtils.isEmpty(MmkvStore.getString("SEARCH_HISTORY"))) {
            val historyArray = MmkvStore.getStringSet("SEARCH_HISTORY")
            temps.addAll(historyArray)
        }
        MmkvStore.putStringSet("SEARCH_HISTORY", temps)
        mViewModel.historyVisible().setValue(true)
        hasSearchHistory = true
    }

    private fun clearSearchHistory() {
        // An empty string here is what loadSearchHistory and addSearchHistory read as "no
        // history".
        MmkvStore.putString("SEARCH_HISTORY", "");
        historyLabels.clear()
        mDatabind.historyView.setLabels(historyLabels)
        mViewModel.historyVisible().setValue(false)
        hasSearchHistory = false
    }

    private fun loadSearchHistory() {
        if (!TextUtils.isEmpty(MmkvStore.getString("SEARCH_HISTORY"))) {
            val historyArray = MmkvStore.getStringSet("SEARCH_HISTORY")
            for (value in historyArray) {
                historyLabels.add(value)
            }
            // With nothing loaded, the history list stays hidden and hasSearchHistory stays false.
            mViewModel.historyVisible().setValue(historyLabels.isNotEmpty())
            hasSearchHistory = historyLabels.isNotEmpty()
            mDatabind.historyView.setLabels(historyLabels)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initHotSoundList() {
        // Items are laid out in two columns; tapping one fills the keyword and searches for the
        // word at that position.
        mDatabind.rvSoundHot.initRecycler(GridLayoutManager(context, 2), soundHotAdapter, false)
        soundHotAdapter.setOnItemClickListener { adapter, view, position ->
            mViewModel.keyword().setValue(soundHotAdapter.data[position])
            doSearch(soundHotAdapter.data[position])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the stored keyword so the last search does not stay stored once this screen is
        // destroyed.
        MmkvStore.putString("SEARCH_WORD", "");
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mDatabind.searchInput)
    }
}
