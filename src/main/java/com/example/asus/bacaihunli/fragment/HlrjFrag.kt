/*
 * Shows a wedding-diary list, four fixed shortcuts that open list or question screens, two
 * server-supplied image banners, pull-to-refresh and a parallax header. The list and the banners
 * each come from their own network call, made on an I/O thread with results delivered on the main
 * thread. Each call sets its done flag only after a non-empty result. refresh() then reruns only
 * the calls whose flag is still false, and it runs when the view is created, on resume and when
 * the fragment is shown again. Pull-to-refresh reruns both calls whatever the flags say.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import image.ImageLoader
import base.BaseFragment
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.DiaryListActivity
import com.example.asus.bacaihunli.activity.JingXuanListActivity
import com.example.asus.bacaihunli.activity.QuestionActivity
import com.example.asus.bacaihunli.adapter.HunliDairyAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.HunliDairyBean
import com.example.asus.bacaihunli.response.MidTabBean
import com.example.asus.bacaihunli.response.TabBean
import com.example.asus.bacaihunli.utils.Const
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.shizhefei.view.coolrefreshview.SimpleOnPullListener
import util.onClick
import kotlinx.android.synthetic.main.frag_hlrj.*
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider
import web.CommonWebActivity

class HlrjFrag : BaseFragment() {
    override fun layoutID() = R.layout.frag_hlrj

    /**
     * Set once the banner call returns at least one item and never reset, so later refresh() calls
     * skip that request.
     */
    var tabDone = false
    var listDone = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops the RecyclerView from scrolling on its own inside mNestedScrollView, so the outer
        // scroll view moves both the header and the list.
        hlrjRecyclerView.isNestedScrollingEnabled = false
        context?.run {
            hlrjRecyclerView.layoutManager = LinearLayoutManager(this)
            // The adapter holds this same list instance, so loadList changes it in place and then
            // calls notifyDataSetChanged.
            dairyAdapter = HunliDairyAdapter(this, list)
            hlrjRecyclerView.adapter = dairyAdapter
        }
        context?.run {
            ll_mid_tab_1.onClick {
                DiaryListActivity.start(this, TabBean("1", "客户点评"))
            }
            ll_mid_tab_2.onClick {
                QuestionActivity.start(this)
            }
            ll_mid_tab_3.onClick {
                DiaryListActivity.start(this, TabBean("2", "婚礼日记"))
            }
            ll_mid_tab_4.onClick {
                DiaryListActivity.start(this, TabBean("3", "婚后空间"))
            }
        }

        tvMore.onClick { JingXuanListActivity.start(context!!) }
        // A manual pull ignores tabDone and listDone and always reloads both sections.
        hunliCoolRefreshView.addOnPullListener(object : SimpleOnPullListener() {
            override fun onRefreshing(coolRefreshView: CoolRefreshView?) {
                loadList()
                loadMidTabInfo()
            }
        })
        refresh()

        // Parallax: the header moves at half the scroll speed while it is still visible
        mNestedScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY <= iv_header.height) {
                // Integer division halves the offset: with scrollY 301 and a header 600 tall,
                // translationY is 150.
                iv_header.translationY = (scrollY / 2).toFloat()
            } else {
                // Once the scroll passes the header height the header is out of view, so its
                // offset goes back to 0.
                iv_header.translationY = 0f
            }
        }
    }

    /**
     * Skips any section already filled, so resuming or re-showing the fragment costs no request
     * for it.
     */
    override fun refresh() {
        if (!tabDone) loadMidTabInfo()
        if (!listDone) loadList()
    }

    lateinit var dairyAdapter: HunliDairyAdapter
    val list = ArrayList<HunliDairyBean>()

    private fun loadList() {
        ApiClient.createService(Api::class.java)
                .getDiaryIntroduce(Const.areaBean.id, 1)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<HunliDairyBean>>() {
                    override fun onNext(t: ArrayList<HunliDairyBean>) {
                        // A result that arrives after the fragment is destroyed is dropped before
                        // it can touch any views.
                        if (isDestroyed) return
                        // An empty response keeps the old rows and leaves listDone false, so the
                        // next refresh() tries again.
                        if (t.size > 0) {
                            listDone = true
                            list.clear()
                            list.addAll(t)
                            dairyAdapter.notifyDataSetChanged()
                        }
                    }

                    // Either call finishing stops the spinner, even while the other is still
                    // loading; the null check covers a view that is already gone.
                    override fun onComplete() {
                        hunliCoolRefreshView?.let {
                            hunliCoolRefreshView.setRefreshing(false)
                        }
                    }
                })
    }

    private fun loadMidTabInfo() {
        ApiClient.createService(Api::class.java)
                .getMidTabInfo(Const.areaBean.id)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<MidTabBean>>() {
                    override fun onNext(t: ArrayList<MidTabBean>) {
                        if (isDestroyed) return
                        // Only the first two items are used; with a single item, iv_mid_2 keeps
                        // whatever image and click handler it had before.
                        if (t.size > 0) {
                            tabDone = true
                            ImageLoader.load(context!!, t[0].imageUrl, iv_mid_1)
                            // The click handler captures this response, and each successful load
                            // sets it again, so the newest content is the one opened.
                            iv_mid_1.onClick {
                                CommonWebActivity.start(context!!, t[0].content, true, true)
                            }
                            if (t.size > 1) {
                                ImageLoader.load(context!!, t[1].imageUrl, iv_mid_2)
                                iv_mid_2.onClick {
                                    CommonWebActivity.start(context!!, t[1].content, true, true)
                                }
                            }
                        }
                    }

                    override fun onComplete() {
                        hunliCoolRefreshView?.let {
                            hunliCoolRefreshView.setRefreshing(false)
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Show and hide transactions do not call onResume, so the reload happens here when the
     * fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
        }
    }
}
