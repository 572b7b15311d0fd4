/*
 * Shows a paged list of diary entries for one tab. start() passes a TabBean whose name becomes the
 * title and whose caseType filters the request. The index field holds the page number: load()
 * requests that page for the current area, where page 1 replaces the list and later pages append
 * to it. Reaching the list's end advances index, pull-to-refresh resets it to 1, and a short page
 * tells the load-more wrapper there is nothing further. Errors step index back and report the
 * failure to the wrapper.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import base.BaseActivity

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.HunliDairyAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.HunliDairyBean
import com.example.asus.bacaihunli.response.TabBean
import com.example.asus.bacaihunli.utils.Const

import com.google.gson.Gson

import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.shizhefei.view.coolrefreshview.SimpleOnPullListener

import adapter.wrapper.LoadMoreWrapper

import kotlinx.android.synthetic.main.activity_diary_list.*

import util.AppUtils
import util.onClick

import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider


class DiaryListActivity : BaseActivity() {

    companion object {
        /**
         * TabBean is sent as a Serializable extra under "tabBean", and onCreate reads it back with
         * getSerializableExtra under that same key.
         */
        fun start(context:Context,tabBean: TabBean){
            context.startActivity(Intent(context,DiaryListActivity::class.java)
                .putExtra("tabBean",tabBean))
        }
    }

    override fun layoutId(): Int = R.layout.activity_diary_list

    lateinit var dairyAdapter: HunliDairyAdapter
    lateinit var loadMoreWrapperAdapter: LoadMoreWrapper<HunliDairyAdapter>
    lateinit var tabBean: TabBean
    val list = ArrayList<HunliDairyBean>()
    /**
     * One-based number of the most recently requested page. It is shared by the load-more
     * listener, the refresh listener and onError.
     */
    var index = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the activity is started without a "tabBean" extra.
        tabBean = intent.getSerializableExtra("tabBean") as TabBean
        ivBack.onClick {
            finish()
        }
        tvTitlet.text = tabBean.name

        diaryListRecyclerView.layoutManager = LinearLayoutManager(this)
        dairyAdapter = HunliDairyAdapter(this,list)
        // The RecyclerView gets the wrapper rather than dairyAdapter, so load() announces changes
        // through the wrapper.
        loadMoreWrapperAdapter = LoadMoreWrapper<HunliDairyAdapter>(dairyAdapter)
        loadMoreWrapperAdapter.setLoadMoreView(R.layout.default_loading)
        // Runs when the loading footer is reached. For example, after page 1 has loaded, index
        // becomes 2 and load() asks for page 2.
        loadMoreWrapperAdapter.setOnLoadMoreListener{
            index += 1
            load()
        }
        diaryListRecyclerView.adapter = loadMoreWrapperAdapter


        //刷新
        diaryListCoolRefreshView.addOnPullListener(object : SimpleOnPullListener() {
            override fun onRefreshing(refreshView: CoolRefreshView?) {
                // Pull-to-refresh restarts paging from the first page, which may have more pages again.
                index = 1
                loadMoreWrapperAdapter.setLoadOver(false)
                load()
            }
        })


        load()
    }


    fun load(){
        // The page this request asks for; a refresh may change index before the answer arrives.
        val page = index
        ApiClient.createService(Api::class.java)
            .getDairyList(Const.areaBean.id,index,tabBean.caseType)
            .compose(SchedulersProvider.ioToMain())
            .subscribe(object : BaseObserver<ArrayList<HunliDairyBean>>() {
                override fun onNext(t: ArrayList<HunliDairyBean>) {
                    AppUtils.log("=== "+Gson().toJson(t))
                    // An empty page adds nothing, so a refresh that comes back empty keeps the
                    // rows already shown.
                    if (t.isNotEmpty()){
                        if (page == 1){
                            list.clear()
                        }
                        list.addAll(t)
                    }
                    // A full page is taken to be 10 entries. For example, 7 results mark the end,
                    // and load-more then stays off until a refresh calls setLoadOver(false).
                    if (t.size < 10) {
                        loadMoreWrapperAdapter.setLoadOver(true)
                    }
                    loadMoreWrapperAdapter.notifyDataSetChanged()

                }
                // Stops the refresh spinner after a successful request. The null check guards
                // against the synthetic view lookup returning nothing.
                override fun onComplete() {
                    if (null != diaryListCoolRefreshView) {
                        diaryListCoolRefreshView.isRefreshing = false
                    }
                }
                override fun onError(e: Throwable) {
                    // Steps back so the retry (which advances again) asks for the failed page.
                    index -= 1
                    loadMoreWrapperAdapter.loadFailed()
                    // onComplete does not follow an error, so a failed refresh stops its spinner here.
                    if (null != diaryListCoolRefreshView) {
                        diaryListCoolRefreshView.isRefreshing = false
                    }
                }
            })
    }
}
