/*
 * Supplies a shop's tab indicator and pages. Each tab is a centred TextView labelled from tabs,
 * and each page is a fragment created with the shop id. getCount returns num, which sets both the
 * number of pages and the width of each tab.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.asus.bacaihunli.fragment.ShopTabFragmentOne
import com.example.asus.bacaihunli.fragment.ShopTabFragmentThree
import com.example.asus.bacaihunli.fragment.ShopTabFragmentTwo
import util.ResourceUtils
import indicator.view.indicator.IndicatorViewPager

class ShopTabAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    val num: Int = 3,
    val id: String
) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {
    private val tabs = arrayListOf<String>("主页", "作品", "套餐")
    override fun getCount() = num

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val textView = TextView(context)
        textView.text = tabs[position]
        textView.gravity = Gravity.CENTER
        // Tabs share the screen width equally, so a 1080 px wide screen with num 3 gives 360 px
        // per tab.
        lp.width = (ResourceUtils.screenWidth(context)) / num
        textView.layoutParams = lp
        return textView
    }

    /**
     * Position 1 maps to ShopTabFragmentThree and position 2 to ShopTabFragmentTwo. Any other
     * position also gets ShopTabFragmentThree.
     */
    override fun getFragmentForPage(position: Int): Fragment = when (position) {
        0 -> {
            ShopTabFragmentOne.newInstance(id)
        }
        1 -> {
            ShopTabFragmentThree.newInstance(id)
        }
        2 -> {
            ShopTabFragmentTwo.newInstance(id)
        }
        else -> {
            ShopTabFragmentThree.newInstance(id)
        }
    }
}
