/*
 * Drives MainActivity under Robolectric against canned server answers and checks what the diary
 * tab and the case tabs show, which requests they send and which screens their clicks open. Each
 * test follows the same order: register answers with TestApi.answer, start the activity on a
 * bottom tab, poll with idleUntil until the asynchronous loads have been bound, then read the
 * recorded requests back with TestApi.sent. setUp resets TestApi before every test, so answers and
 * recorded requests do not carry over from one test to the next. Each started screen is read from
 * the shadow activity's queue of started intents, with one intent per click.
 */
package com.example.asus.bacaihunli

import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.example.asus.bacaihunli.activity.CaseDetailActivity
import com.example.asus.bacaihunli.activity.DairyDetailActivity
import com.example.asus.bacaihunli.activity.DiaryListActivity
import com.example.asus.bacaihunli.activity.HotelDetailActivity
import com.example.asus.bacaihunli.activity.JingXuanListActivity
import com.example.asus.bacaihunli.activity.MainActivity
import com.example.asus.bacaihunli.activity.QuestionActivity
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.response.TabBean
import com.example.asus.bacaihunli.utils.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import web.CommonWebActivity

/** The diary tab (TestFrag2) and the case tabs (HomeFrag3) of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * Builds one diary JSON object whose id also feeds showTime, title and content. For example,
     * diary(2, "晴天") gives id 2, showTime "06-22" and title "标题2". The rows are only checked by
     * nickname, and clicks by id.
     */
    private fun diary(id: Int, name: String) =
            """{"id":$id,"brideMember":{"nickName":"$name"},"showTime":"06-2$id","title":"标题$id","content":"内容$id","brideSayTypeName":"婚礼日记","images":[]}"""

    /**
     * Two mid-banner entries. The second entry's content "<p>二</p>" is what the web screen
     * receives as its url extra in the first test.
     */
    private val midTabs = """[{"imageUrl":"a.png","content":"<p>一</p>"},{"imageUrl":"b.png","content":"<p>二</p>"}]"""

    @Before
    fun setUp() = TestApi.reset()

    /**
     * Clicks the bottom radio button, then waits until the fragment tagged with that button's id,
     * written as text, has a view. The result of idleUntil is not checked here, so if the fragment
     * never appears, it is the later asserts that fail.
     */
    private fun startOn(tab: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<RadioButton>(tab).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(tab.toString())?.view != null }
        return activity
    }

    /**
     * Each call takes one intent off the shadow activity's queue of started intents, so every
     * click that starts a screen needs its own call, in click order.
     */
    private fun MainActivity.opened(id: Int): android.content.Intent {
        findViewById<View>(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Reads the TextView with the given id from each child the list currently has attached, in
     * child order.
     */
    private fun rowTexts(list: RecyclerView, id: Int) =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun diaryTabShowsMidBannersAndDiariesAndOpensTheirScreens() {
        TestApi.answer("/api/Chosen?main=1&type=1", midTabs)
        TestApi.answer("/api/CommunityNew", "[${diary(1, "小雨")},${diary(2, "晴天")}]")
        val activity = startOn(R.id.rb2)
        val list = activity.findViewById<RecyclerView>(R.id.hlrjRecyclerView)
        // The rows arrive asynchronously, so the test polls until both diaries are bound before it
        // reads their names.
        assertTrue(idleUntil { list.childCount == 2 })
        assertEquals(listOf("小雨", "晴天"), rowTexts(list, R.id.item_name))
        // The diary request carries the stored city as the X-CityId header and asks for page 1 in
        // its path.
        assertEquals(Const.areaBean.id, TestApi.sent("/api/CommunityNew").first().getHeader("X-CityId"))
        assertTrue(TestApi.sent("/api/CommunityNew").first().path.contains("X-PageIndex=1"))

        // The test waits for a click listener on the mid image before clicking it, because the
        // image only acts on a click once the banner answer has been bound.
        assertTrue(idleUntil { activity.findViewById<View>(R.id.iv_mid_2).hasOnClickListeners() })
        val article = activity.opened(R.id.iv_mid_2)
        assertEquals(CommonWebActivity::class.java.name, article.component!!.className)
        assertEquals("<p>二</p>", article.getStringExtra("url"))
        assertTrue(article.getBooleanExtra("isContent", false))

        // Three of the four mid cells open DiaryListActivity, each with its own TabBean of id and
        // name. The second cell opens QuestionActivity and is checked separately below.
        val cells = mapOf(R.id.ll_mid_tab_1 to TabBean("1", "客户点评"), R.id.ll_mid_tab_3 to TabBean("2", "婚礼日记"), R.id.ll_mid_tab_4 to TabBean("3", "婚后空间"))
        for ((id, tabBean) in cells) {
            val opened = activity.opened(id)
            assertEquals(DiaryListActivity::class.java.name, opened.component!!.className)
            assertEquals(tabBean, opened.getSerializableExtra("tabBean"))
        }
        assertEquals(QuestionActivity::class.java.name, activity.opened(R.id.ll_mid_tab_2).component!!.className)
        assertEquals(JingXuanListActivity::class.java.name, activity.opened(R.id.tvMore).component!!.className)
        // Clicking the second row opens the diary detail with that diary's id as a string, here
        // "2" from diary(2, "晴天").
        list.getChildAt(1).findViewById<View>(R.id.item_root).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DairyDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("2", detail.getStringExtra("id"))
    }

    @Test
    fun diaryTabRetriesAnEmptyAnswerAndPullReloadsAFilledOne() {
        TestApi.answer("/api/Chosen?main=1&type=1", "[]")
        TestApi.answer("/api/CommunityNew", "[]")
        val activity = startOn(R.id.rb2)
        // Both empty answers must have been asked for before the answers are swapped for filled
        // ones.
        assertTrue(idleUntil { TestApi.sent("/api/CommunityNew").isNotEmpty() && TestApi.sent("/api/Chosen").isNotEmpty() })
        // A condition that never holds just lets the looper run for the given time, so any pending
        // callbacks finish first.
        idleUntil(500) { false }
        TestApi.answer("/api/CommunityNew", "[${diary(1, "小雨")}]")
        TestApi.answer("/api/Chosen?main=1&type=1", midTabs)
        // showing the tab again asks again while it has nothing
        activity.findViewById<RadioButton>(R.id.rb1).performClick()
        activity.findViewById<RadioButton>(R.id.rb2).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.hlrjRecyclerView)
        assertTrue(idleUntil { list.childCount == 1 })
        // Counts the diary requests once the list has filled. Switching tabs again must not add
        // another request, because the tab only asks again while it has nothing.
        val asked = TestApi.sent("/api/CommunityNew").size
        activity.findViewById<RadioButton>(R.id.rb1).performClick()
        activity.findViewById<RadioButton>(R.id.rb2).performClick()
        idleUntil(500) { false }
        assertEquals(asked, TestApi.sent("/api/CommunityNew").size)

        TestApi.answer("/api/CommunityNew", "[${diary(1, "小雨")},${diary(3, "阿柒")}]")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.hunliCoolRefreshView)
        // Setting isRefreshing by hand before the pull lets the next check show that the reload
        // ended the refresh.
        refresh.isRefreshing = true
        pull(refresh)
        assertTrue(idleUntil { list.childCount == 2 && !refresh.isRefreshing })
        assertEquals(listOf("小雨", "阿柒"), rowTexts(list, R.id.item_name))
    }

    /**
     * Builds one case JSON object. In the case test, brandType "9" leads a click to
     * HotelDetailActivity and "1" leads to CaseDetailActivity.
     */
    private fun case(id: String, title: String, brandType: String) =
            """{"id":"$id","titleName":"$title","brandName":"店$id","brandTypeName":"类型","brandType":"$brandType","visitCount":3}"""

    private fun answerCases() {
        // The home answer lists the case tabs in order: a hotel tab of type 9, then a planning tab
        // of type 1.
        TestApi.answer("/api/home", """{"caseList":[{"name":"婚宴酒店","brandType":"9"},{"name":"婚礼策划","brandType":"1"}]}""")
        // Answers by request. A path with caseType=9 gets one hotel, and any other path gets two
        // planning cases. The first title of each includes the X-CityId header, so the rows show
        // which city the request carried.
        TestApi.answer("/api/CaseMain") { request ->
            val city = request.getHeader("X-CityId")
            if (request.path.contains("caseType=9")) "[${case("11", "酒店$city", "9")}]"
            else "[${case("101", "策划$city", "1")},${case("102", "策划二", "1")}]"
        }
    }

    @Test
    fun caseTabsComeFromTheHomeAnswerAndListTheirCases() {
        answerCases()
        val activity = startOn(R.id.rb3)
        val tabs = activity.findViewById<View>(R.id.homeScrollIndicatorView)
        assertTrue(idleUntil { texts(tabs) == listOf("婚宴酒店", "婚礼策划") })
        val pager = activity.findViewById<ViewPager>(R.id.homeViewPager)
        // This local listOf(page) shadows the standard listOf for an Int argument. It picks the
        // pager child whose left edge equals page times the pager width, so page 1 is the child at
        // left == width, because children are not looked up by index. A String argument, as in the
        // assert below, still uses the standard listOf.
        fun listOf(page: Int) = (0 until pager.childCount).map { pager.getChildAt(it) }
                .first { it.left == page * pager.width }.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertTrue(idleUntil { pager.childCount == 2 && listOf(0).childCount == 1 })
        val city = Const.areaBean.id
        assertEquals(listOf("酒店$city"), rowTexts(listOf(0), R.id.item_title))
        // TestApi.sent matches on a query fragment here, which picks out the hotel tab's request.
        val first = TestApi.sent("caseType=9").first()
        assertEquals(city, first.getHeader("X-CityId"))
        assertTrue(first.path.contains("isHome=true&X-PageIndex=1"))

        // The hotel case, of brandType 9, opens HotelDetailActivity with its id "11" as a string
        // extra.
        listOf(0).getChildAt(0).findViewById<View>(R.id.item_root).performClick()
        val hotel = shadowOf(activity).nextStartedActivity
        assertEquals(HotelDetailActivity::class.java.name, hotel.component!!.className)
        assertEquals("11", hotel.getStringExtra("id"))

        // The second page lists its cases only after the pager has moved to it, so the test waits
        // for two rows.
        pager.currentItem = 1
        assertTrue(idleUntil { listOf(1).childCount == 2 })
        listOf(1).getChildAt(0).findViewById<View>(R.id.item_root).performClick()
        val case = shadowOf(activity).nextStartedActivity
        assertEquals(CaseDetailActivity::class.java.name, case.component!!.className)
        // Planning cases pass the whole parcelable bean instead of an id. Its title still carries
        // the city header.
        assertEquals("策划$city", case.getParcelableExtra<CaseListBean>("caseListBean")!!.titleName)

        // Pulling reloads the current tab, and the rows are replaced rather than appended. The
        // next empty answer therefore leaves the list with no rows.
        TestApi.answer("/api/CaseMain", "[${case("103", "新案例", "1")}]")
        pull(listOf(1).parent as SwipeRefreshLayout)
        assertTrue(idleUntil { rowTexts(listOf(1), R.id.item_title) == listOf("新案例") })
        TestApi.answer("/api/CaseMain", "[]")
        pull(listOf(1).parent as SwipeRefreshLayout)
        assertTrue("no cases left", idleUntil { listOf(1).childCount == 0 })
    }

    @Test
    fun caseTabsReloadForTheNewCityWhenShownAgain() {
        answerCases()
        val activity = startOn(R.id.rb3)
        val pager = activity.findViewById<ViewPager>(R.id.homeViewPager)
        assertTrue(idleUntil { pager.childCount > 0 && TestApi.sent("caseType=9").isNotEmpty() })
        activity.findViewById<RadioButton>(R.id.rb1).performClick()
        // Stores a different city while another tab is showing, so returning to the case tabs has
        // to notice the change.
        Const.saveArea(activity, Const.areas[0])
        // the new city has one tab, and the first page's tab changes type
        TestApi.answer("/api/home", """{"caseList":[{"name":"婚礼策划","brandType":"1"}]}""")
        // Clearing the recorded requests makes the single() checks below count only the requests
        // sent after the return.
        TestApi.requests.clear()
        activity.findViewById<RadioButton>(R.id.rb3).performClick()
        assertTrue(idleUntil { TestApi.sent("caseType=1").isNotEmpty() })
        val city = Const.areas[0].id
        assertEquals(city, TestApi.sent("/api/home").single().getHeader("X-CityId"))
        assertEquals(city, TestApi.sent("caseType=1").single().getHeader("X-CityId"))
        assertEquals(listOf("婚礼策划"), texts(activity.findViewById(R.id.homeScrollIndicatorView)))
        // Finds the first page by its left edge of 0, as the local helper does in the previous
        // test.
        val list = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == 0 }.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertTrue(idleUntil { rowTexts(list, R.id.item_title) == listOf("策划$city", "策划二") })
        // The new city has no hotel tab, so no request for caseType=9 may be sent after the
        // return.
        assertTrue(TestApi.sent("caseType=9").isEmpty())
    }
}
