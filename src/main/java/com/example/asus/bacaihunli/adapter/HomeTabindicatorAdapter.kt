package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.graphics.Rect
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import base.BaseFragment

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.fragment.HomeTabFrag
import com.example.asus.bacaihunli.response.CaseBean

import util.AppUtils

import indicator.view.indicator.IndicatorViewPager

class HomeTabindicatorAdapter(fm: FragmentManager, private val context: Context, val tabs: ArrayList<CaseBean>) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fm) {

    /**
     * This holds one fragment per page position. Each is created on first request and then reused,
     * so refresh reaches the same instances and hands each the tab now at its position.
     */
    var frags: SparseArray<BaseFragment> = SparseArray()

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_main, container, false)
        }
        val text = view as TextView

        text.text = tabs[position].name
        text.gravity = Gravity.CENTER
        // Tab width is 1.5 times the measured text width plus 6dp. For example, text measuring 100
        // px gives 150 px plus 6dp.
        text.width = (getTextWidth(text) * 1.5 + AppUtils.dp2px(6)).toInt()
        return text
    }

    override fun getFragmentForPage(position: Int): Fragment? {
        var baseFragment: BaseFragment? = frags.get(position)
        if (baseFragment == null) {
            baseFragment = HomeTabFrag.newInstance(tabs[position])
            frags.put(position, baseFragment)
        }
        return baseFragment
    }

    private fun getTextWidth(text: TextView?): Int {
        if (text == null) return 0
        val bounds = Rect()
        val string = text.text.toString()
        text.paint.getTextBounds(string, 0, string.length, bounds)
        // Adding left counts the glyphs' left bearing as well as the ink width.
        return bounds.left + bounds.width()
    }

    /**
     * Only pages whose fragment has already been created and whose position still has a tab are
     * refreshed, each with the tab now at its position.
     */
    fun refresh() {
        AppUtils.log("=====refresh========")
        val size = frags.size()
        // frags is keyed by page position, so walk it by index
        for (i in 0 until size) {
            if (frags.valueAt(i) != null && frags.keyAt(i) < tabs.size) {
                frags.valueAt(i).arguments?.putSerializable("caseBean", tabs[frags.keyAt(i)])
                frags.valueAt(i).refresh()
            }
        }
    }


}
