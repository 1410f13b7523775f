/*
 * Pages of fragments in a ViewPager2, and a MagicIndicator tab row over such a pager. The pager
 * and the tab row read the lists they are given, so a page that fills the lists later notifies
 * them. A tab tap selects its page; the pager's page changes move the tab row and reach action.
 * With isChange the tabs share the row's width; dynamicnum is the number of tabs the row shows
 * side by side before it scrolls.
 */
package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

fun ViewPager2.bindViewPager(fm: Fragment, dataList: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment = dataList[position]
        override fun getItemCount(): Int = dataList.size
    }
    return this
}

fun ViewPager2.initFragmentPager(fm: Fragment, dataList: ArrayList<Fragment>) = bindViewPager(fm, dataList)

fun ViewPager2.bindFragments(fm: Fragment, dataList: ArrayList<Fragment>) = bindViewPager(fm, dataList)

fun MagicIndicator.bindIndicator(vp_news: ViewPager2, titles: ArrayList<String>, isChange: Boolean, dynamicnum: Int, action: (Int) -> Unit = {}) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.isAdjustMode = isChange
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView = ColorTransitionPagerTitleView(context).apply {
            text = titles[index]
            normalColor = Color.parseColor("#666666")
            selectedColor = Color.parseColor("#FF4343")
            if (!isChange && dynamicnum > 0) width = resources.displayMetrics.widthPixels / dynamicnum
            setOnClickListener { vp_news.currentItem = index }
        }

        override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_WRAP_CONTENT
            setColors(Color.parseColor("#FF4343"))
        }
    }
    navigator = commonNavigator
    vp_news.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            this@bindIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageSelected(position: Int) {
            this@bindIndicator.onPageSelected(position)
            action(position)
        }

        override fun onPageScrollStateChanged(state: Int) = this@bindIndicator.onPageScrollStateChanged(state)
    })
}

fun MagicIndicator.bindViewPager2(vp: ViewPager2, titles: ArrayList<String>, isChange: Boolean, dynamicnum: Int) =
    bindIndicator(vp, titles, isChange, dynamicnum)

fun MagicIndicator.bindViewPager(vp: ViewPager2, titles: ArrayList<String>, isChange: Boolean, dynamicnum: Int, action: (Int) -> Unit) =
    bindIndicator(vp, titles, isChange, dynamicnum, action)
