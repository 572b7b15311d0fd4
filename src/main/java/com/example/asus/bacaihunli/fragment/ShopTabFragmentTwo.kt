/*
 * Shows a shop's pack list: it reads the shop id from its arguments, binds an adapter to the packs
 * list and requests the shop's packs when the view is created. It loads again from
 * setUserVisibleHint when the tab is shown while no packs are held. Each response is also written
 * to the log as JSON.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import base.BaseFragment
import com.google.gson.Gson
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.ShopPackAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.utils.Const
import kotlinx.android.synthetic.main.fragment_shop_pack.view.*
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider
import util.AppUtils

class ShopTabFragmentTwo : BaseFragment() {
    override fun layoutID(): Int = R.layout.fragment_shop_pack

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = arguments
        if (b != null) {
            shopId = b.getString("id", "")
        }

        context?.let {

            this.view!!.packRecyclerView.layoutManager = LinearLayoutManager(it)

            // The adapter holds packs itself, so the in-place clear and addAll in onNext are what
            // it renders.
            shopPackAdapter = ShopPackAdapter(it, packs)

            this.view!!.packRecyclerView.adapter = shopPackAdapter
        }


        load()
    }

    var shopId = ""

    lateinit var shopPackAdapter: ShopPackAdapter

    private val packs: ArrayList<CaseListBean> = arrayListOf()

    fun load() {

        ApiClient.createService(Api::class.java)
                .getShopPacks(Const.areaBean.id, shopId)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<CaseListBean>>() {
                    override fun onNext(t: ArrayList<CaseListBean>) {
                        // The whole list is converted to JSON for the log on every response,
                        // whatever its size.
                        AppUtils.log("======= ${Gson().toJson(t)}")
                        packs.clear()
                        packs.addAll(t)
                        shopPackAdapter.notifyDataSetChanged()
                    }
                })
    }


    companion object {
        fun newInstance(id: String): BaseFragment {
            val fragment = ShopTabFragmentTwo()
            val b = Bundle()
            b.putString("id", id)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Besides the load in onViewCreated, a reload happens here only when the tab is shown, created
     * is true and packs is empty. For example, if the first request returns an empty list, packs
     * stays empty and every later showing of the tab sends the request again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        AppUtils.log("=============== isVisibleToUser $isVisibleToUser packs ${packs.size}")

        // Load when the tab becomes visible after creation and nothing has been loaded yet
        if (isVisibleToUser && created && packs.isEmpty()) {
            load()
        }
    }
}
