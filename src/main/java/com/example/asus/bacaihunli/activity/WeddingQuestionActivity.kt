/*
 * Shows wedding questions by category, chosen through the tabs in rgTab. Checking a tab shows the
 * matching indicator in llSimbol, enlarges that button, shrinks the one checked before it and
 * loads the questions for the type at the same index. Each result replaces the shared list that
 * the adapter displays. onCreate builds the adapter before it checks the first tab, because that
 * check runs the listener and load's callback uses adapter.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout

import base.BaseActivity

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.WeddingQuestionAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.WeddingQuestionBean
import com.example.asus.bacaihunli.utils.Const

import kotlinx.android.synthetic.main.activity_wedding_question.*

import util.onClick

import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

class WeddingQuestionActivity: BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_wedding_question

    var lastButton: RadioButton? = null

    /**
     * The index of each type matches the index of a radio button in rgTab, so with more than five
     * buttons types[i] would throw.
     */
    val types:ArrayList<String> = arrayListOf("1","2","3","4","5")

    val list = arrayListOf<WeddingQuestionBean>()

    lateinit var adapter: WeddingQuestionAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WeddingQuestionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ivBack.onClick {
            finish()
        }


        rgTab.setOnCheckedChangeListener { _, _ ->
            for (i in 0 until rgTab.childCount) {
                val radio = rgTab.getChildAt(i) as RadioButton
                // Child i of llSimbol is the indicator paired with button i, and it is cast to
                // RelativeLayout.
                val root = llSimbol.getChildAt(i) as RelativeLayout
                if (radio.isChecked) {
                    root.visibility = View.VISIBLE
                    animBigger(radio)
                    // On the first selection lastButton is null, so animSmaller does nothing.
                    animSmaller(lastButton)
                    lastButton = radio

                    load(types[i])
                } else {
                    root.visibility = View.INVISIBLE

                }
            }

        }

        listRecyclerView.layoutManager = LinearLayoutManager(this)

        // Assigned before the first tab is checked below, since that check reaches load, whose
        // onNext uses adapter.
        adapter = WeddingQuestionAdapter(this, list)

        listRecyclerView.adapter = adapter

        (rgTab.getChildAt(0) as RadioButton).isChecked = true

    }


    fun load(type: String) {
        // Asks for the questions of the current area (Const.areaBean.id) and the given type.
        ApiClient.createService(Api::class.java)
                .getWeddingQuestionList(Const.areaBean.id, type)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<WeddingQuestionBean>>() {
                    override fun onNext(t: ArrayList<WeddingQuestionBean>) {
                        // Each result replaces the list, so an empty one clears the previous tab's items.
                        list.clear()
                        list.addAll(t)
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    private fun animBigger(view: View) {
        view.animate().scaleX(1.2f).scaleY(1.12f).apply {
            duration = 500
            start()
        }
    }

    private fun animSmaller(view: View?) {
        // Returns both axes to 1.0, undoing animBigger; null-safe for the first selection.
        view?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.apply {
            duration = 500
            start()
        }
    }

}
