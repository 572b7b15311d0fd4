/*
 * Shows a shop's case list: it takes the shop id from its arguments, attaches an adapter backed by
 * the works list, and requests the shop's cases once its view is created. Each response replaces
 * the whole list before the adapter is told to redraw.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import base.BaseFragment
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.ShopWorkAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.BrandTypeBean2
import com.example.asus.bacaihunli.utils.Const
import kotlinx.android.synthetic.main.fragment_shop_work.view.*
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

class ShopTabFragmentThree : BaseFragment() {
    override fun layoutID(): Int = R.layout.fragment_shop_work

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = arguments
        if (b != null) {
            // If the "id" argument is missing, shopId stays empty. newInstance is what stores this
            // argument.
            shopId = b.getString("id", "")
        }

        // load() comes after this block because onNext calls notifyDataSetChanged on the adapter
        // assigned here. That adapter exists only when a context was present.
        context?.let {

            this.view!!.workRecyclerView.layoutManager = LinearLayoutManager(it)

            workAdapter = ShopWorkAdapter(it, works)

            this.view!!.workRecyclerView.adapter = workAdapter
        }


        load()
    }

    var shopId = ""

    lateinit var workAdapter: ShopWorkAdapter

    /**
     * This list is shared by reference with workAdapter. onNext clears and refills it in place so
     * the adapter sees the new rows.
     */
    private val works: ArrayList<BrandTypeBean2> = arrayListOf()

    fun load() {

        ApiClient.createService(Api::class.java)
                .getShopCases(Const.areaBean.id, shopId)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ArrayList<BrandTypeBean2>>() {
                    override fun onNext(t: ArrayList<BrandTypeBean2>) {
                        works.clear()
                        works.addAll(t)
                        workAdapter.notifyDataSetChanged()
                    }
                })
    }

    companion object {
        fun newInstance(id: String): BaseFragment {
            val fragment = ShopTabFragmentThree()
            val b = Bundle()
            b.putString("id", id)
            fragment.arguments = b
            return fragment
        }
    }
}
