/*
 * Shows either a list of cases or a list of brand shops in one RecyclerView, chosen by the integer
 * type given at creation. newInstance stores caseType, sort and type as arguments, and
 * onViewCreated reads them back. It then builds both adapters over the fragment's own lists,
 * attaches one of them and calls load. load fetches data for the current area, caseType, sort and
 * index through the ioToMain transformer and replaces the matching list's contents. Both refresh
 * overloads change the filters and reload, so they must run only after onViewCreated has set the
 * lateinit adapters.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import base.BaseFragment

import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

import com.google.gson.Gson
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.CaseListAdapter
import com.example.asus.bacaihunli.adapter.ShopAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.BrandTypeBean
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.utils.Const

import kotlinx.android.synthetic.main.layout_production.*

import util.AppUtils

class TabFragment : BaseFragment() {

companion object {
    /**
     * The bundle keys must match the ones onViewCreated reads; for example, newInstance("a", "1",
     * 3) gives a shop list, because any type other than 0 selects shops.
     */
    fun newInstance(caseType: String, sort: String, type: Int): BaseFragment {
        val fragment = TabFragment()
        val bundle = Bundle()
        bundle.putString("caseType", caseType)
        bundle.putString("sort", sort)
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }
}

/**
 * Assigned in onViewCreated; calling refresh or load before then throws
 * UninitializedPropertyAccessException.
 */
lateinit var adapter: CaseListAdapter
lateinit var shopAdapter:ShopAdapter
var type = 0
/**
 * Each adapter keeps a reference to its list, so the lists are cleared and refilled in place
 * rather than replaced.
 */
val datas = ArrayList<CaseListBean>()
val shopList = ArrayList<BrandTypeBean>()
/**
 * Sent as the index argument of both requests, and nothing in this class changes it.
 */
var index = 1
/**
 * Used only when no arguments bundle is set.
 */
var sort = "2"
var caseType = ""
override fun layoutID(): Int {
    return R.layout.layout_production
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = arguments
    args?.let {
        caseType = it.getString("caseType")
        sort = it.getString("sort")
        type = it.getInt("type")
    }
    AppUtils.log("========= caseType " + caseType + " sort " + sort + " type " + type)
    contentRecyclerView.setNestedScrollingEnabled(false)
    // context!! throws if the fragment is not attached.
    contentRecyclerView.setLayoutManager(LinearLayoutManager(context!!))
    adapter = CaseListAdapter(context!!, datas)
    shopAdapter = ShopAdapter(context!!, shopList)
    // type 0 shows cases, any other type shows shops
    if (type == 0)
        contentRecyclerView.setAdapter(adapter)
    else
        contentRecyclerView.setAdapter(shopAdapter)
    load()
}


private fun load() {
    AppUtils.log("=============load " + " " + type + " ==========" + " sort " + sort + " ")
    if (type == 0) {
        // A new service is created on every load call.
        val api = ApiClient.createService(Api::class.java)
        api.getListByType(Const.areaBean.id, caseType, sort, false, index)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<CaseListBean>>() {
                    // Each result replaces the rows, so a category without cases shows none.
                    override fun onNext(list: ArrayList<CaseListBean>) {
                        AppUtils.log("==" + Gson().toJson(list))
                        AppUtils.log("===== tt " + list.size)
                        datas.clear()
                        datas.addAll(list)
                        adapter.notifyDataSetChanged()

                    }
                })
    } else {
        val api = ApiClient.createService(Api::class.java)
        api.getBrandList(Const.areaBean.id, caseType, sort,  index)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<BrandTypeBean>>() {
                    override fun onNext(list: ArrayList<BrandTypeBean>) {
                        AppUtils.log("===== tt " + list.size)
                        // As with cases, an empty brand list clears the earlier shops.
                        shopList.clear()
                        shopList.addAll(list)
                        shopAdapter.notifyDataSetChanged()

                    }
                })
    }
}

/**
 * Replaces both filters and reloads whichever list type selects.
 */
fun refresh(caseType: String, sort: String) {
    this.caseType = caseType
    this.sort = sort
    load()
}


/**
 * Keeps the current caseType and reloads with only the sort changed.
 */
fun refresh(sort: String) {
    this.sort = sort
    load()
}



/**
 * Notifies the same adapter that onViewCreated attached, using the same type test.
 */
private fun notity() {
    if (type == 0)
        adapter.notifyDataSetChanged()
    else
        shopAdapter.notifyDataSetChanged()
}


}
