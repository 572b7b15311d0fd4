/*
 * Shows a paged list of questions for the TabBean passed in the intent, fetched by area id from
 * Const.areaBean, page number and the tab's caseType. Three triggers call load(): the first fetch
 * in onCreate, pull-to-refresh (which resets to page 1) and the LoadMoreWrapper load-more callback
 * (which advances the page). Each response fills the shared list that QuestionAdapter draws
 * through the wrapper. The index field is shared by these triggers and the error handler, which
 * steps it back after a failure.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import base.BaseActivity

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.QuestionAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.QuestionBean
import com.example.asus.bacaihunli.response.TabBean
import com.example.asus.bacaihunli.utils.Const
import com.google.gson.Gson
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.shizhefei.view.coolrefreshview.SimpleOnPullListener

import adapter.wrapper.LoadMoreWrapper

import util.AppUtils
import util.onClick

import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider


class QuestionListActivity : BaseActivity() {

    /**
     * The activity owns this list and hands it to QuestionAdapter; onNext changes it in place and
     * then calls notifyDataSetChanged on the wrapper so the rows update.
     */
    val list = ArrayList<QuestionBean>()
    lateinit var loadMoreWrapperAdapter: LoadMoreWrapper<QuestionAdapter>
    lateinit var tabBean: TabBean
    /**
     * The 1-based page number of the latest request: load-more raises it before calling load(),
     * refresh sets it to 1, and onError lowers it.
     */
    var index = 1

    companion object {
        fun start(context: Context, tabBean: TabBean) {
            // onCreate reads the value back under the same "tabBean" key.
            context.startActivity(Intent(context, QuestionListActivity::class.java).putExtra("tabBean", tabBean))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_question_list
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.ivBack).onClick {
            finish()
        }

        // The cast throws if the extra is missing or of another type; start() is the shown way to
        // supply it.
        tabBean = intent.getSerializableExtra("tabBean") as TabBean

        findViewById<TextView>(R.id.tvTitlet).text = tabBean.name

        findViewById<RecyclerView>(R.id.questionRecyclerView).layoutManager = LinearLayoutManager(this)

        // The wrapper's footer row uses default_loading; onNext marks it over after a short page,
        // and refresh clears that mark again.
        loadMoreWrapperAdapter = LoadMoreWrapper(QuestionAdapter(this, list))

        findViewById<RecyclerView>(R.id.questionRecyclerView).adapter = loadMoreWrapperAdapter

        loadMoreWrapperAdapter.setLoadMoreView(R.layout.default_loading)
        loadMoreWrapperAdapter.setOnLoadMoreListener(object : LoadMoreWrapper.OnLoadMoreListener{
            override fun onLoadMoreRequested() {
                index++
                load()
            }
        })


        findViewById<CoolRefreshView>(R.id.questionCoolRefreshView).addOnPullListener(object : SimpleOnPullListener(){
            override fun onRefreshing(view: CoolRefreshView?) {
                // Page 1 makes onNext replace the list instead of appending to it; pages may follow it again.
                index = 1
                // Re-enables load-more, which a short page may have switched off.
                loadMoreWrapperAdapter.setLoadOver(false)
                load()
            }
        })

        // The first fetch uses the initial index of 1.
        load()
    }

    fun load() {

        AppUtils.log("========QuestionListActivity=== load ===")
        // The page this request asks for; a refresh may change index before the answer arrives.
        val page = index

        ApiClient.createService(Api::class.java)
                .getQuestionList(Const.areaBean.id, index, tabBean.caseType)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<QuestionBean>>() {
                    override fun onNext(t: ArrayList<QuestionBean>) {
                        AppUtils.log("===222===size ${t.size}== ${Gson().toJson(t)}")

                        // An empty page leaves the list untouched, even on refresh, so old rows
                        // stay; since 0 < 10 it still ends paging.
                        if (!t.isNullOrEmpty()) {
                            if (page == 1) {
                                list.clear()
                            }
                            list.addAll(t)
                        }
                        // fewer than 10 items returned: no more pages to load
                        if (t.size < 10) {
                            // For example, a page of 10 keeps load-more on, while a page of 7 ends
                            // it until the next refresh.
                            loadMoreWrapperAdapter.setLoadOver(true)
                        }
                        loadMoreWrapperAdapter.notifyDataSetChanged()
                    }

                    override fun onComplete() {
                        // Stops the pull-to-refresh spinner once a successful request finishes.
                        findViewById<CoolRefreshView>(R.id.questionCoolRefreshView)?.isRefreshing = false
                    }

                    override fun onError(e: Throwable) {
                        // Steps back so the retry (which advances again) asks for the failed page.
                        // onComplete does not follow an error, so the spinner is stopped here too.
                        index--
                        loadMoreWrapperAdapter.loadFailed()
                        findViewById<CoolRefreshView>(R.id.questionCoolRefreshView)?.isRefreshing = false
                    }
                })
    }
}
