/*
 * Shows a shop's home tab: it reads the shop id from its arguments, binds three lists to adapters,
 * then asks the API for the shop's home data. One response fills the text fields, the image grid,
 * the pack list and the case list, and passes the image URL to the hosting ShopDetailActivity.
 * Each adapter holds one of this fragment's lists, so the callback only clears and refills that
 * list and then calls notifyDataSetChanged.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import base.BaseFragment
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.ShopDetailActivity
import com.example.asus.bacaihunli.adapter.ImgAdapter
import com.example.asus.bacaihunli.adapter.ShopPackAdapter
import com.example.asus.bacaihunli.adapter.ShopWorkAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.BrandTypeBean2
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.response.ShopHomeResponse
import com.example.asus.bacaihunli.utils.Const
import kotlinx.android.synthetic.main.fragment_shop_home.view.*
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider

class ShopTabFragmentOne : BaseFragment() {
    override fun layoutID() = R.layout.fragment_shop_home
    /**
     * This stays empty until onViewCreated reads the "id" argument, and it is sent in the request
     * as it stands, even when empty.
     */
    var shopId = ""

    companion object {
        /**
         * The id is stored under "id", the same key onViewCreated reads back. A fragment built
         * another way has no arguments and keeps an empty shopId.
         */
        fun newInstance(id: String): BaseFragment {
            val fragment = ShopTabFragmentOne()
            val b = Bundle()
            b.putString("id", id)
            fragment.arguments = b
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = arguments
        if (b != null) {
            shopId = b.getString("id", "")
        }


        // The adapters are created only when a context exists. loadHome is called after this block
        // because its callback calls notifyDataSetChanged on these adapters.
        context?.let {

            this.view!!.shopHomeRecyclerView.isNestedScrollingEnabled = false
            this.view!!.shopPackRecyclerView.isNestedScrollingEnabled = false
            this.view!!.shopWorkRecyclerView.isNestedScrollingEnabled = false

            // The grid has three columns, so 7 brand images fill three rows and the last row holds
            // one.
            this.view!!.shopHomeRecyclerView.layoutManager = GridLayoutManager(it, 3)
            this.view!!.shopPackRecyclerView.layoutManager = LinearLayoutManager(it)
            this.view!!.shopWorkRecyclerView.layoutManager = LinearLayoutManager(it)

            // Each adapter gets the fragment's own list object. The later clear and addAll on that
            // list are what the adapter shows.
            imgAdapter = ImgAdapter(it, imgs)
            shopPackAdapter = ShopPackAdapter(it, shopPacks)
            shopWorkAdapter = ShopWorkAdapter(it, shopWorks)

            this.view!!.shopHomeRecyclerView.adapter = imgAdapter
            this.view!!.shopPackRecyclerView.adapter = shopPackAdapter
            this.view!!.shopWorkRecyclerView.adapter = shopWorkAdapter
        }

        loadHome()
    }

    lateinit var imgAdapter: ImgAdapter
    val imgs = arrayListOf<String>()

    lateinit var shopPackAdapter: ShopPackAdapter
    val shopPacks = arrayListOf<CaseListBean>()

    lateinit var shopWorkAdapter: ShopWorkAdapter
    val shopWorks = arrayListOf<BrandTypeBean2>()

    private fun loadHome() {
        ApiClient.createService(Api::class.java)
                .getShopHome(Const.areaBean.id, shopId)
                .compose(SchedulersProvider.ioToMain())
                .subscribe(object : BaseObserver<ShopHomeResponse>() {
                    override fun onNext(t: ShopHomeResponse) {
                        // The answer can arrive after the page's view (or the shop screen) is gone.
                        if (view == null) return
                        (activity as ShopDetailActivity).fresh(t.imageUrl)
                        view!!.tvContent.text=t.intro
                        view!!.tvLocation.text=t.address
                        imgs.clear()
                        imgs.addAll(t.brandImages)
                        imgAdapter.notifyDataSetChanged()

                        // With no packs the pack section is hidden and shopPacks is left as it
                        // was, so items from an earlier response stay in the adapter without being
                        // shown.
                        if (t.brandPacks.isEmpty()) {
                            view!!.llPack.visibility= View.GONE
                        } else {
                            view!!.llPack.visibility = View.VISIBLE
                            shopPacks.clear()
                            shopPacks.addAll(t.brandPacks)
                            shopPackAdapter.notifyDataSetChanged()
                        }

                        // Unlike packs, cases are replaced even when empty, so an empty brandCases
                        // clears the case list.
                        shopWorks.clear()
                        shopWorks.addAll(t.brandCases)
                        shopWorkAdapter.notifyDataSetChanged()
                    }
                })
    }
}
