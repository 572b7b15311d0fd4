/*
 * Supplies two question tabs. Each page gets a new QuestionListFragment built from its position,
 * and each tab label is a centered TextView titled from tabs and given an even share of the screen
 * width.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.asus.bacaihunli.fragment.QuestionListFragment

import indicator.view.indicator.IndicatorViewPager

import util.ResourceUtils

class QuestionTabAdapter(fragmentManager: FragmentManager, private val context: Context) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    override fun getFragmentForPage(position: Int): Fragment = QuestionListFragment.newInstance(position)

    private val tabs = arrayListOf("最新提问", "大家都在问")

    override fun getViewForTab(i: Int, convertView: View?, container: ViewGroup?): View {
        // Height fills the tab strip; the width is replaced below, e.g. a screen 1080 wide split
        // over 2 tabs gives 540 per tab.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val textView = TextView(context)
        textView.text = tabs[i]
        textView.gravity = Gravity.CENTER
        // Tabs share the screen width evenly
        params.width = ResourceUtils.screenWidth(context) / tabs.size
        textView.layoutParams = params
        return textView
    }

    /**
     * Kept equal to tabs.size, because getViewForTab reads tabs by position.
     */
    override fun getCount(): Int = 2

}
