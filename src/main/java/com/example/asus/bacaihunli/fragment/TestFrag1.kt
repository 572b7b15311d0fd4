/*
 * Builds a home screen from JSON bundled in the app's assets. `onViewCreated` parses that JSON
 * through `load`, and `refreshData` then fills a banner, up to two enterprise cards and up to
 * three hotel cards. `click` wires the fixed tiles so they open the list, menu or web screens. A
 * scroll listener moves the banner while the page scrolls. The area label is read from `Const` at
 * start-up, and the `AreaFragment` dialog's listener both updates that label and saves the picked
 * area back through `Const`.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseFragment
import image.ImageLoader
import com.google.gson.Gson
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.HotelListActivity
import com.example.asus.bacaihunli.activity.SecondMenuActivity
import com.example.asus.bacaihunli.listener.SelectAreaListener
import com.example.asus.bacaihunli.response.AreaBean
import com.example.asus.bacaihunli.response.CaseBean
import com.example.asus.bacaihunli.response.HomeResponse
import com.example.asus.bacaihunli.response.TabBean
import com.example.asus.bacaihunli.utils.Const
import com.example.asus.bacaihunli.utils.GlideImageLoader
import com.youth.banner.Banner
import util.onClick
import indicator.view.indicator.IndicatorViewPager
import web.CommonWebActivity

class TestFrag1 : BaseFragment() {
    /**
     * Created in `onViewCreated` after `click()` has registered the `tvArea` handler. That handler
     * only reads this field when tapped, so by then it is set. Reading it before `onViewCreated`
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var areaFragment: AreaFragment
    private var indicatorViewPager: IndicatorViewPager? = null

    override fun layoutID(): Int {
        return R.layout.frag_test
    }

    val hotelGroups = ArrayList<HomeResponse.GroupBean>()
    val tabs = ArrayList<CaseBean>()
    /**
     * All work here needs the inflated view, so it runs after `super`. `load` is skipped when no
     * activity is attached because it dereferences `context!!`, while `click` still runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            load()
        }
        click()
        // `View.setOnScrollChangeListener` needs API 23. With a banner 600 px high and `scrollY`
        // 200, the banner gets `scrollTo(0, -100)`, so it moves at half the page speed. From
        // `scrollY` 600 onward it is reset to `(0, 0)`.
        requireView().findViewById<com.amar.library.ui.StickyScrollView>(R.id.mStickyScrollView).setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Parallax: shift the banner by half the scroll distance while it is still visible
                if (scrollY < requireView().findViewById<Banner>(R.id.homeBanner).height) {
                    requireView().findViewById<Banner>(R.id.homeBanner).scrollTo(0, -scrollY / 2)
                } else {
                    requireView().findViewById<Banner>(R.id.homeBanner).scrollTo(0, 0)
                }
            }
        })
        // Shows the saved area's name, or passes null when `getSavedArea` returns null.
        requireView().findViewById<TextView>(R.id.tvArea).setText(Const.getSavedArea(context!!)?.name)

        areaFragment = AreaFragment()
        // Saving the choice as well as showing it means the next `onViewCreated` restores the same
        // label.
        areaFragment.selectAreaListener = object : SelectAreaListener {
            override fun selectArea(areaBean: AreaBean) {
                requireView().findViewById<TextView>(R.id.tvArea).text = areaBean.name
                Const.saveArea(context!!,areaBean)
            }
        }

    }


    /**
     * Each tile opens a screen. `SecondMenuActivity` gets a `TabBean` built from a fixed id and
     * label. `HotelListActivity` is started either with no argument or with a fixed string. Every
     * handler dereferences `context!!`, so it throws if the fragment is detached when tapped.
     */
    private fun click() {
        requireView().findViewById<LinearLayout>(R.id.tab_1_1).onClick {
            HotelListActivity.start(context!!)
        }
        requireView().findViewById<LinearLayout>(R.id.tab_1_2).onClick {
            SecondMenuActivity.start(context!!, TabBean("1", "婚礼策划"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_1_3).onClick {
            SecondMenuActivity.start(context!!, TabBean("2", "婚纱礼服"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_1_4).onClick {
            SecondMenuActivity.start(context!!, TabBean("14", "婚纱摄影"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_1_5).onClick {
            SecondMenuActivity.start(context!!, TabBean("4", "婚车"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_2_1).onClick {
            SecondMenuActivity.start(context!!, TabBean("10", "喜糖"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_2_2).onClick {
            SecondMenuActivity.start(context!!, TabBean("11", "钻石珠宝"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_2_3).onClick {
            SecondMenuActivity.start(context!!, TabBean("3", "男装定制"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_2_4).onClick {
            SecondMenuActivity.start(context!!, TabBean("12", "旅拍"))
        }
        requireView().findViewById<LinearLayout>(R.id.tab_2_5).onClick {
            SecondMenuActivity.start(context!!, TabBean("22", "司仪化妆"))
        }
        requireView().findViewById<TextView>(R.id.tvArea).onClick {
            // The dialog is shown through `childFragmentManager` under the tag "area", so its
            // lifetime follows this fragment.
            areaFragment.show(childFragmentManager,"area")
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_tab_01).onClick {
            HotelListActivity.start(context!!,"1")
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_tab_02).onClick {
            HotelListActivity.start(context!!,"3")
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_tab_03).onClick {
            HotelListActivity.start(context!!,"2")
        }
    }


    // Fills the page from the home data bundled in the assets
    private fun load() {
        // The asset is read and parsed on the calling thread, which here is the main thread inside
        // `onViewCreated`.
        val json = Const.getJsonFromAssets("cache.json", context!!)
        val homeResponse = Gson().fromJson(json, HomeResponse::class.java)

        refreshData(homeResponse)

    }


    /**
     * Public, so it can be called again with other data. Each section is guarded on its own, so an
     * empty list leaves that part of the layout unchanged.
     */
    fun refreshData(t: HomeResponse) {
        if (t.banners.isNotEmpty()) {
            // The link list is built from the same `banners` list as the images, so a click
            // `position` indexes the matching link.
            val urls = t.banners.map { it.linkUrl }
            requireView().findViewById<Banner>(R.id.homeBanner).setImages(t.banners.map { it.imageUrl })
                .setDelayTime(5000)
                .setImageLoader(GlideImageLoader())
                .setBannerAnimation(com.youth.banner.transformer.ZoomOutSlideTransformer::class.java)
                .setOnBannerListener(object : com.youth.banner.listener.OnBannerListener {
                    override fun OnBannerClick(position: Int) {
                        // `activity!!` throws if the banner is clicked after the fragment is
                        // detached.
                        CommonWebActivity.start(activity!!, urls[position])
                    }
                })
                .start()
        }
        if (t.hotelGroups.isEmpty()) {
        }


        if (t.caseList.isEmpty()) {
        }


        // Element 0 fills the left card, and element 1 fills the right card only when `size > 1`.
        // With one group, the right card keeps whatever the layout defines.
        if (t.enterpriseGroup != null && t.enterpriseGroup.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvLeftName).setText(t.enterpriseGroup.get(0).groupName)
            requireView().findViewById<TextView>(R.id.tvLeftTitle).setText(t.enterpriseGroup.get(0).groupNewTitle)
            ImageLoader.load(context!!, t.enterpriseGroup.get(0).groupImageUrl, requireView().findViewById(R.id.ivLeftImg))
            // The lambda captures `t`, so a tap opens the URL from the response bound at that
            // time, not from a later refresh.
            requireView().findViewById<RelativeLayout>(R.id.rlLeft).onClick {
                CommonWebActivity.start(context!!, t.enterpriseGroup.get(0).url)
            }
            if (t.enterpriseGroup.size > 1) {
                requireView().findViewById<TextView>(R.id.tvRightName).setText(t.enterpriseGroup.get(1).groupName)
                requireView().findViewById<TextView>(R.id.tvRightTitle).setText(t.enterpriseGroup.get(1).groupNewTitle)
                ImageLoader.load(context!!, t.enterpriseGroup.get(1).groupImageUrl, requireView().findViewById(R.id.ivRightImg))
                requireView().findViewById<RelativeLayout>(R.id.rlRight).onClick {
                    CommonWebActivity.start(context!!, t.enterpriseGroup.get(1).url)
                }
            }
        }
        // Nested size checks fill at most three slots in order. With two groups, slots 01 and 02
        // are filled and slot 03 is left as is. Groups past the third are ignored.
        if (t.hotelGroups != null && t.hotelGroups.isNotEmpty()) {
            ImageLoader.load(context!!, t.hotelGroups.get(0).groupImageUrl, requireView().findViewById(R.id.iv_01))
            requireView().findViewById<TextView>(R.id.tv_title_01).setText(t.hotelGroups.get(0).groupName)
            requireView().findViewById<TextView>(R.id.tv_desc_01).setText(t.hotelGroups.get(0).groupNewTitle)
            if (t.hotelGroups.size > 1) {
                ImageLoader.load(context!!, t.hotelGroups.get(1).groupImageUrl, requireView().findViewById(R.id.iv_02))
                requireView().findViewById<TextView>(R.id.tv_title_02).setText(t.hotelGroups.get(1).groupName)
                requireView().findViewById<TextView>(R.id.tv_desc_02).setText(t.hotelGroups.get(1).groupNewTitle)
                if (t.hotelGroups.size > 2) {
                    ImageLoader.load(context!!, t.hotelGroups.get(2).groupImageUrl, requireView().findViewById(R.id.iv_03))
                    requireView().findViewById<TextView>(R.id.tv_title_03).setText(t.hotelGroups.get(2).groupName)
                    requireView().findViewById<TextView>(R.id.tv_desc_03).setText(t.hotelGroups.get(2).groupNewTitle)
                }
            }
        }

    }

}
