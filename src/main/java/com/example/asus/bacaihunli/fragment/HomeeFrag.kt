/*
 * Builds a home screen from a JSON file bundled in the app's assets, so no network call is
 * involved. onViewCreated first binds every view from rootView. Then, only while an activity is
 * attached, load parses "cache.json" with Gson and passes the HomeResponse to refreshData, which
 * fills the banner, two enterprise cards and up to three hotel-group rows. click runs after the
 * binding because every listener it sets uses the lateinit views. An AreaFragment, shown through
 * childFragmentManager, reports the chosen area back through a listener that updates the label and
 * saves the choice via Const.
 */
package com.example.asus.bacaihunli.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseFragment
import com.google.gson.Gson
import com.amar.library.ui.StickyScrollView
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
import indicator.view.indicator.IndicatorViewPager
import image.ImageLoader
import util.onClick
import web.CommonWebActivity

class HomeeFrag : BaseFragment() {
    override fun layoutID(): Int {
        return R.layout.frag_home
    }

    private var indicatorViewPager: IndicatorViewPager? = null

    /**
     * Each lateinit view is assigned in onViewCreated, and reading one before that throws
     * UninitializedPropertyAccessException, so nothing may touch them earlier.
     */
    lateinit var mStickyScrollView: StickyScrollView
    lateinit var homeBanner: Banner
    lateinit var tvArea: TextView

    /**
     * The tiles form two rows of five, and click binds each tile to its own destination.
     */
    lateinit var tab_1_1: View
    lateinit var tab_1_2: View
    lateinit var tab_1_3: View
    lateinit var tab_1_4: View
    lateinit var tab_1_5: View
    lateinit var tab_2_1: View
    lateinit var tab_2_2: View
    lateinit var tab_2_3: View
    lateinit var tab_2_4: View
    lateinit var tab_2_5: View
    lateinit var rl_tab_01: RelativeLayout
    lateinit var rl_tab_02: RelativeLayout
    lateinit var rl_tab_03: RelativeLayout

    lateinit var tvLeftName: TextView
    lateinit var tvLeftTitle: TextView
    lateinit var ivLeftImg: ImageView
    lateinit var rlLeft: RelativeLayout

    lateinit var tvRightName: TextView
    lateinit var tvRightTitle: TextView
    lateinit var ivRightImg: ImageView
    lateinit var rlRight: RelativeLayout

    lateinit var iv_01: ImageView
    lateinit var iv_02: ImageView
    lateinit var iv_03: ImageView

    lateinit var tv_title_01: TextView
    lateinit var tv_title_02: TextView
    lateinit var tv_title_03: TextView

    lateinit var tv_desc_01: TextView
    lateinit var tv_desc_02: TextView
    lateinit var tv_desc_03: TextView

    /**
     * A new AreaFragment is created on each onViewCreated and reused every time tvArea is tapped.
     */
    lateinit var areaFragment: AreaFragment
    val hotelGroups = ArrayList<HomeResponse.GroupBean>()
    val tabs = ArrayList<CaseBean>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! assumes BaseFragment has already set rootView by this point; if it is null, a
        // NullPointerException is thrown here.
        mStickyScrollView = rootView!!.findViewById(R.id.mStickyScrollView)
        homeBanner = rootView!!.findViewById(R.id.homeBanner)
        tvArea = rootView!!.findViewById(R.id.tvArea)
        tab_1_1 = rootView!!.findViewById(R.id.tab_1_1)
        tab_1_2 = rootView!!.findViewById(R.id.tab_1_2)
        tab_1_3 = rootView!!.findViewById(R.id.tab_1_3)
        tab_1_4 = rootView!!.findViewById(R.id.tab_1_4)
        tab_1_5 = rootView!!.findViewById(R.id.tab_1_5)
        tab_2_1 = rootView!!.findViewById(R.id.tab_2_1)
        tab_2_2 = rootView!!.findViewById(R.id.tab_2_2)
        tab_2_3 = rootView!!.findViewById(R.id.tab_2_3)
        tab_2_4 = rootView!!.findViewById(R.id.tab_2_4)
        tab_2_5 = rootView!!.findViewById(R.id.tab_2_5)
        rl_tab_01 = rootView!!.findViewById(R.id.rl_tab_01)
        rl_tab_02 = rootView!!.findViewById(R.id.rl_tab_02)
        rl_tab_03 = rootView!!.findViewById(R.id.rl_tab_03)
        tvLeftName = rootView!!.findViewById(R.id.tvLeftName)
        tvLeftTitle = rootView!!.findViewById(R.id.tvLeftTitle)
        ivLeftImg = rootView!!.findViewById(R.id.ivLeftImg)
        rlLeft = rootView!!.findViewById(R.id.rlLeft)
        tvRightName = rootView!!.findViewById(R.id.tvRightName)
        tvRightTitle = rootView!!.findViewById(R.id.tvRightTitle)
        ivRightImg = rootView!!.findViewById(R.id.ivRightImg)
        rlRight = rootView!!.findViewById(R.id.rlRight)
        iv_01 = rootView!!.findViewById(R.id.iv_01)
        iv_02 = rootView!!.findViewById(R.id.iv_02)
        iv_03 = rootView!!.findViewById(R.id.iv_03)
        tv_title_01 = rootView!!.findViewById(R.id.tv_title_01)
        tv_title_02 = rootView!!.findViewById(R.id.tv_title_02)
        tv_title_03 = rootView!!.findViewById(R.id.tv_title_03)
        tv_desc_01 = rootView!!.findViewById(R.id.tv_desc_01)
        tv_desc_02 = rootView!!.findViewById(R.id.tv_desc_02)
        tv_desc_03 = rootView!!.findViewById(R.id.tv_desc_03)
        // load and refreshData both dereference context!!, so they only run while the fragment is
        // attached to an activity.
        if (activity != null) {
            load()
        }

        click()

        // Parallax: the banner moves at half the scroll speed while it is still visible
        mStickyScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < homeBanner.height) {
                // Worked example: with a 600px banner and scrollY 200, this calls scrollTo(0,
                // -100). The banner's content shifts down by 100, so on screen it has moved up by
                // only 100.
                homeBanner.scrollTo(0, -scrollY / 2)
            } else {
                // Once the scroll passes the banner height, the offset is reset to zero, so no
                // partial shift is left in place while the banner is off screen.
                homeBanner.scrollTo(0, 0)
            }
        })

        // If no area has been saved, the safe call yields null and the label is shown empty.
        tvArea.text = Const.getSavedArea(context!!)?.name
        areaFragment = AreaFragment()
        // The listener updates the label and persists the choice in the same step, so the next
        // onViewCreated shows the same area through getSavedArea.
        areaFragment.selectAreaListener = object : SelectAreaListener {
            override fun selectArea(areaBean: AreaBean) {
                tvArea.text = areaBean.name
                Const.saveArea(context!!, areaBean)
            }

        }
    }

    /**
     * The tiles pass fixed TabBean id and label pairs to SecondMenuActivity. The ids are not in
     * sequence, so each pair has to be kept as written.
     */
    private fun click() {
        tab_1_1.onClick {
            // This is the only tile that opens HotelListActivity without an argument.
            HotelListActivity.start(context!!)
        }
        tab_1_2.onClick {
            SecondMenuActivity.start(context!!, TabBean("1", "婚礼策划"))
        }
        tab_1_3.onClick {
            SecondMenuActivity.start(context!!, TabBean("2", "婚纱礼服"))
        }
        tab_1_4.onClick {
            SecondMenuActivity.start(context!!, TabBean("14", "婚纱摄影"))
        }
        tab_1_5.onClick {
            SecondMenuActivity.start(context!!, TabBean("4", "婚车"))
        }
        tab_2_1.onClick {
            SecondMenuActivity.start(context!!, TabBean("10", "喜糖"))
        }
        tab_2_2.onClick {
            SecondMenuActivity.start(context!!, TabBean("11", "钻石珠宝"))
        }
        tab_2_3.onClick {
            SecondMenuActivity.start(context!!, TabBean("3", "男装定制"))
        }
        tab_2_4.onClick {
            SecondMenuActivity.start(context!!, TabBean("12", "旅拍"))
        }
        tab_2_5.onClick {
            SecondMenuActivity.start(context!!, TabBean("22", "司仪化妆"))
        }
        tvArea.onClick {
            areaFragment.show(childFragmentManager, "area")
        }
        rl_tab_01.onClick {
            // The three hotel tiles pass "1", "3" and "2" in layout order, so rl_tab_02 sends "3"
            // and rl_tab_03 sends "2".
            HotelListActivity.start(context!!, "1")
        }
        rl_tab_02.onClick {
            HotelListActivity.start(context!!, "3")
        }
        rl_tab_03.onClick {
            HotelListActivity.start(context!!, "2")
        }
    }

    private fun load() {
        // The data always comes from the bundled asset, so every visit to the screen shows the
        // same content until refreshData is called with something else.
        var json = Const.getJsonFromAssets("cache.json", context!!)
        var response = Gson().fromJson(json, HomeResponse::class.java)

        refreshData(response)
    }

    /**
     * refreshData is public, so callers can push new data. Each section checks its own list, and
     * views with no matching item keep whatever they showed before.
     */
    public fun refreshData(t: HomeResponse) {
        if (t.banners.isNotEmpty()) {
            // urls is built from the same banners list as the images, so a click position lines up
            // with its link. For example, with banners [A, B], a tap at position 1 opens B's
            // linkUrl.
            var urls = t.banners.map {
                return@map it.linkUrl
            }
            homeBanner.setImages(t.banners.map {
                return@map it.imageUrl
            })
                    .setDelayTime(5000).setImageLoader(GlideImageLoader()).setBannerAnimation(com.youth.banner.transformer.ZoomOutSlideTransformer::class.java).setOnBannerListener(object : com.youth.banner.listener.OnBannerListener {
                        override fun OnBannerClick(position: Int) {
                            CommonWebActivity.start(activity!!, urls.get(position))
                        }
                    }).start()
        }

        if (t.hotelGroups.isNotEmpty()) {
        }

        if (t.caseList.isNotEmpty()) {
        }

        if (t.enterpriseGroup != null) {
            // The first item fills the left card and the second fills the right card. Any items
            // from index 2 on are ignored.
            if (t.enterpriseGroup.isNotEmpty()) {
                tvLeftName.setText(t.enterpriseGroup.get(0).groupName)
                tvLeftTitle.setText(t.enterpriseGroup.get(0).groupNewTitle)
                ImageLoader.load(context!!, t.enterpriseGroup.get(0).groupImageUrl, ivLeftImg)
                // Each call to refreshData sets this listener again, so a tap opens the url from
                // the most recently applied response.
                rlLeft.onClick {
                    CommonWebActivity.start(context!!, t.enterpriseGroup.get(0).url)
                }
                if (t.enterpriseGroup.size > 1) {
                    tvRightName.setText(t.enterpriseGroup.get(1).groupName)
                    tvRightTitle.setText(t.enterpriseGroup.get(1).groupNewTitle)
                    ImageLoader.load(context!!, t.enterpriseGroup.get(1).groupImageUrl, ivRightImg)
                    rlRight.onClick {
                        CommonWebActivity.start(context!!, t.enterpriseGroup.get(1).url)
                    }
                }
            }
        }
        if (t.hotelGroups != null) {
            // Hotel groups fill rows 01 to 03 in order. For example, a list of size 2 fills rows
            // 01 and 02 and leaves row 03 as it was.
            if (t.hotelGroups.isNotEmpty()) {
                ImageLoader.load(context!!, t.hotelGroups.get(0).groupImageUrl, iv_01)
                tv_title_01.setText(t.hotelGroups.get(0).groupName)
                tv_desc_01.setText(t.hotelGroups.get(0).groupNewTitle)
                if (t.hotelGroups.size > 1) {

                    ImageLoader.load(context!!, t.hotelGroups.get(1).groupImageUrl, iv_02)
                    tv_title_02.setText(t.hotelGroups.get(1).groupName)
                    tv_desc_02.setText(t.hotelGroups.get(1).groupNewTitle)
                    if (t.hotelGroups.size > 2) {
                        ImageLoader.load(context!!, t.hotelGroups.get(2).groupImageUrl, iv_03)
                        tv_title_03.setText(t.hotelGroups.get(2).groupName)
                        tv_desc_03.setText(t.hotelGroups.get(2).groupNewTitle)
                    }
                }
            }
        }
    }


}
