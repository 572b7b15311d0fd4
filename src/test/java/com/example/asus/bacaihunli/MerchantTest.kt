/*
 * Robolectric tests of the category merchant screen, the shop detail screen and the case detail
 * screen. Canned JSON answers are registered with TestApi for the paths each screen is expected to
 * call, and then the screen is built from an intent carrying a bean. The tests check the recorded
 * request paths, the X-CityId header and what the lists show. setUp resets TestApi and initialises
 * Const's areas so that city reads a current Const.areaBean id. find and tap walk the view tree by
 * visible text, and pick drives the category and sort popups through Robolectric's latest popup
 * window.
 */
package com.example.asus.bacaihunli

import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.asus.bacaihunli.adapter.CaseListAdapter
import com.example.asus.bacaihunli.activity.CaseDetailActivity
import com.example.asus.bacaihunli.activity.HotelDetailActivity
import com.example.asus.bacaihunli.activity.SecondMenuActivity
import com.example.asus.bacaihunli.activity.ShopDetailActivity
import com.example.asus.bacaihunli.fragment.TabFragment
import com.example.asus.bacaihunli.response.BrandTypeBean
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.response.TabBean
import com.example.asus.bacaihunli.utils.Const
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MerchantTest {

    /**
     * A packaged asset path is used for every image, so image views can get a drawable in the
     * test.
     */
    private val img = "file:///android_asset/img/hotel_1.png"
    /**
     * The first case has an image and brandType "1". The second has no image and brandType "9",
     * which the pinning test expects to open the hotel detail screen.
     */
    private val cases = """[{"id":"7","imageUrl":"$img","titleName":"森系婚礼","brandName":"花语策划","brandTypeName":"婚礼策划","brandType":"1","visitCount":12},
        {"id":"8","titleName":"江景宴会厅","brandName":"江畔酒店","brandTypeName":"婚宴酒店","brandType":"9","visitCount":3}]"""
    /**
     * The second shop has caseCount 0, so its row shows only the pack count "套餐(1)". The first
     * shop shows both counts, "作品(2)   套餐(3)".
     */
    private val shops = """[{"id":42,"brandName":"花语策划","brandTypeName":"婚礼策划","logo":"$img","caseCount":2,"packCount":3},
        {"id":43,"brandName":"白纱坊","caseCount":0,"packCount":1}]"""

    @Before
    fun setUp() {
        TestApi.reset()
        Const.initAreas(RuntimeEnvironment.getApplication())
    }

    /**
     * This is a getter, so each read picks up the current Const.areaBean.
     */
    private val city get() = Const.areaBean.id

    /**
     * Answers are registered before the activity is set up, because setup already issues the first
     * case request.
     */
    private fun secondMenu(tab: TabBean = TabBean("14", "婚纱摄影")): SecondMenuActivity {
        TestApi.answer("/api/CaseMain?", cases)
        TestApi.answer("/api/BrandsMain?", shops)
        val intent = Intent(RuntimeEnvironment.getApplication(), SecondMenuActivity::class.java).putExtra("tabBean", tab)
        return Robolectric.buildActivity(SecondMenuActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle further
     * after setup.
     */
    private fun shopDetailController(json: String): ActivityController<ShopDetailActivity> {
        val bean = Gson().fromJson(json, BrandTypeBean::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity::class.java).putExtra("brandTypeBean", bean)
        return Robolectric.buildActivity(ShopDetailActivity::class.java, intent).setup()
    }

    private fun shopDetail(json: String) = shopDetailController(json).get()

    private fun caseDetail(bean: CaseListBean?): CaseDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity::class.java)
        // A null bean leaves the extra out altogether.
        if (bean != null) intent.putExtra("caseListBean", bean)
        return Robolectric.buildActivity(CaseDetailActivity::class.java, intent).setup().get()
    }

    private fun laidOut(view: View) {
        // The popup content gets an exact 1080 px width and an unbounded height, then is laid out
        // at its measured size. This happens before its entries are searched and tapped.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** The shown view under root whose text is text. */
    private fun find(root: View, text: String): View? = when {
        // A view that is not VISIBLE hides its whole subtree from the search. Otherwise the first
        // match in depth-first child order wins.
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the text (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        var v: View = find(root, text) ?: error("no \"$text\" in ${texts(root)}")
        // Climbs to the nearest clickable ancestor. If none is clickable, it stops at the topmost
        // view and clicks that.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** Opens the tab's popup and taps its entry. */
    private fun pick(activity: SecondMenuActivity, tabId: Int, entry: String) {
        activity.findViewById<View>(tabId).performClick()
        // The popup is reached as the application's latest popup window, so this must run right
        // after the tab tap that shows it.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        laidOut(pop.contentView)
        tap(pop.contentView, entry)
        // A pick is expected to close the popup, so the helper waits for that.
        assertTrue(idleUntil { !pop.isShowing })
    }

    private fun shownList(activity: SecondMenuActivity): RecyclerView =
            activity.supportFragmentManager.fragments.first { it is TabFragment && !it.isHidden }.view as RecyclerView

    @Test
    fun merchantMenuListsCasesAndShopsOfTheCategoryAndOpensTheirDetails() {
        val activity = secondMenu()
        assertEquals(listOf("严选商户", "婚纱摄影", "作品", "综合排序"),
                listOf(R.id.tvTitlet, R.id.tvTab1, R.id.tvTab2, R.id.tvTab3).map { activity.findViewById<TextView>(it).text.toString() })
        assertTrue(idleUntil { shownList(activity).adapter!!.itemCount == 2 })
        val sent = TestApi.sent("/api/CaseMain").single()
        // Tab id 14 becomes caseType=14 and sort starts at 2. The page index travels in the query
        // as X-PageIndex=1.
        assertEquals("/api/CaseMain?caseType=14&sort=2&isHome=false&X-PageIndex=1", sent.path)
        assertEquals(city, sent.getHeader("X-CityId"))
        val cases = shownList(activity)
        // "阅读12" is the visit count 12 with its label.
        assertTrue(texts(cases).containsAll(listOf("森系婚礼", "花语策划", "婚礼策划", "阅读12", "江景宴会厅")))

        tap(cases, "森系婚礼")
        val caseIntent = shadowOf(activity).nextStartedActivity
        assertEquals(CaseDetailActivity::class.java.name, caseIntent.component!!.className)
        assertEquals("7", caseIntent.getParcelableExtra<CaseListBean>("caseListBean")!!.id)

        // A category cell switches the category in place: the label changes and a case request
        // with caseType=4 follows.
        activity.findViewById<View>(R.id.tab_1_4).performClick()
        assertEquals("婚车", activity.findViewById<TextView>(R.id.tvTab1).text.toString())
        assertTrue(idleUntil { TestApi.sent("caseType=4&sort=2").size == 1 })

        // Switching to shops keeps the category and sort picked so far, so the shop request
        // carries brandType=4&sort=2.
        pick(activity, R.id.rl_tab_2, "店铺")
        assertEquals("店铺", activity.findViewById<TextView>(R.id.tvTab2).text.toString())
        assertTrue(idleUntil { shownList(activity).adapter!!.itemCount == 2 })
        assertEquals("/api/BrandsMain?brandType=4&sort=2&X-PageIndex=1", TestApi.sent("/api/BrandsMain").single().path)
        val shopList = shownList(activity)
        assertTrue(texts(shopList).containsAll(listOf("花语策划", "作品(2)   套餐(3)", "白纱坊", "套餐(1)")))

        tap(shopList, "白纱坊")
        val shopIntent = shadowOf(activity).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, shopIntent.component!!.className)
        // The shop tapped is the second entry, id 43.
        assertEquals(43, (shopIntent.getSerializableExtra("brandTypeBean") as BrandTypeBean).id)
    }

    @Test
    fun categoryCellsAndPopupsReloadTheListWithTheirCaseTypeAndSort() {
        val activity = secondMenu()
        val tab1 = activity.findViewById<TextView>(R.id.tvTab1)
        assertTrue(idleUntil { shownList(activity).adapter!!.itemCount == 2 })

        activity.findViewById<View>(R.id.rl_tab_1).performClick()
        val left = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        laidOut(left.contentView)
        val white = activity.resources.getColor(R.color.white)
        // The popup marks the current category with white text and gives the others another
        // colour.
        assertEquals(white, (find(left.contentView, "婚纱摄影") as TextView).currentTextColor)
        assertFalse(white == (find(left.contentView, "婚车") as TextView).currentTextColor)
        // Tapping the category already shown only closes the popup.
        tap(left.contentView, "婚纱摄影")
        assertFalse(left.isShowing)
        // This more specific answer returns no cases for caseType 12, so the list must empty.
        TestApi.answer("caseType=12&sort=2", "[]")
        pick(activity, R.id.rl_tab_1, "旅拍")
        assertEquals("旅拍", tab1.text.toString())
        assertTrue(idleUntil { TestApi.sent("caseType=12&sort=2").size == 1 })
        assertTrue("a category without cases shows none", idleUntil { shownList(activity).adapter!!.itemCount == 0 })

        // The sort entry "最新更新" maps to sort=0, and the general CaseMain answer fills the list
        // again.
        pick(activity, R.id.rl_tab_3, "最新更新")
        assertEquals("最新更新", activity.findViewById<TextView>(R.id.tvTab3).text.toString())
        assertTrue(idleUntil { TestApi.sent("caseType=12&sort=0").size == 1 && shownList(activity).adapter!!.itemCount == 2 })
        // On this screen, cell tab_2_5 means caseType 23.
        activity.findViewById<View>(R.id.tab_2_5).performClick()
        assertEquals("摄影摄像", tab1.text.toString())
        assertTrue(idleUntil { TestApi.sent("caseType=23&sort=0").size == 1 })
        // After a cell tap, the scroll view sits exactly at the header's height, with the cell
        // header scrolled out of view.
        assertEquals(activity.findViewById<View>(R.id.ll_second_menus).height, activity.findViewById<View>(R.id.mNestedScrollView).scrollY)

        pick(activity, R.id.rl_tab_2, "店铺")
        assertTrue(idleUntil { TestApi.sent("/api/BrandsMain?brandType=23&sort=0").size == 1 })
        // Switching back to works brings back the case adapter.
        pick(activity, R.id.rl_tab_2, "作品")
        assertTrue(shownList(activity).adapter is CaseListAdapter)
        // the shops page shown again lists the category picked meanwhile
        activity.findViewById<View>(R.id.tab_1_1).performClick()
        assertTrue(idleUntil { TestApi.sent("caseType=1&sort=0").size == 1 })
        pick(activity, R.id.rl_tab_2, "店铺")
        // The shops page, shown again, asks with brandType=1, the category picked while it was
        // hidden.
        assertTrue(idleUntil { TestApi.sent("/api/BrandsMain?brandType=1&sort=0").size == 1 })
        // after a cell tap the left popup marks the cell's category, and the one shown before can be picked again
        activity.findViewById<View>(R.id.rl_tab_1).performClick()
        laidOut(left.contentView)
        assertEquals(white, (find(left.contentView, "婚礼策划") as TextView).currentTextColor)
        assertFalse(white == (find(left.contentView, "摄影摄像") as TextView).currentTextColor)
        // The category shown before, 摄影摄像, can be picked again. Picking it raises the count of
        // brand requests for type 23 to two.
        tap(left.contentView, "摄影摄像")
        assertEquals("摄影摄像", tab1.text.toString())
        assertTrue(idleUntil { TestApi.sent("/api/BrandsMain?brandType=23&sort=0").size == 2 })
    }

    @Test
    fun tabRowStaysPinnedOnceTheHeaderScrollsAwayAndHotelCasesOpenHotelDetail() {
        val activity = secondMenu()
        assertTrue(idleUntil { shownList(activity).adapter!!.itemCount == 2 })
        // The header height is read after the list has filled, so it is the laid-out height.
        val header = activity.findViewById<View>(R.id.ll_second_menus).height
        val scroll = activity.findViewById<NestedScrollView>(R.id.mNestedScrollView)
        val tabs = activity.findViewById<View>(R.id.llTabs)
        assertTrue(header > 0)
        // Scrolling 30 px past the header moves the tab row down by the same 30 px, which keeps it
        // in place on screen. Scrolling to half the header leaves it at 0.
        scroll.scrollTo(0, header + 30)
        assertEquals(30f, tabs.translationY)
        scroll.scrollTo(0, header / 2)
        assertEquals(0f, tabs.translationY)

        // The case with brandType "9" opens HotelDetailActivity. Its id and title go as separate
        // string extras, not as the case bean.
        tap(shownList(activity), "江景宴会厅")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HotelDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("8", "江景宴会厅"), listOf(intent.getStringExtra("id"), intent.getStringExtra("name")))
    }

    /**
     * This shop has three packs, so its detail screen gets a pack tab.
     */
    private val shop = """{"id":42,"brandName":"花语策划","brandTypeName":"婚礼策划","logo":"$img","caseCount":2,"packCount":3}"""

    /**
     * The brand home answer has four gallery images, the given packs and one case.
     */
    private fun shopHome(packs: String) = """{"imageUrl":"$img","intro":"十年策划经验","address":"遂宁市河东新区",
        "brandImages":["$img","$img","$img","$img"],"brandPacks":$packs,"brandCases":[{"imageUrl":"$img","title":"草坪婚礼"}]}"""

    @Test
    fun shopDetailShowsTheShopAndItsHomeWorksAndPacksPages() {
        TestApi.answer("/api/brand?", shopHome("""[{"id":"p1","imageUrl":"$img","titleName":"浪漫套餐","price":1999,"originalPrice":2999}]"""))
        TestApi.answer("/api/case?brandId=", """[{"imageUrl":"$img","title":"教堂婚礼"},{"title":"海边婚礼"}]""")
        TestApi.answer("/api/Pack?", """[{"titleName":"全程套餐","price":5999,"originalPrice":8999}]""")
        val activity = shopDetail(shop)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("花语策划", "婚礼策划"), listOf(text(R.id.tvName), text(R.id.tvType)))
        val indicator = activity.findViewById<View>(R.id.shopFixedIndicatorView)
        // With packCount above 0, the indicator shows three tabs.
        assertEquals(listOf("主页", "作品", "套餐"), texts(indicator))

        assertTrue(idleUntil { text(R.id.tvContent) == "十年策划经验" })
        val home = TestApi.sent("/api/brand").single()
        // The home request carries the shop id from the intent bean.
        assertEquals("/api/brand?id=42", home.path)
        assertEquals(city, home.getHeader("X-CityId"))
        assertEquals("遂宁市河东新区", text(R.id.tvLocation))
        // There is one gallery row per brandImages entry, four in all.
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.shopHomeRecyclerView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llPack).visibility)
        // Prices are shown with a ￥ prefix, the current price before the original one.
        assertTrue(idleUntil { texts(activity.findViewById(R.id.shopPackRecyclerView)) == listOf("浪漫套餐", "￥1999", "￥2999") })
        assertTrue(idleUntil { texts(activity.findViewById(R.id.shopWorkRecyclerView)) == listOf("草坪婚礼") })
        assertTrue(idleUntil { listOf(R.id.iv_header, R.id.ivAvatar).all { activity.findViewById<ImageView>(it).drawable != null } })

        val pager = activity.findViewById<ViewPager>(R.id.shopViewPager)
        // Tapping an indicator label moves the pager to that page and marks the label selected.
        tap(indicator, "作品")
        assertEquals(1, pager.currentItem)
        assertTrue(find(indicator, "作品")!!.isSelected)
        val works = activity.findViewById<RecyclerView>(R.id.workRecyclerView)
        assertTrue(idleUntil { works.adapter!!.itemCount == 2 && texts(works).firstOrNull() == "教堂婚礼" })
        // The works page asks for page 1 of the shop's cases by brandId.
        assertEquals("/api/case?brandId=42&X-PageIndex=1", TestApi.sent("/api/case").single().path)
        tap(indicator, "套餐")
        assertEquals(2, pager.currentItem)
        assertTrue(idleUntil { texts(activity.findViewById(R.id.packRecyclerView)) == listOf("全程套餐", "￥5999", "￥8999") })
        assertEquals("/api/Pack?brandId=42&X-PageIndex=1", TestApi.sent("/api/Pack").first().path)
        tap(indicator, "主页")
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun shopWithoutPacksHasTwoTabsAndHidesThePackSection() {
        TestApi.answer("/api/brand?", shopHome("[]"))
        TestApi.answer("/api/case?brandId=", "[]")
        // packCount 0 drops the pack tab and hides the home page's pack section. No pack request
        // is ever sent.
        val activity = shopDetail(shop.replace("\"packCount\":3", "\"packCount\":0"))
        val indicator = activity.findViewById<View>(R.id.shopFixedIndicatorView)
        assertEquals(listOf("主页", "作品"), texts(indicator))
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.tvContent).text.toString() == "十年策划经验" })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llPack).visibility)
        assertEquals(2, activity.findViewById<ViewPager>(R.id.shopViewPager).adapter!!.count)
        assertTrue(TestApi.sent("/api/Pack").isEmpty())
    }

    @Test
    fun shopClosedBeforeItsHomeAnswerArrivesDropsTheAnswer() {
        val answered = CountDownLatch(1)
        // The brand answer blocks on the latch, so it can only arrive after the activity is
        // destroyed below.
        TestApi.answer("/api/brand?") { answered.await(); shopHome("[]") }
        TestApi.answer("/api/case?brandId=", "[]")
        val errors = CopyOnWriteArrayList<Throwable>()
        // Errors that RxJava cannot deliver go to this handler. The test expects none once the
        // late answer comes in.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            val controller = shopDetailController(shop)
            assertTrue(idleUntil { TestApi.sent("/api/brand").size == 1 })
            // Runs the lifecycle through to destroy while the home request is still waiting.
            controller.pause().stop().destroy()
            answered.countDown()
            // Waits up to 1000 for an error to show up. Only an empty list passes.
            idleUntil(1000) { errors.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Restores RxJava's default handler so later tests are not affected.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun packsPageAsksAgainWhenShownWhileStillEmpty() {
        TestApi.answer("/api/brand?", shopHome("[]"))
        TestApi.answer("/api/case?brandId=", "[]")
        // The first, empty answer waits until the test watches the list, so it is shown before the tap.
        val answered = CountDownLatch(1)
        // The first pack answer is held until the observer is registered, so its arrival can be
        // counted.
        TestApi.answer("/api/Pack?") { answered.await(); "[]" }
        val activity = shopDetail(shop)
        // Waits for the pack list's adapter and for one pack request. The list view may not exist
        // yet, hence the nullable lookup.
        assertTrue(idleUntil { activity.findViewById<RecyclerView?>(R.id.packRecyclerView)?.adapter != null && TestApi.sent("/api/Pack").size == 1 })
        var shown = 0
        activity.findViewById<RecyclerView>(R.id.packRecyclerView).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown++ }
        })
        // Later pack requests get one pack, while the held request still answers empty.
        TestApi.answer("/api/Pack?", """[{"titleName":"全程套餐","price":5999,"originalPrice":8999}]""")
        answered.countDown()
        // At this point the empty answer has reached the adapter once.
        assertTrue(idleUntil { shown == 1 })
        // Showing the packs page while it is still empty issues a second request, and that answer
        // fills the list.
        tap(activity.findViewById(R.id.shopFixedIndicatorView), "套餐")
        assertTrue(idleUntil { texts(activity.findViewById(R.id.packRecyclerView)).contains("全程套餐") })
        assertEquals(2, TestApi.sent("/api/Pack").size)
    }

    @Test
    fun caseDetailShowsTheCaseItsImagesAndOtherCases() {
        TestApi.answer("/api/case?caseId=", """{"imageUrl":"$img","brand":{"logo":"$img","title":"花语策划","brandTypeName":"婚礼策划"},
            "imageList":[{"imgUrl":"$img"},{"imgUrl":"$img"},{"imgUrl":"$img"}],
            "otherList":[{"imageUrl":"$img","titleName":"草坪婚礼"},{"titleName":"教堂婚礼"},{"titleName":"海边婚礼"}]}""")
        // The bean's id and brandType go into the request as caseId=7&brandType=1.
        val bean = Gson().fromJson("""{"id":"7","titleName":"森系婚礼","brandType":"1"}""", CaseListBean::class.java)
        val activity = caseDetail(bean)
        assertEquals("森系婚礼", activity.findViewById<TextView>(R.id.tvTitlet).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Five rows: the three from imageList plus one before and one after them, as positions 1
        // and 4 below show.
        assertTrue(idleUntil { list.adapter!!.itemCount == 5 })
        val sent = TestApi.sent("/api/case").single()
        assertEquals("/api/case?caseId=7&brandType=1", sent.path)
        assertEquals(city, sent.getHeader("X-CityId"))

        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.header_title)?.text?.toString() == "花语策划" })
        assertEquals("婚礼策划", activity.findViewById<TextView>(R.id.header_type).text.toString())
        assertTrue(idleUntil { listOf(R.id.header_iv, R.id.header_logo).all { activity.findViewById<ImageView>(it).drawable != null } })
        // Position 1 is the first image row.
        assertTrue(idleUntil { (list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.item_iv))?.drawable != null })

        list.scrollToPosition(4)
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(4) != null })
        // The last row holds the other cases in a two-column grid.
        val others = list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<RecyclerView>(R.id.footer_RecyclerView)
        assertEquals(2, (others.layoutManager as GridLayoutManager).spanCount)
        assertTrue(idleUntil { texts(others) == listOf("草坪婚礼", "教堂婚礼", "海边婚礼") })
    }

    @Test
    fun caseDetailStartedWithoutItsCaseShowsNothing() {
        val activity = caseDetail(null)
        // The condition never holds, so this only gives queued work time to run. Nothing should
        // appear.
        idleUntil(500) { false }
        assertEquals("", activity.findViewById<TextView>(R.id.tvTitlet).text.toString())
        // With no case bean, no adapter is set and no case request is sent.
        assertNull(activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter)
        assertTrue(TestApi.sent("/api/case").isEmpty())
    }
}
