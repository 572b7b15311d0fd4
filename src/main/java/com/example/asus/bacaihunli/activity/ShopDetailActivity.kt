/*
 * Shows a brand's detail screen from the BrandTypeBean passed in the intent: name, type and logo
 * at the top, with a tabbed pager below. onCreate styles a FixedIndicatorView and binds it to the
 * ViewPager through IndicatorViewPager. A ShopTabAdapter, built from the brand id and a tab count
 * of 2 or 3, supplies the pages. fresh() is the only place the header image is set.
 */
package com.example.asus.bacaihunli.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView

import image.ImageLoader

import base.BaseActivity

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.adapter.ShopTabAdapter
import com.example.asus.bacaihunli.response.BrandTypeBean

import util.AppUtils
import util.ResourceUtils

import indicator.view.indicator.FixedIndicatorView
import indicator.view.indicator.IndicatorViewPager
import indicator.view.indicator.slidebar.ColorBar
import indicator.view.indicator.transition.OnTransitionTextListener


class ShopDetailActivity :BaseActivity(){

    lateinit var brandTypeBean: BrandTypeBean
    lateinit var indicatorViewPager: IndicatorViewPager

    companion object {
        fun start(context: Context, brandTypeBean: BrandTypeBean){
            context.startActivity(Intent(context, ShopDetailActivity::class.java).putExtra("brandTypeBean",brandTypeBean))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_shop_detail
    }


    /**
     * onCreate never loads iv_header, so the header image stays empty until this is called with a
     * URL.
     */
    fun fresh(imgUrl: String) {
        ImageLoader.load(this, imgUrl, findViewById<ImageView>(R.id.iv_header))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        brandTypeBean = intent.getSerializableExtra("brandTypeBean") as BrandTypeBean

        findViewById<TextView>(R.id.tvName).text = brandTypeBean.brandName
        findViewById<TextView>(R.id.tvType).text = brandTypeBean.brandTypeName

        // A brand with packCount 0 gets 2 tabs, and any other value gives 3; for example,
        // packCount 5 gives 3 tabs.
        val tabCount = if(brandTypeBean.packCount == 0) 2 else 3

        ImageLoader.load(this,brandTypeBean.logo,findViewById<ImageView>(R.id.ivAvatar))

        val selectColor = ResourceUtils.getColor(this,R.color.main_color)
        val unSelectColor = ResourceUtils.getColor(this,R.color.text_color_333)

        // The selected tab's text is drawn in main_color at size 17.4, and the other tabs in
        // text_color_333 at 14.5.
        findViewById<FixedIndicatorView>(R.id.shopFixedIndicatorView).setOnTransitionListener(OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(17.400002f, 14.5f))

        // The indicator bar uses the same main_color, and its 2 dp thickness is converted to
        // pixels.
        findViewById<FixedIndicatorView>(R.id.shopFixedIndicatorView).setScrollBar(ColorBar(this,ResourceUtils.getColor(this,R.color.main_color),AppUtils.dp2px(2)))

        indicatorViewPager = IndicatorViewPager(findViewById<FixedIndicatorView>(R.id.shopFixedIndicatorView),findViewById<ViewPager>(R.id.shopViewPager))

       // The brand id goes to the adapter as a String.
       val shopTabAdapter = ShopTabAdapter(supportFragmentManager,applicationContext, tabCount,brandTypeBean.id.toString())

        indicatorViewPager.setAdapter(shopTabAdapter)
        indicatorViewPager.setOnIndicatorPageChangeListener(object : IndicatorViewPager.OnIndicatorPageChangeListener{
            override fun onIndicatorPageChange(position: Int, offset: Int) {
            }
        })

        // A limit of 2 keeps up to two pages on each side of the current one, so with at most 3
        // tabs every visited page stays alive.
        findViewById<ViewPager>(R.id.shopViewPager).offscreenPageLimit = 2

    }

    fun switchFragment() {

    }

}
