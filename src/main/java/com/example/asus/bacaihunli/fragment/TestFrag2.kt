/*
 * Shows a wedding-diary list, two promo images and four shortcut tabs that open other screens. Two
 * independent requests, both keyed by Const.areaBean.id, fill the screen: loadMidTabInfo sets the
 * two mid images and loadList fills the list that dairyAdapter displays. Each request sets its
 * done flag only after a non-empty reply, and refresh re-sends only the requests that are not done
 * yet. refresh runs when the view is created, on resume and when the fragment is shown again,
 * while pull-to-refresh reloads both requests regardless of the flags.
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

class TestFrag2 : BaseFragment() {
    override fun layoutID() = R.layout.frag_hlrj
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list scrolls together with mNestedScrollView instead of on its own, so its own
        // nested scrolling is turned off.
        hlrjRecyclerView.isNestedScrollingEnabled = false
        context?.let { ctx ->
            hlrjRecyclerView.layoutManager =LinearLayoutManager(ctx)
            // The adapter holds the same list instance that loadList clears and refills, so list
            // must never be reassigned.
            dairyAdapter= HunliDairyAdapter(ctx,list)
            hlrjRecyclerView.adapter = dairyAdapter

        }

        context?.let { Ctx ->
            ll_mid_tab_1.onClick {
                // Three of the four tabs open DiaryListActivity and differ only in the TabBean
                // they pass; tab 2 opens QuestionActivity instead.
                DiaryListActivity.start(Ctx, TabBean("1","客户点评"))
            }

            ll_mid_tab_2.onClick {
                QuestionActivity.start(Ctx)
            }

            ll_mid_tab_3.onClick {
                DiaryListActivity.start(Ctx, TabBean("2","婚礼日记"))
            }

            ll_mid_tab_4.onClick {
                DiaryListActivity.start(Ctx,TabBean("3","婚后空间"))
            }
        }

        tvMore.onClick {
            JingXuanListActivity.start(context!!)
        }

        // This path ignores tabDone and listDone, so a pull reloads data that has already loaded.
        hunliCoolRefreshView.addOnPullListener(object : SimpleOnPullListener() {
            override fun onRefreshing(view: CoolRefreshView?) {
                loadList()
                loadMidTabInfo()
            }
        })

        refresh()

        //根据上下滑动改变布局 start
        mNestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Parallax: while the scroll is within the header's height, the header shifts down
                // by half the scroll. For example, scrollY 200 gives translationY 100, and the
                // integer division makes scrollY 5 give 2. Past the header's height, the offset
                // resets to 0.
                if (scrollY <= iv_header.height) {
                    iv_header.translationY=(scrollY/2).toFloat()
                } else {
                    iv_header.translationY=0f
                }
            }
        })
        //根据上下滑动改变布局 end
    }

    /**
     * Stays false after an empty or failed reply, so the next refresh asks again.
     */
    var tabDone = false
    override fun refresh() {
        if (!tabDone) {
            loadMidTabInfo()
        }
        if (!listDone) {
            loadList()
        }
    }

    private fun loadMidTabInfo() {
        ApiClient.createService(Api::class.java).getMidTabInfo(Const.areaBean.id)
            .compose(SchedulersProvider.ioToMain())
            .subscribe(object : BaseObserver<ArrayList<MidTabBean>>() {
                override fun onNext(t: ArrayList<MidTabBean>) {
                    // A late reply can arrive after the fragment is destroyed, and this check
                    // stops it from touching views that are gone.
                    if (isDestroyed) return
                    if (t.size > 0) {
                        tabDone = true
                        // Only the first two entries are used. With a single entry, iv_mid_2 and
                        // its click handler are left as they were.
                        ImageLoader.load(context!!,t[0].imageUrl,iv_mid_1)
                        iv_mid_1.onClick {
                            CommonWebActivity.start(context!!,t[0].content,true,true)
                        }
                        if(t.size>1){
                            ImageLoader.load(context!!,t[1].imageUrl,iv_mid_2)
                            iv_mid_2.onClick {
                                CommonWebActivity.start(context!!,t[1].content,true,true)
                            }
                        }
                    }
                }

                override fun onComplete() {
                    // Both loaders clear the spinner, so whichever finishes first stops it. The
                    // safe call covers a view that no longer exists.
                    hunliCoolRefreshView?.let { it.isRefreshing = false }
                }
            })

    }

    val list = arrayListOf<HunliDairyBean>()
    lateinit var dairyAdapter: HunliDairyAdapter
    var listDone = false
    private fun loadList() {
        // Only page 1 is requested; this screen shows no further pages.
        ApiClient.createService(Api::class.java).getDiaryIntroduce(Const.areaBean.id, 1)
            .compose(SchedulersProvider.ioToMain())
            .subscribe(object : BaseObserver<ArrayList<HunliDairyBean>>() {
                override fun onNext(t: ArrayList<HunliDairyBean>) {
                    if (isDestroyed) return
                    // An empty reply leaves the current items on screen and keeps listDone false.
                    if (t.size > 0) {
                        listDone = true
                        list.clear()
                        list.addAll(t)
                        dairyAdapter.notifyDataSetChanged()
                    }
                }

                override fun onComplete() {
                    hunliCoolRefreshView?.let { it.isRefreshing = false }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments switched with show/hide do not get onResume, so this also reloads data when
        // the fragment becomes visible again.
        if (!hidden) refresh()
    }
}
