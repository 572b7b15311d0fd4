/*
 * Checks the hotel list, hotel detail and menu detail screens under Robolectric against canned
 * answers that setUp registers through TestApi. The list tests open HotelListActivity through its
 * start helper with a home-tab level. They wait until the hotel list and the district popup each
 * hold two rows, then work the four filter popups pw1 to pw4 and read each reload's query
 * parameters from the recorded hotel requests. Counting hotel requests is how a test tells whether
 * an action reloaded: index 0 is the opening load and index 1 the first reload. The detail tests
 * open hotel 42 with DETAIL as the answer, unless a test answers again first, and follow a menu
 * row into HotelMenuDetailActivity.
 */
package com.example.asus.bacaihunli

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.example.asus.bacaihunli.activity.HotelDetailActivity
import com.example.asus.bacaihunli.activity.HotelListActivity
import com.example.asus.bacaihunli.activity.HotelMenuDetailActivity
import com.example.asus.bacaihunli.utils.Const
import com.youth.banner.Banner
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.CommonWebActivity

@RunWith(RobolectricTestRunner::class)
class HotelTest {

    /**
     * A getter, so each use reads the application of the running test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Resets TestApi, loads the city list into Const, then answers banners, districts, the hotel
     * list and the hotel detail. A test replaces any of these by answering the same key again
     * before it opens a screen.
     */
    @Before
    fun setUp() {
        TestApi.reset()
        Const.initAreas(app)
        TestApi.answer("/api/AppBanner", """[{"imageUrl":"a.png","linkUrl":"http://127.0.0.1/one"},{"imageUrl":"b.png","linkUrl":"http://127.0.0.1/two"}]""")
        TestApi.answer("/api/Area?ext=1", """{"area":[{"id":"11","name":"船山区"},{"id":"12","name":"安居区"}]}""")
        // The first hotel has a main offer and two extra offers, and the second has none, so their
        // rows show eight texts against four.
        TestApi.answer("/api/hotel?X-PageIndex", """[{"id":42,"hotelName":"金色大酒店","imageUrl":"","levelName":"星级酒店","areaName":"船山区","table":"10-30桌","minPrice":3000,
            "commPreferentialDto":{"preferKeyWord":"惠","preferIntro":"订席送车"},"commPreferentialsDto":[{"preferKeyWord":"送"},{"preferKeyWord":"减"}]},
            {"id":43,"hotelName":"银湖酒店","imageUrl":"","levelName":"高性价比","areaName":"安居区","table":"8桌","minPrice":1800}]""")
        TestApi.answer("/api/hotel?id=", DETAIL)
    }

    /**
     * Waits until both the hotel adapter and the district popup adapter hold two items, so no test
     * starts before those loads have arrived. tabId reaches the hotel request as its level query
     * value.
     */
    private fun openList(tabId: String = "0"): HotelListActivity {
        val activity = Robolectric.buildActivity(HotelListActivity::class.java, launched { HotelListActivity.start(it, tabId) }).setup().get()
        assertTrue(idleUntil { activity.hotelListRecyclerView().adapter!!.itemCount == 2 && popRows(activity.pw1, R.id.popLeftRecyclerView).adapter!!.itemCount == 2 })
        return activity
    }

    private fun HotelListActivity.hotelListRecyclerView() = findViewById<RecyclerView>(R.id.hotelListRecyclerView)

    private fun popRows(pw: PopupWindow, id: Int): RecyclerView = pw.contentView.findViewById(id)

    /**
     * Turns each recorded hotel list request into a map from query name to value, in the order the
     * requests were sent.
     */
    private fun hotelQueries() = TestApi.sent("/api/hotel?X-PageIndex").map { query(it) }

    /**
     * Builds the map from the request URL's parsed query. A name sent twice keeps the value
     * queryParameter returns for it.
     */
    private fun query(request: RecordedRequest): Map<String, String?> =
            request.requestUrl!!.let { url -> url.queryParameterNames().associateWith { url.queryParameter(it) } }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Collects every ImageView below a view, depth first, so banner pages can be counted and
     * clicked without knowing the banner's layout.
     */
    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun hotelListShowsBannerAndHotelsWithTheHomeTabLevelAndOpensLinksAndDetails() {
        val activity = openList("2")
        val list = activity.hotelListRecyclerView()
        // Texts come in layout order: level and area joined by a space, the price wrapped as ￥…起,
        // then the extra offer keywords 送 and 减 before the main keyword 惠 and its intro.
        assertEquals(listOf("金色大酒店", "星级酒店 船山区", "10-30桌", "￥3000起", "送", "减", "惠", "订席送车"), texts(row(list, 0)))
        assertEquals(listOf("银湖酒店", "高性价比 安居区", "8桌", "￥1800起"), texts(row(list, 1)))
        // Opening the list sends exactly one hotel request. It carries the city header and the
        // level "2" passed to openList.
        val sent = TestApi.sent("/api/hotel?X-PageIndex").single()
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))
        assertEquals("2", query(sent)["level"])
        assertEquals(Const.areaBean.id, TestApi.sent("/api/Area?ext=1").single().getHeader("X-CityId"))
        // The banner request asks for banner type 3.
        assertEquals("3", query(TestApi.sent("/api/AppBanner").single())["type"])

        val banner = activity.findViewById<Banner>(R.id.hotelListBanner)
        assertTrue(idleUntil { images(banner).size == 2 })
        // Clicking the second banner image opens the web screen with that banner's linkUrl.
        images(banner)[1].performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1/two", web.getStringExtra("url"))

        // A row click passes both the hotel id, as a string, and the hotel name to the detail
        // screen.
        row(list, 1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(HotelDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("43", detail.getStringExtra("id"))
        assertEquals("银湖酒店", detail.getStringExtra("name"))
    }

    @Test
    fun districtPopupPicksAnAreaAndReloadsAndTheOpenTabClosesIt() {
        val activity = openList()
        val tab = activity.findViewById<View>(R.id.rl_tab_1)
        // The same tab view toggles its popup: the first click shows it and the second hides it.
        tab.performClick()
        assertTrue(activity.pw1.isShowing)
        tab.performClick()
        assertFalse(activity.pw1.isShowing)

        tab.performClick()
        val rows = popRows(activity.pw1, R.id.popLeftRecyclerView)
        assertEquals(listOf("船山区"), texts(row(rows, 0)))
        // Picking the second district closes the popup, puts its name on the tab and reloads with
        // its id, so the second request has area 12.
        row(rows, 1).performClick()
        assertFalse(activity.pw1.isShowing)
        assertEquals("安居区", text(activity, R.id.tvTab1))
        assertTrue(idleUntil { hotelQueries().size == 2 })
        assertEquals("12", hotelQueries()[1]["area"])

        // The picked area again only closes the popup; its background closes it too.
        tab.performClick()
        row(rows, 1).performClick()
        assertFalse(activity.pw1.isShowing)
        tab.performClick()
        activity.pw1.contentView.findViewById<View>(R.id.pop_bg).performClick()
        assertFalse(activity.pw1.isShowing)
        // Waits long enough that a late reload would have been recorded before the count is
        // checked.
        idleUntil(300) { false }
        assertEquals(2, hotelQueries().size)
    }

    @Test
    fun priceAndTablesAreSentOnConfirmWithZeroAsAnOpenEnd() {
        val activity = openList()
        activity.findViewById<View>(R.id.rl_tab_2).performClick()
        assertTrue(activity.pw2.isShowing)
        // Price row 4 gives minPrice 4000 with no top, which is sent as maxPrice 0. Table row 2
        // gives 10 to 19 tables.
        row(popRows(activity.pw2, R.id.rangeRecyclerView1), 4).performClick()
        row(popRows(activity.pw2, R.id.rangeRecyclerView2), 2).performClick()
        assertEquals("4000元以上", text(activity, R.id.tvTab2))
        // Choosing rows only updates the tab label. No request is sent until Confirm.
        idleUntil(300) { false }
        assertEquals(1, hotelQueries().size)

        activity.pw2.contentView.findViewById<View>(R.id.tvConfirm).performClick()
        assertFalse(activity.pw2.isShowing)
        assertTrue(idleUntil { hotelQueries().size == 2 })
        val q = hotelQueries()[1]
        assertEquals(listOf("4000", "0", "10", "19"), listOf(q["minPrice"], q["maxPrice"], q["minTable"], q["maxTable"]))

        activity.findViewById<View>(R.id.rl_tab_2).performClick()
        // Cancel closes the popup without a reload, so the count stays at 2.
        activity.pw2.contentView.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(activity.pw2.isShowing)
        idleUntil(300) { false }
        assertEquals(2, hotelQueries().size)
    }

    @Test
    fun sortReloadsAtOnceAndNamesTheSortTab() {
        val activity = openList()
        activity.findViewById<View>(R.id.rl_tab_3).performClick()
        assertTrue(activity.pw3.isShowing)
        // Any request containing sort=priceDesc gets an empty answer, so the reload leaves the
        // list with no hotels.
        TestApi.answer("sort=priceDesc", "[]")
        row(popRows(activity.pw3, R.id.midRecyclerView), 2).performClick()
        assertFalse(activity.pw3.isShowing)
        assertEquals("价格降序", text(activity, R.id.tvTab3))
        // The sort choice names the sort tab and leaves the price tab at its default label.
        assertEquals("价格桌数", text(activity, R.id.tvTab2))
        assertTrue(idleUntil { hotelQueries().size == 2 })
        assertEquals("priceDesc", hotelQueries()[1]["sort"])
        assertTrue("no hotel matches", idleUntil { activity.hotelListRecyclerView().adapter!!.itemCount == 0 })
    }

    @Test
    fun levelFromTheHomeTabIsPreselectedAndLevelAndLabelAreSentOnConfirm() {
        val activity = openList("3")
        activity.findViewById<View>(R.id.rl_tab_4).performClick()
        assertTrue(activity.pw4.isShowing)
        val levels = popRows(activity.pw4, R.id.levelRecyclerView)
        fun colour(i: Int) = row(levels, i).findViewById<TextView>(R.id.item_name).currentTextColor
        // Level "3" from the home tab marks row 3 as chosen with white text, while the other rows
        // keep the 333 colour.
        assertEquals(ContextCompat.getColor(app, R.color.white), colour(3))
        assertEquals(ContextCompat.getColor(app, R.color.text_color_333), colour(0))

        row(levels, 1).performClick()
        // Level row 1 and label row 3 are sent as level 1 and label 5, but only once Confirm is
        // clicked.
        row(popRows(activity.pw4, R.id.labelRecyclerView), 3).performClick()
        idleUntil(300) { false }
        assertEquals(1, hotelQueries().size)
        activity.pw4.contentView.findViewById<View>(R.id.tvConfirm).performClick()
        assertFalse(activity.pw4.isShowing)
        assertTrue(idleUntil { hotelQueries().size == 2 })
        assertEquals(listOf("1", "5"), listOf(hotelQueries()[1]["level"], hotelQueries()[1]["label"]))
    }

    private fun openDetail(): HotelDetailActivity {
        // Builds the intent through the activity's own start helper, with the id "42" and the
        // name.
        val intent = launched { HotelDetailActivity.start(it, "42", "金色大酒店") }
        return Robolectric.buildActivity(HotelDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun hotelDetailShowsTheHotelAndAMenuRowOpensItsMenus() {
        val activity = openDetail()
        // The title comes from the intent's name extra at once, while tvPlace waits for the hotel
        // name in the detail answer.
        assertEquals("金色大酒店", text(activity, R.id.tvTitlet))
        assertTrue(idleUntil { text(activity, R.id.tvPlace) == "江畔大酒店" })
        val sent = TestApi.sent("/api/hotel?id=42").single()
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))

        // With a slash in showPrice, the price gets a size span and a colour span over characters
        // 0 to 10, which is "3000-5000元". The span stops just before "/桌".
        val price = activity.findViewById<TextView>(R.id.tvPrice).text as Spanned
        assertEquals("3000-5000元/桌", price.toString())
        val size = price.getSpans(0, price.length, RelativeSizeSpan::class.java).single()
        val colour = price.getSpans(0, price.length, ForegroundColorSpan::class.java).single()
        assertEquals(listOf(0, 10, 0, 10), listOf(price.getSpanStart(size), price.getSpanEnd(size), price.getSpanStart(colour), price.getSpanEnd(colour)))
        assertEquals(1.28f, size.sizeChange)
        assertEquals(ContextCompat.getColor(app, R.color.main_color), colour.foregroundColor)

        val labels = activity.findViewById<RecyclerView>(R.id.labelRecyclerView)
        assertEquals(listOf("大厅无柱", "一站式"), (0..1).flatMap { texts(row(labels, it)) })
        // Each route is shown on its own line, ending with a newline, so two routes give two line
        // breaks.
        assertEquals(listOf("江边的酒店", "地铁2号线", "滨江路1号", "公交1路\n公交2路\n"),
                listOf(R.id.tvIntro, R.id.tvTrafficInfo, R.id.tvAddress, R.id.tvRoutes).map { text(activity, it) })
        assertEquals(2, images(activity.findViewById(R.id.detailBanner)).size)

        // Section headers include their item counts in parentheses.
        assertEquals("宴会厅(2)", text(activity, R.id.tvRestaurants))
        val halls = activity.findViewById<RecyclerView>(R.id.restaurantsRecyclerView)
        // A pillar of "0" is shown as 无, while other values are shown as they are. Floor height
        // gets an m suffix.
        assertEquals(listOf("金厅", "起订：5 容纳：20桌", "层高：3.5m  柱子：无"), texts(row(halls, 0)))
        assertEquals(listOf("银厅", "起订：8 容纳：30桌", "层高：6m  柱子：2"), texts(row(halls, 1)))

        assertEquals("婚宴菜单(2)", text(activity, R.id.tvMenu))
        val menus = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)
        assertEquals(listOf("￥2888/桌", "￥3888/桌"), (0..1).flatMap { texts(row(menus, it)) })
        // Clicking the menu header toggles the menu list between GONE and VISIBLE.
        activity.findViewById<View>(R.id.tvMenu).performClick()
        assertEquals(View.GONE, menus.visibility)
        activity.findViewById<View>(R.id.tvMenu).performClick()
        assertEquals(View.VISIBLE, menus.visibility)

        row(menus, 0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HotelMenuDetailActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun hotelDetailHidesEmptyBallroomsAndMenusAndShowsAPriceWithoutASlash() {
        // This answer has a showPrice with no slash and empty restaurants and packages. It
        // replaces DETAIL only for this test.
        TestApi.answer("/api/hotel?id=", """{"hotelName":"江畔大酒店","showPrice":"面议","images":[],"hotelLabels":[],"routeList":[],"restaurants":[],"packages":[]}""")
        val activity = openDetail()
        assertTrue(idleUntil { text(activity, R.id.tvPlace) == "江畔大酒店" })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_restaurant).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_menu).visibility)
        // With no slash, the price is shown as plain text.
        assertEquals("面议", text(activity, R.id.tvPrice))
    }

    @Test
    fun menuDetailShowsOneTabPerMenuWithItsLinesAndThePricePerTable() {
        val detail = openDetail()
        val menus = detail.findViewById<RecyclerView>(R.id.menuRecyclerView)
        assertTrue(idleUntil { menus.adapter!!.itemCount == 2 })
        row(menus, 0).performClick()
        // Starts the menu screen from the intent that the detail screen queued when its first menu
        // row was clicked.
        val activity = Robolectric.buildActivity(HotelMenuDetailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

        // The title shows the package price per table, without the ￥ sign.
        assertEquals("2888/桌", text(activity, R.id.tvTitlet))
        val group = activity.findViewById<RadioGroup>(R.id.menuTitleGroup)
        val tabs = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        assertEquals(listOf("A套餐", "B套餐"), tabs.map { it.text.toString() })
        // There is one radio button per menu in the chosen package, and the first one is checked
        // when the screen opens.
        assertEquals(listOf(true, false), tabs.map { it.isChecked })
        // Each dish is followed by a newline, so switching tabs replaces the whole text.
        assertEquals("凉菜\n热菜\n", text(activity, R.id.tvMenuDetail))
        tabs[1].performClick()
        assertEquals("汤\n", text(activity, R.id.tvMenuDetail))
    }

    /**
     * The detail answer shared by the detail and menu tests. Its second package is only counted
     * and shown as a menu row.
     */
    companion object {
        const val DETAIL = """{"hotelName":"江畔大酒店","showPrice":"3000-5000元/桌","images":["a.png","b.png"],
            "hotelLabels":[{"labelName":"大厅无柱"},{"labelName":"一站式"}],"intro":"江边的酒店","trafficInfo":"地铁2号线","address":"滨江路1号",
            "routeList":["公交1路","公交2路"],
            "restaurants":[{"images":[],"restaName":"金厅","setTable":5,"table":20,"floorHeight":"3.5","pillar":"0"},
                {"images":["c.png"],"restaName":"银厅","setTable":8,"table":30,"floorHeight":"6","pillar":"2"}],
            "packages":[{"price":2888,"packageMenus":[{"menuName":"A套餐","menuList":["凉菜","热菜"]},{"menuName":"B套餐","menuList":["汤"]}]},
                {"price":3888,"packageMenus":[{"menuName":"C套餐","menuList":["鱼"]}]}]}"""
    }
}
