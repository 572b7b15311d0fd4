/*
 * Shows a paged list of MidTabBean items for the current area, with pull-to-refresh and
 * scroll-to-load-more. onCreate wires the RecyclerView through a LoadMoreWrapper. The load-more
 * listener and the refresh listener each set index before calling load(). load() requests one page
 * for Const.areaBean.id and index, works off the main thread and delivers the answer back on it.
 * It then replaces or appends rows in the shared list and marks the wrapper finished when a page
 * comes back short or empty.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.JingXuanAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.MidTabBean
import com.example.asus.bacaihunli.utils.Const
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.shizhefei.view.coolrefreshview.SimpleOnPullListener

import kotlinx.android.synthetic.main.activity_jingxuan_list.*

import adapter.wrapper.LoadMoreWrapper

import util.onClick

import java.util.ArrayList

class JingXuanListActivity : base.BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_jingxuan_list
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, JingXuanListActivity::class.java))
        }
    }

    /**
     * Next page number to request: starts at 1, is advanced by load-more, reset by refresh and
     * stepped back on error.
     */
    var index: Int = 1
    /**
     * The adapter holds this same instance and load() mutates it in place, so it must not be
     * reassigned.
     */
    val list: ArrayList<MidTabBean> = arrayListOf()
    lateinit var adapter: JingXuanAdapter
    lateinit var loadMoreWrapperAdapter: LoadMoreWrapper<JingXuanAdapter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ivBack.onClick {
            finish()
        }
        jingxuanRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = JingXuanAdapter(this,list)
        // The RecyclerView gets the wrapper, not the inner adapter, so footer handling and change
        // notifications both go through the wrapper.
        loadMoreWrapperAdapter = LoadMoreWrapper(adapter)
        jingxuanRecyclerView.adapter = loadMoreWrapperAdapter
        loadMoreWrapperAdapter.setLoadMoreView(R.layout.default_loading)
        loadMoreWrapperAdapter.setOnLoadMoreListener(object : LoadMoreWrapper.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Paging waits until the first page has arrived, so an empty list never asks for
                // page 2.
                if (list.isNotEmpty()) {
                    index++
                    load()
                }
            }
        })
        jingxuanCoolRefreshView.addOnPullListener(object : SimpleOnPullListener() {
            override fun onRefreshing(coolRefreshView: CoolRefreshView?) {
                // A refresh restarts at page 1, which makes the next response replace the list
                // instead of appending to it, and pages may follow it again.
                index = 1
                loadMoreWrapperAdapter.setLoadOver(false)
                load()
            }
        })

        // Initial request for page 1.
        load()
    }

    fun load() {
        // The page this request asks for; a refresh may change index before the answer arrives.
        val page = index
        ApiClient.createService(Api::class.java)
                .getJingXuanList(Const.areaBean.id, index)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<MidTabBean>>() {
                    override fun onNext(t: ArrayList<MidTabBean>) {
                        // The answer can arrive after the activity has finished; skipping it keeps
                        // the code from touching a destroyed screen.
                        if (!isDestroyed) {
                            if (t.isNotEmpty()) {
                                // For example, after a refresh page is 1, so old rows are dropped
                                // before the new ten are added; for page 3 the rows are appended
                                // after pages 1 and 2.
                                if (page == 1) {
                                    list.clear()
                                }
                                list.addAll(t)
                                // a page with fewer than 10 items is the last one
                                if(t.size<10){
                                    loadMoreWrapperAdapter.setLoadOver(true)
                                }
                                loadMoreWrapperAdapter.notifyDataSetChanged()
                            } else {
                                // An empty page changes no rows and only stops further load-more
                                // requests.
                                loadMoreWrapperAdapter.setLoadOver(true)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Steps back so the retry (which advances again) asks for the failed page.
                        index--
                        loadMoreWrapperAdapter.loadFailed()
                        // onComplete does not follow an error, so a failed refresh stops its spinner here.
                        jingxuanCoolRefreshView?.setRefreshing(false)
                    }

                    override fun onComplete() {
                        // Ends the refresh spinner after a successful response; the ?. tolerates
                        // the view being unavailable.
                        jingxuanCoolRefreshView?.setRefreshing(false)
                    }

                })
    }
}
