/*
 * Shows one tab page of case items for the CaseBean passed in its arguments, using a RecyclerView
 * with pull-to-refresh. onViewCreated reads the bean, wires up CaseListAdapter over the list and
 * the pull listener, and loads at once only if the page is visible. Other loads come from
 * setUserVisibleHint when the page becomes visible with an empty list, from a pull, and from
 * refresh(). Every load asks for page 1 of the current global area's cases of the bean's
 * brandType. The result replaces the list, and onComplete ends the refresh spinner.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import base.BaseFragment
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.CaseListAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.CaseBean
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.utils.Const
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.shizhefei.view.coolrefreshview.SimpleOnPullListener
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider
import util.AppUtils

/**
 * One tab page listing cases for the CaseBean in its arguments, which the adapter replaces when
 * the tabs change.
 */
class HomeTabFrag : BaseFragment() {
    /**
     * Set from the arguments in onViewCreated and refresh(); load() dereferences it, so it must be
     * set before any load.
     */
    private var caseBean: CaseBean?=null
    /**
     * Shared with CaseListAdapter; it is changed in place so the adapter keeps the same reference.
     */
    val list= arrayListOf<CaseListBean>()
     override fun layoutID(): Int {
        return R.layout.cool_recyclerview
    }

    lateinit var adapter:CaseListAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            caseBean=bundle.getSerializable("caseBean") as CaseBean
        }

        // Without a bean nothing is set up or loaded.
        if (caseBean==null){
            return
        }

        context?.let {
            getView()!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager= LinearLayoutManager(it)
            adapter= CaseListAdapter(context!!,list)
            (getView()!!.findViewById<RecyclerView>(R.id.mRecyclerView)).adapter=adapter
            (getView()!!.findViewById<CoolRefreshView>(R.id.mCoolRefreshView)).addOnPullListener( object : SimpleOnPullListener(){
                override fun onRefreshing(view: CoolRefreshView?) {
                   load()
                }
            })




        }
        // Only the visible page loads now; the other retained pages wait for setUserVisibleHint.
        if (isVisibleToUser){
            load()
        }

    }

    /**
     * Called by HomeTabindicatorAdapter.refresh() when the tabs are reloaded, e.g. for a new city,
     * after it has put the tab now at this page's position into the arguments.
     */
    override fun refresh() {
        caseBean = arguments?.getSerializable("caseBean") as CaseBean?
        load()
    }

    fun load(){
        val api=ApiClient.createService(Api::class.java)
        // The area id is read at call time, so the next load after an area change uses the new
        // one; only the first page is ever requested.
        api.getListByCase(cityId = Const.areaBean.id,isHome = true, pageIndex = 1,caseType = caseBean!!.brandType)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object :BaseObserver<ArrayList<CaseListBean>>(){
                    override fun onNext(t: ArrayList<CaseListBean>) {
                        if (isDestroyed){
                            return
                        }

                        // Each result replaces the items, so a tab or city without cases shows none.
                        list.clear()
                        list.addAll(t)
                        adapter.notifyDataSetChanged()

                    }

                    override fun onComplete() {
                        // The view may already be gone, in which case this does nothing.
                        getView()?.findViewById<CoolRefreshView>(R.id.mCoolRefreshView)?.isRefreshing=false
                    }

                })
    }

    companion object {
        fun newInstance(caseBean: CaseBean):HomeTabFrag{
            val frag=HomeTabFrag()
            val bundle=Bundle()
            // Uses the same "caseBean" key that onViewCreated and refresh() read back.
            bundle.putSerializable("caseBean",caseBean)
            frag.arguments=bundle
            return frag
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A visibility hint can come before the view exists; that case is handled by the
        // isVisibleToUser check in onViewCreated. The empty-list check avoids reloading each time
        // the user swipes back to this page.
        if (isVisibleToUser&& list.isNullOrEmpty() &&created){
            AppUtils.log("======aaaaaaaaaaaaaaaaaaa======")
            load()
        }
    }
}
