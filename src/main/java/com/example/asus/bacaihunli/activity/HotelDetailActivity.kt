/*
 * Shows a hotel's detail page for the id and name passed in the intent. onCreate wires the back
 * and menu-toggle clicks, the three recycler views and a scroll listener, then calls load, which
 * requests the detail for the id of Const.areaBean and this hotel id. load passes each response to
 * refresh, which fills the banner, price, labels, text fields and the two lists. The restaurant
 * and menu adapters are built once over lists this activity owns, so refresh refills those lists
 * in place and notifies instead of replacing the adapters.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import base.BaseActivity
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.HotelMenuAdapter
import com.example.asus.bacaihunli.adapter.RestaurantsAdapter
import com.example.asus.bacaihunli.api.Api
import com.example.asus.bacaihunli.response.HotelDetailResponse
import com.example.asus.bacaihunli.utils.Const
import com.example.asus.bacaihunli.utils.GlideImageLoader
import kotlinx.android.synthetic.main.activity_hotel_detail.*
import network.ApiClient
import network.BaseObserver
import network.SchedulersProvider
import base.BaseAdapter
import base.holder.ViewHolder
import util.ResourceUtils
import util.AppUtils
import util.onClick

class HotelDetailActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_hotel_detail

    /**
     * Backing list shared with restaurantsAdapter; only refresh changes its contents.
     */
    private val restaurantsBeans = arrayListOf<HotelDetailResponse.RestaurantsBean>()
    private lateinit var restaurantsAdapter: RestaurantsAdapter
    private lateinit var menuAdapter: HotelMenuAdapter
    private val hotelMenus = arrayListOf<HotelDetailResponse.PackagesBean>()

    /**
     * Filled from the "id" extra in onCreate before load reads it.
     */
    private var hotelId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start() puts both the "id" and "name" extras read here.
        hotelId = intent.getStringExtra("id")
        tvTitlet.text = intent.getStringExtra("name")

        ivBack.onClick { finish() }
        // Tapping the menu heading shows or hides the menu list.
        tvMenu.onClick {
            if (menuRecyclerView.visibility == View.VISIBLE) {
                menuRecyclerView.visibility = View.GONE
            } else {
                menuRecyclerView.visibility = View.VISIBLE
            }
        }
        // With nested scrolling off, these lists scroll with mNestedScrollView instead of on their
        // own.
        restaurantsRecyclerView.isNestedScrollingEnabled = false
        menuRecyclerView.isNestedScrollingEnabled = false
        // Labels are laid out in one horizontal row.
        labelRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        restaurantsRecyclerView.layoutManager = LinearLayoutManager(this)
        restaurantsAdapter = RestaurantsAdapter(this, restaurantsBeans)
        restaurantsRecyclerView.adapter = restaurantsAdapter
        menuRecyclerView.layoutManager = LinearLayoutManager(this)
        menuAdapter = HotelMenuAdapter(this, hotelMenus)
        menuRecyclerView.adapter = menuAdapter

        // Parallax banner and fading title bar while scrolling
        mNestedScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            run {
                AppUtils.log("============  ${detailBanner.height}  ${scrollY} ${scrollY.toFloat() / detailBanner.height.toFloat()}")
                // Once scrollY passes the banner height, the offset and alpha stop updating and
                // keep their last values. Example: banner 600, title bar 100, scrollY 200 gives a
                // banner offset of -100 (half the scroll) and alpha 200 / 500 = 0.4.
                if (scrollY <= detailBanner.height) {
                    detailBanner.scrollTo(0, -scrollY / 2)
                    rl_title.alpha = scrollY.toFloat() / (detailBanner.height - rl_title.height)
                }
            }
        }
        // The title bar starts invisible and fades in only through the scroll listener.
        rl_title.alpha = 0f
        // This call must come after the adapters are assigned, because refresh notifies them and
        // they are lateinit.
        load()
    }

    private fun load() {
        val service = ApiClient.createService(Api::class.java)
        // Only onNext is overridden, so any other outcome is handled by BaseObserver.
        service.getHotelDetail(Const.areaBean.id, hotelId).compose(SchedulersProvider.ioToMain()).subscribe(object : BaseObserver<HotelDetailResponse>() {
            override fun onNext(t: HotelDetailResponse) {
                refresh(t)
            }
        })
    }


    fun refresh(bean: HotelDetailResponse) {
        // The banner pages every 5000 ms, and its click listener does nothing.
        detailBanner.setImages(bean.images).setDelayTime(5000).setImageLoader(GlideImageLoader()).setBannerAnimation(com.youth.banner.transformer.DefaultTransformer::class.java)
                .setOnBannerListener(com.youth.banner.listener.OnBannerListener { }).start()
        val priceText = SpannableString(bean.showPrice)
        // The part before the first "/" is enlarged 1.28x and coloured; without a "/" all of it is.
        val indexOf = bean.showPrice.indexOf("/").takeIf { it >= 0 } ?: bean.showPrice.length
        // For "3999/table", indexOf is 4, so both spans cover "3999".
        priceText.setSpan(RelativeSizeSpan(1.28f), 0, indexOf, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        priceText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this, R.color.main_color)), 0, indexOf, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tvPrice.text = priceText
        tvPlace.text = bean.hotelName
        // Unlike the other two lists, the label adapter is created again on every refresh.
        labelRecyclerView.adapter = object : BaseAdapter<HotelDetailResponse.HotelLabelsBean>(this@HotelDetailActivity, bean.hotelLabels) {
            override fun layoutId(): Int = R.layout.item_hotel_label

            override fun convert(holder: ViewHolder, t: HotelDetailResponse.HotelLabelsBean, position: Int) {
                holder.setText(R.id.item_title, t.labelName)
            }
        }
        tvIntro.text = bean.intro
        tvTrafficInfo.text = bean.trafficInfo
        tvAddress.text = bean.address
        // Each route is followed by a newline, including the last one; an empty routeList gives
        // "".
        var routes = ""
        bean.routeList.forEach {
            routes += "$it\n"
        }
        tvRoutes.text = routes
        // The heading shows the count. The list is cleared before refilling, so a repeated refresh
        // does not duplicate rows, and the section is hidden when there are none.
        if (bean.restaurants.isNotEmpty()) {
            tvRestaurants.text = "宴会厅(${bean.restaurants.size})"
            ll_restaurant.visibility = View.VISIBLE
            restaurantsBeans.clear()
            restaurantsBeans.addAll(bean.restaurants)
            restaurantsAdapter.notifyDataSetChanged()
        } else {
            ll_restaurant.visibility = View.GONE
        }
        // Follows the same pattern as the restaurant section: the heading shows the count, the
        // list is refilled in place, and the section is hidden when empty.
        if (bean.packages.isNotEmpty()) {
            tvMenu.text = "婚宴菜单(${bean.packages.size})"
            ll_menu.visibility = View.VISIBLE
            hotelMenus.clear()
            hotelMenus.addAll(bean.packages)
            menuAdapter.notifyDataSetChanged()
        } else {
            ll_menu.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Supplies the "id" and "name" extras that onCreate reads.
         */
        fun start(context: Context, id: String, name: String) {
            context.startActivity(Intent(context, HotelDetailActivity::class.java).putExtra("id", id).putExtra("name", name))
        }
    }
}
