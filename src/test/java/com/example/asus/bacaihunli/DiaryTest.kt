/*
 * Robolectric tests of the diary list, diary detail, chosen article list, web screen and area
 * picker, all run against canned server answers. Each test registers bodies for request paths,
 * opens the screen and waits with idleUntil for rows or images to arrive. It then checks the texts
 * shown, the requests sent, and the screens that taps start. The checked requests include page
 * numbers and an X-CityId header equal to Const.areaBean.id. The paging tests reach the last row
 * to ask for the next page, make a page fail to see the retry row, and pull to refresh to go back
 * to page 1.
 */
package com.example.asus.bacaihunli

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.example.asus.bacaihunli.activity.DairyDetailActivity
import com.example.asus.bacaihunli.activity.DiaryListActivity
import com.example.asus.bacaihunli.activity.JingXuanListActivity
import com.example.asus.bacaihunli.activity.SelectAreaActivity
import com.example.asus.bacaihunli.response.TabBean
import com.bumptech.glide.Glide
import com.example.asus.bacaihunli.utils.Const
import okhttp3.mockwebserver.RecordedRequest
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
import web.CommonWebActivity

@RunWith(RobolectricTestRunner::class)
class DiaryTest {

    /**
     * An asset URL, so every avatar and picture in the canned answers loads from the app's assets
     * rather than over the network.
     */
    private val img = "file:///android_asset/img/hotel_1.png"

    @Before
    fun setUp() {
        // Resets answers and recorded requests so nothing from an earlier test leaks in;
        // Glide.tearDown likewise drops the previous Glide instance and its caches.
        TestApi.reset()
        Glide.tearDown()
        // The X-CityId checks compare against Const.areaBean, which is read after this call.
        Const.initAreas(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds one diary JSON object whose images list repeats the asset URL images times. Kotlin's
     * List toString joins the quoted entries as ["…", "…"], which is valid JSON; images = 3 gives
     * three equal entries.
     */
    private fun diary(id: Int, images: Int = 1) = """{"id":$id,"brideMember":{"avatar":"$img","nickName":"新娘$id"},"showTime":"3天前",
        "title":"日记$id","content":"内容$id","brideSayTypeName":"婚礼日记","images":${List(images) { "\"$img\"" }}}"""

    /**
     * Ids are page * 100 + index, so page 2's third diary is id 203 with nick name 新娘203, which
     * lets assertions tell pages apart.
     */
    private fun diaries(page: Int, size: Int, images: Int = 1) = (1..size).joinToString(",", "[", "]") { diary(page * 100 + it, images) }

    private fun openDiaries(): Pair<DiaryListActivity, RecyclerView> {
        // TabBean("2", …) supplies both the brideSayType sent to the server and the title shown.
        val activity = open(launched { DiaryListActivity.start(it, TabBean("2", "婚礼日记")) }) as DiaryListActivity
        return activity to activity.findViewById(R.id.diaryListRecyclerView)
    }

    @Test
    fun diaryListShowsTheTypesDiariesAndARowOpensItsDetail() {
        TestApi.answer("/api/bridesay?", "[${diary(5)}]")
        val (activity, rv) = openDiaries()
        assertEquals("婚礼日记", activity.findViewById<TextView>(R.id.tvTitlet).text.toString())
        // The count is 1, not 2: a page shorter than ten adds no load-more row after the diary.
        assertTrue(idleUntil { rv.adapter!!.itemCount == 1 })
        val item = row(rv, 0)
        assertEquals(listOf("新娘5", "3天前", "日记5", "内容5", "来自：婚礼日记"), texts(item))
        assertTrue(idleUntil { item.findViewById<ImageView>(R.id.item_avatar).drawable is BitmapDrawable })
        val sent = TestApi.sent("/api/bridesay?").single()
        // Page index and type travel as query parameters; the city travels as a header.
        assertTrue(sent.path, sent.path.contains("X-PageIndex=1&brideSayType=2"))
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))

        item.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DairyDetailActivity::class.java.name, next.component!!.className)
        // The id extra is the diary's id as a string.
        assertEquals("5", next.getStringExtra("id"))
    }

    @Test
    fun diaryListAppendsPagesUntilAShortOneAndAPullReloadsPageOne() {
        // Page 1 is full with ten diaries and page 2 is short with three; each diary has three
        // pictures.
        TestApi.answer("/api/bridesay?") { if (page(it) == 1) diaries(1, 10, 3) else diaries(2, 3, 3) }
        val (activity, rv) = openDiaries()
        // 11 means ten diaries plus the load-more row, and page 2 is not requested until that row
        // is reached.
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        assertEquals("the end is not reached yet", listOf(1), pages("/api/bridesay?"))
        // Reaching row 10 asks for page 2. Its three diaries follow the first ten, giving 10 + 3 =
        // 13, and the short page adds no new load-more row.
        row(rv, 10)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 13 })
        assertEquals(listOf(1, 2), pages("/api/bridesay?"))
        // Row 12 is page 2's third diary, id 203.
        assertEquals("新娘203", texts(row(rv, 12))[0])
        fun pictures(row: View) = row.findViewById<ViewGroup>(R.id.item_ll_iv).let { ll -> (0..2).map { (ll.getChildAt(it) as ImageView).drawable } }
        // The first three picture slots of every shown row must each hold a loaded bitmap.
        assertTrue(idleUntil { (0 until rv.childCount).all { pictures(rv.getChildAt(it)).all { it is BitmapDrawable } } })

        // After the last page a pull loads more again; reused rows show only their own pictures.
        TestApi.answer("/api/bridesay?X-PageIndex=1", diaries(3, 10))
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.diaryListCoolRefreshView)
        // Page 1 now answers with ten diaries of one picture each, and the ids start at 301.
        pull(refresh)
        // 11 again means ten new diaries plus a load-more row, so a refresh undoes the end reached
        // with page 2.
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        assertEquals(listOf(1, 2, 1), pages("/api/bridesay?"))
        assertEquals("新娘301", texts(row(rv, 0))[0])
        assertTrue(idleUntil { pictures(row(rv, 0))[0] is BitmapDrawable })
        // Slots 2 and 3, which held pictures when this row was bound before, must now be empty.
        assertEquals(listOf(null, null), pictures(row(rv, 0)).drop(1))

        // A failed refresh must still stop the spinner.
        TestApi.fail("/api/bridesay?X-PageIndex=1")
        pull(refresh)
        assertTrue(idleUntil { !refresh.isRefreshing })
    }

    @Test
    fun diaryListRetriesAFailedPageWhenItsRowIsTapped() {
        TestApi.answer("/api/bridesay?", diaries(1, 10))
        // Only page 2 fails; page 1 gets the general answer.
        TestApi.fail("/api/bridesay?X-PageIndex=2")
        val (_, rv) = openDiaries()
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        row(rv, 10)
        // The failed load-more row shows only the retry text.
        assertTrue(idleUntil { texts(row(rv, 10)) == listOf("加载失败，点击重试") })

        TestApi.answer("/api/bridesay?X-PageIndex=2", diaries(2, 3))
        // The tap clears the failure and rebinds the row, which asks for page 2 again; three
        // diaries give 13 rows, and the requests read 1, 2, 2.
        row(rv, 10).performClick()
        assertTrue(idleUntil { rv.adapter!!.itemCount == 13 })
        assertEquals(listOf(1, 2, 2), pages("/api/bridesay?"))
    }

    @Test
    fun diaryDetailShowsTheDiaryWithItsImagesSizedToTheScreenWidth() {
        // One landscape image (800×600) and one portrait image (400×800), to check both ratios.
        TestApi.answer("/api/bridesay?id=", """{"id":7,"brideMember":{"avatar":"$img","nickName":"小美"},"showTime":"2019-05-01",
            "title":"我们的婚礼","content":"那天下雨","imageDtos":[{"imgUrl":"$img","width":800,"height":600},{"imgUrl":"$img","width":400,"height":800}]}""")
        val activity = open(launched { DairyDetailActivity.start(it, "7") })
        val rv = activity.findViewById<RecyclerView>(R.id.imgRecyclerView)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 2 })
        assertEquals(listOf("话题详情", "小美", "2019-05-01", "我们的婚礼", "那天下雨"), texts(activity.window.decorView))
        val sent = TestApi.sent("/api/bridesay?").single()
        assertTrue(sent.path, sent.path.contains("id=7"))
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))
        assertTrue(idleUntil { activity.findViewById<ImageView>(R.id.ivAvatar).drawable is BitmapDrawable })

        // The expected width is the screen width minus 12dp in pixels, rounded the way
        // AppUtils.dp2px rounds; for example, 720px at density 2 gives 720 − 24 = 696.
        val width = activity.resources.displayMetrics.widthPixels - (12 * activity.resources.displayMetrics.density + 0.5f).toInt()
        // Heights keep each image's ratio with integer division; at width 696 that is 600 * 696 /
        // 800 = 522 and 800 * 696 / 400 = 1392.
        for ((i, height) in listOf(600 * width / 800, 800 * width / 400).withIndex()) {
            val image = row(rv, i).findViewById<ImageView>(R.id.item_img)
            assertEquals(width, image.layoutParams.width)
            assertEquals(height, image.layoutParams.height)
            assertTrue(idleUntil { image.drawable != null })
        }
    }

    @Test
    fun chosenListShowsItsArticlesAndARowOpensTheArticleInTheWebScreen() {
        // The article content is HTML text, not an address.
        TestApi.answer("/api/Chosen?", """[{"imageUrl":"$img","titleName":"婚礼流程全攻略","content":"<p>流程</p>"}]""")
        val activity = open(launched { JingXuanListActivity.start(it) })
        val rv = activity.findViewById<RecyclerView>(R.id.jingxuanRecyclerView)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 1 })
        val item = row(rv, 0)
        assertEquals(listOf("婚礼流程全攻略"), texts(item))
        assertTrue(idleUntil { item.findViewById<ImageView>(R.id.item_iv).drawable != null })
        val sent = TestApi.sent("/api/Chosen?").single()
        assertTrue(sent.path, sent.path.contains("X-PageIndex=1"))
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))

        item.performClick()
        val web = open(shadowOf(activity).nextStartedActivity)
        assertTrue(web is CommonWebActivity)
        // The row's content itself reaches the WebView as data, so the list starts the web screen
        // in content mode.
        assertEquals("<p>流程</p>", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun chosenListPagesRetriesAFailedPageStopsAtAnEmptyOneAndAPullReloadsPageOne() {
        fun chosen(page: Int, size: Int) = (1..size).joinToString(",", "[", "]") { """{"imageUrl":"$img","titleName":"精选${page * 100 + it}","content":""}""" }
        // Every page has ten articles except page 3, which is empty.
        TestApi.answer("/api/Chosen?") { if (page(it) == 3) "[]" else chosen(page(it), 10) }
        // Page 2 fails first, to bring up the retry row.
        TestApi.fail("/api/Chosen?X-PageIndex=2")
        val activity = open(launched { JingXuanListActivity.start(it) })
        val rv = activity.findViewById<RecyclerView>(R.id.jingxuanRecyclerView)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        row(rv, 10)
        assertTrue(idleUntil { texts(row(rv, 10)) == listOf("加载失败，点击重试") })
        // Page 2 now succeeds, so the retry yields 10 + 10 rows plus the load-more row, 21 in all.
        TestApi.answer("/api/Chosen?X-PageIndex=2") { chosen(2, 10) }
        row(rv, 10).performClick()
        assertTrue(idleUntil { rv.adapter!!.itemCount == 21 })
        // Row 19 is the tenth article of page 2, id 210.
        assertEquals(listOf("精选210"), texts(row(rv, 19)))

        // Reaching the new load-more row asks for page 3. Its empty answer ends paging and removes
        // the row, leaving 20.
        row(rv, 20)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 20 })
        // The requests are page 1, page 2 failing, page 2 retried, and page 3.
        assertEquals(listOf(1, 2, 2, 3), pages("/api/Chosen?"))

        // Page 1 now answers with page-4 ids, so the refreshed rows differ from the old ones.
        TestApi.answer("/api/Chosen?X-PageIndex=1") { chosen(4, 10) }
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.jingxuanCoolRefreshView)
        pull(refresh)
        // 11 means the refresh undoes the end reached with the empty page, and the load-more row
        // returns.
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        assertEquals(listOf("精选401"), texts(row(rv, 0)))
        assertFalse(refresh.isRefreshing)

        TestApi.fail("/api/Chosen?X-PageIndex=1")
        pull(refresh)
        assertTrue(idleUntil { !refresh.isRefreshing })
    }

    @Test
    fun webScreenOpensAUrlOrShowsArticleContentAndBackClosesIt() {
        // The one-argument start loads the URL with no HTML data and shows the top bar.
        val page = open(launched { CommonWebActivity.start(it, "http://127.0.0.1/guide.html") })
        val pageView = shadowOf(page.findViewById<WebView>(R.id.webView))
        assertEquals("http://127.0.0.1/guide.html", pageView.lastLoadedUrl)
        assertNull(pageView.lastLoadDataWithBaseURL)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_title).visibility)
        page.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(page.isFinishing)

        // HTML content is loaded as data with the text/html type and no URL.
        val article = open(launched { CommonWebActivity.start(it, "<h1>攻略</h1>", true, true) })
        val articleView = shadowOf(article.findViewById<WebView>(R.id.webView))
        assertEquals("<h1>攻略</h1>", articleView.lastLoadDataWithBaseURL.data)
        assertEquals("text/html", articleView.lastLoadDataWithBaseURL.mimeType)
        assertNull(articleView.lastLoadedUrl)
    }

    @Test
    fun selectAreaOpensWithItsLayout() {
        // The screen is built directly, without any server answer, and its only text is its title.
        val activity = Robolectric.buildActivity(SelectAreaActivity::class.java).setup().get()
        assertEquals(listOf("选择城市"), texts(activity.window.decorView))
    }
}
