/*
 * A question screen with a four-column grid of eight fixed category tabs, two shortcut entries and
 * a tabbed ViewPager. initData fills tabs and binds the grid before the click handlers and pager
 * are set up. Each grid cell, like the first shortcut, opens QuestionListActivity with a TabBean,
 * while the second shortcut opens WeddingQuestionActivity. IndicatorViewPager links the fixed
 * indicator to the pager, whose pages come from QuestionTabAdapter.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.QuestionTabAdapter
import com.example.asus.bacaihunli.response.TabBean

import util.AppUtils
import util.ResourceUtils
import util.onClick

import indicator.view.indicator.IndicatorViewPager
import indicator.view.indicator.slidebar.ColorBar
import indicator.view.indicator.transition.OnTransitionTextListener

import kotlinx.android.synthetic.main.activity_question.*

import base.BaseAdapter
import base.holder.ViewHolder

import java.util.ArrayList

class QuestionActivity : base.BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_question
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QuestionActivity::class.java))
        }
    }

    private lateinit var indicatorViewPager: IndicatorViewPager
    lateinit var questionTabAdapter: QuestionTabAdapter
    /**
     * Feeds the grid adapter; filled once in initData and not changed afterwards.
     */
    val tabs: ArrayList<TabBean> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        ivBack.onClick {
            finish()
        }
        ll_biwen.onClick {
            // Category "9" is outside the grid's ids 1 to 8, so this shortcut reaches a list the
            // grid does not offer.
            QuestionListActivity.start(this, TabBean("9", "备婚必问"))
        }
        ll_gonglue.onClick {
            WeddingQuestionActivity.start(this)
        }
        val selectColor: Int = ResourceUtils.getColor(this, R.color.main_color)
        val unSelectColor: Int = ResourceUtils.getColor(this, R.color.text_color_333)
        // Selected titles use main_color at size 17.400002 and the others text_color_333 at 14.5.
        questionFixedIndicatorView.setOnTransitionListener(OnTransitionTextListener().setColor(selectColor, unSelectColor)
                .setSize(17.400002f, 14.5f))
        // The bar under the selected tab uses main_color and is 2 dp thick, converted to pixels by
        // AppUtils.dp2px.
        questionFixedIndicatorView.setScrollBar(ColorBar(this@QuestionActivity, ResourceUtils.getColor(this, R.color.main_color), AppUtils.dp2px(2)))
        indicatorViewPager = IndicatorViewPager(questionFixedIndicatorView, questionViewPager)
        // The pager adapter gets the application context rather than the activity.
        questionTabAdapter = QuestionTabAdapter(this.supportFragmentManager, this.applicationContext)
        indicatorViewPager.setAdapter(questionTabAdapter)
        indicatorViewPager.setOnIndicatorPageChangeListener(object : IndicatorViewPager.OnIndicatorPageChangeListener {
            // Page changes are received but trigger nothing.
            override fun onIndicatorPageChange(preItem: Int, currentItem: Int) {

            }

        })
    }

    private fun initData() {
        tabs.add(TabBean("1", "婚前准备"))
        tabs.add(TabBean("2", "婚宴酒店"))
        tabs.add(TabBean("3", "婚纱礼服"))
        tabs.add(TabBean("4", "婚庆筹备"))
        tabs.add(TabBean("5", "婚礼当天"))
        tabs.add(TabBean("6", "拍婚纱照"))
        tabs.add(TabBean("7", "四大金刚"))
        tabs.add(TabBean("8", "其他问题"))
        // Four columns, so the eight tabs fill two rows.
        tabRecyclerView.layoutManager = GridLayoutManager(this, 4)
        tabRecyclerView.adapter = object : BaseAdapter<TabBean>(this@QuestionActivity, tabs) {
            override fun layoutId(): Int {
                return R.layout.item_tabs
            }

            override fun convert(holder: ViewHolder, t: TabBean, position: Int) {
                holder.setText(R.id.item_name, t.name)
                // Each cell's click opens the list for the TabBean bound to that cell in convert.
                holder.setOnClickListener(R.id.item_root, View.OnClickListener {
                    QuestionListActivity.start(this@QuestionActivity, t)
                })
            }

        }
    }
}
