/*
 * Robolectric tests of the question screens: the question home with its category cells and two
 * tabs, the per-category question list, the answer screen and the wedding guide. Answers come from
 * TestApi, and its recorded requests are checked for page index, type and the X-CityId header.
 * Screens are started through launched and open, and next checks and consumes the intent a tap
 * started. The question and questions builders produce numbered JSON, so each row's text traces
 * back to a page and position. Glide is torn down before each test so that image loads do not
 * carry over between tests.
 */
package com.example.asus.bacaihunli

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.example.asus.bacaihunli.activity.CommentActivity
import com.example.asus.bacaihunli.activity.QuestionActivity
import com.example.asus.bacaihunli.activity.QuestionListActivity
import com.example.asus.bacaihunli.activity.WeddingQuestionActivity
import com.example.asus.bacaihunli.response.TabBean
import com.bumptech.glide.Glide
import com.example.asus.bacaihunli.utils.Const
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.CommonWebActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuestionTest {

    private val img = "file:///android_asset/img/hotel_1.png"

    @Before
    fun setUp() {
        TestApi.reset()
        Glide.tearDown()
        Const.initAreas(RuntimeEnvironment.getApplication())
    }

    /** The screen the last tap opened, checked to be of the given class. */
    private fun next(activity: Activity, screen: Class<*>): Intent {
        // The intent is consumed, so each call sees the screen of the latest tap, not an earlier
        // one.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    /**
     * Unlike find in the merchant tests, this does not skip hidden views. It returns the first
     * TextView in depth-first order whose text matches.
     */
    private fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { withText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * An answered question has commentCount 5 and a latestComment with the answerer's avatar, name
     * and text. An unanswered one has commentCount 0 and no latestComment.
     */
    private fun question(id: Int, answered: Boolean = true) = """{"id":$id,"title":"问题$id","content":"内容$id","nickName":"提问者$id",
        "publishTime":"2019-01-01","commentCount":${if (answered) 5 else 0}${if (answered) ""","latestComment":{"avatar":"$img","nickName":"答者$id","content":"回答$id"}""" else ""}}"""

    /**
     * Ids are page*100 plus position, so questions(2, 3) gives 201, 202 and 203. The first
     * question of every page is unanswered.
     */
    private fun questions(page: Int, size: Int) = (1..size).joinToString(",", "[", "]") { question(page * 100 + it, it != 1) }

    /** The question list of QuestionActivity's tab at position. */
    private fun tabList(activity: Activity, position: Int) = (activity as FragmentActivity).supportFragmentManager
            .findFragmentByTag("android:switcher:${R.id.questionViewPager}:$position")!!.view!!

    private fun assertOpensAnswers(activity: Activity, row: View, id: Int) {
        row.performClick()
        val intent = next(activity, CommentActivity::class.java)
        // The extras are compared with the question's id, title, content and asker name.
        assertEquals(listOf("$id", "问题$id", "内容$id", "提问者$id"), listOf("id", "title", "content", "name").map { intent.getStringExtra(it) })
    }

    @Test
    fun questionScreenCellsOpenTheirQuestionListsAndTheGuide() {
        TestApi.answer("/api/Question?", "[]")
        val activity = open(launched { QuestionActivity.start(it) })
        val cells = activity.findViewById<RecyclerView>(R.id.tabRecyclerView)
        // Each of the eight cells holds a single text, read in order.
        assertEquals(listOf("婚前准备", "婚宴酒店", "婚纱礼服", "婚庆筹备", "婚礼当天", "拍婚纱照", "四大金刚", "其他问题"), (0..7).flatMap { texts(row(cells, it)) })

        row(cells, 2).performClick()
        // The third cell passes category id "3".
        assertEquals(TabBean("3", "婚纱礼服"), next(activity, QuestionListActivity::class.java).getSerializableExtra("tabBean"))
        activity.findViewById<View>(R.id.ll_biwen).performClick()
        assertEquals(TabBean("9", "备婚必问"), next(activity, QuestionListActivity::class.java).getSerializableExtra("tabBean"))
        activity.findViewById<View>(R.id.ll_gonglue).performClick()
        next(activity, WeddingQuestionActivity::class.java)
    }

    @Test
    fun questionTabsShowNewestAndMostAskedQuestionsAndARowOpensItsAnswers() {
        // Requests with type=10 get question 2 and all others get question 1, so each tab's row
        // shows which type it asked for.
        TestApi.answer("/api/Question?") { if (it.path.contains("&type=10&")) "[${question(2)}]" else "[${question(1)}]" }
        val activity = open(launched { QuestionActivity.start(it) })
        val tabs = activity.findViewById<View>(R.id.questionFixedIndicatorView)
        assertEquals(listOf("最新提问", "大家都在问"), texts(tabs))
        val newest = row(tabList(activity, 0).findViewById(R.id.questionRecyclerView), 0)
        // The title gets a " 问  " prefix and the count reads "5个回答".
        assertEquals(listOf(" 问  问题1", "答者1", "回答1", "5个回答"), texts(newest))

        withText(tabs, "大家都在问")!!.performClick()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.questionViewPager).currentItem)
        val asked = row(tabList(activity, 1).findViewById(R.id.questionRecyclerView), 0)
        assertEquals(" 问  问题2", texts(asked)[0])
        // The second tab's request is the one with type=10.
        assertEquals(Const.areaBean.id, TestApi.sent("&type=10&")[0].getHeader("X-CityId"))
        assertOpensAnswers(activity, asked, 2)
    }

    @Test
    fun questionTabAppendsPagesUntilAShortOneAndAPullReloadsPageOne() {
        // Page 1 returns ten questions and any later page returns three.
        TestApi.answer("/api/Question?") { if (page(it) == 1) questions(1, 10) else questions(2, 3) }
        val activity = open(launched { QuestionActivity.start(it) })
        val tab = tabList(activity, 0)
        val rv = tab.findViewById<RecyclerView>(R.id.questionRecyclerView)
        // Ten questions give 11 rows, one more than the questions.
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        // Reaching row 10, the row after the ten questions, is followed by a request for page 2.
        // The three-question page ends paging at 13 rows, the questions alone.
        row(rv, 10)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 13 })
        assertEquals(listOf(1, 2), pages("&type=0&"))
        // Row 12 is question 203, the last one on page 2.
        assertEquals(" 问  问题203", texts(row(rv, 12))[0])

        // After the last page a pull loads more again; a failed pull stops its spinner.
        TestApi.answer("X-PageIndex=1&type=0&", questions(3, 10))
        val refresh = tab.findViewById<SwipeRefreshLayout>(R.id.qCoolRefreshView)
        pull(refresh)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        assertEquals(" 问  问题301", texts(row(rv, 0))[0])
        // The failing answer replaces the page-1 answer, so the next pull gets an error.
        TestApi.fail("X-PageIndex=1&type=0&")
        pull(refresh)
        assertTrue(idleUntil { !refresh.isRefreshing })
    }

    @Test
    fun questionListShowsTheCategorysQuestionsAndARowOpensItsAnswers() {
        TestApi.answer("/api/Question?", "[${question(1)}]")
        val activity = open(launched { QuestionListActivity.start(it, TabBean("3", "婚纱礼服")) })
        assertEquals("婚纱礼服", activity.findViewById<TextView>(R.id.tvTitlet).text.toString())
        val item = row(activity.findViewById(R.id.questionRecyclerView), 0)
        assertEquals(listOf(" 问  问题1", "答者1", "回答1", "5个回答"), texts(item))
        // The avatar from latestComment loads from the asset as a bitmap.
        assertTrue(idleUntil { item.findViewById<ImageView>(R.id.item_avatar).drawable is BitmapDrawable })
        val sent = TestApi.sent("/api/Question?").single()
        // Category "3" becomes type=3 in the request.
        assertTrue(sent.path, sent.path.contains("X-PageIndex=1&type=3&"))
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))
        assertOpensAnswers(activity, item, 1)
    }

    @Test
    fun questionListAppendsPagesUntilAShortOneAndAPullReloadsPageOne() {
        TestApi.answer("/api/Question?") { if (page(it) == 1) questions(1, 10) else questions(2, 3) }
        val activity = open(launched { QuestionListActivity.start(it, TabBean("3", "婚纱礼服")) })
        val rv = activity.findViewById<RecyclerView>(R.id.questionRecyclerView)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        // Question 101 is the unanswered first one: its answer name and text are empty and its
        // count is 0.
        assertEquals("an unanswered question", listOf(" 问  问题101", "", "", "0个回答"), texts(row(rv, 0)))
        row(rv, 10)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 13 })
        assertEquals(listOf(1, 2), pages("/api/Question?"))
        assertEquals(" 问  问题203", texts(row(rv, 12))[0])

        // After the last page a pull loads more again; reused rows of unanswered questions show no answer.
        TestApi.answer("X-PageIndex=1&", (1..10).joinToString(",", "[", "]") { question(300 + it, false) })
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.questionCoolRefreshView)
        pull(refresh)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 11 })
        // The pull asks for page 1 again after pages 1 and 2.
        assertEquals(listOf(1, 2, 1), pages("/api/Question?"))
        assertEquals(" 问  问题301", texts(row(rv, 0))[0])
        // Rows reused from answered questions must have their answer name and text cleared. Texts
        // 1 and 2 of each of rows 0 to 9 are empty.
        assertEquals((0..9).map { listOf("", "") }, (0..9).map { texts(row(rv, it)).subList(1, 3) })
        TestApi.fail("X-PageIndex=1&")
        pull(refresh)
        assertTrue(idleUntil { !refresh.isRefreshing })
    }

    @Test
    fun commentScreenShowsTheQuestionItsAnswersAndTheirCount() {
        TestApi.answer("/api/Comment?", (1..3).joinToString(",", "[", "]") { """{"avatar":"$img","nickName":"答者$it","content":"回答$it"}""" })
        // The question comes in through the start arguments and is not fetched. Only its answers
        // are requested, by sourceId 12.
        val activity = open(launched { CommentActivity.start(it, "12", "婚纱怎么选", "预算五千", "小王", "2019-01-01") })
        val rv = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 3 })
        // These are the first five texts of the whole window: the screen title, the question's
        // title, asker and content, and the count of the three answers loaded.
        assertEquals(listOf("问题详情", "婚纱怎么选", "小王", "预算五千", "全部回答(3)"), texts(activity.window.decorView).take(5))
        assertEquals(listOf("答者1", "回答1", "答者2", "回答2", "答者3", "回答3"), (0..2).flatMap { texts(row(rv, it)) })
        val sent = TestApi.sent("/api/Comment?").single()
        assertTrue(sent.path, sent.path.contains("sourceId=12"))
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))
    }

    /**
     * content is HTML, which the web screen loads as data. isEssence adds the " 精  " badge seen in
     * the first row.
     */
    private fun guide(id: Int, essence: Boolean = false) = """{"title":"攻略$id","info":"简介$id","content":"<p>攻略$id</p>","isEssence":$essence,
        "visitCount":12,"listWeddingQuestionType":[{"name":"筹备"}]}"""

    @Test
    fun weddingGuideLoadsTheFirstTabBadgesEssenceAndARowOpensTheWebScreen() {
        TestApi.answer("/api/WeddingQuestion?", "[${guide(1, true)},${guide(2)}]")
        val activity = open(launched { WeddingQuestionActivity.start(it) })
        val rv = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        assertTrue(idleUntil { rv.adapter!!.itemCount == 2 })
        assertEquals(listOf(" 精  攻略1", "简介1", "筹备", "阅读：12"), texts(row(rv, 0)))
        assertEquals("攻略2", texts(row(rv, 1))[0])
        val sent = TestApi.sent("/api/WeddingQuestion?").single()
        // The first tab asks with type=1.
        assertTrue(sent.path, sent.path.contains("type=1&"))
        assertEquals(Const.areaBean.id, sent.getHeader("X-CityId"))

        row(rv, 1).performClick()
        val web = open(next(activity, CommonWebActivity::class.java))
        // The web screen gets the guide's HTML content itself through loadDataWithBaseURL, not a
        // URL.
        assertEquals("<p>攻略2</p>", shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun weddingGuideTabEnlargesTheCheckedTabShowsItsMarkerAndLoadsItsType() {
        // Reads the single digit after "type=" in the request path.
        fun type(r: RecordedRequest) = Regex("type=(\\d)").find(r.path)!!.groupValues[1].toInt()
        // Type 5 gets no guides. Any other type t gets one guide numbered 10*t, e.g. type 3 shows
        // "攻略30".
        TestApi.answer("/api/WeddingQuestion?") { if (type(it) == 5) "[]" else "[${guide(10 * type(it))}]" }
        val activity = open(launched { WeddingQuestionActivity.start(it) })
        val rv = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        val radios = activity.findViewById<RadioGroup>(R.id.rgTab)
        val markers = activity.findViewById<ViewGroup>(R.id.llSimbol)
        fun radio(i: Int) = radios.getChildAt(i) as RadioButton
        fun assertChecked(i: Int) {
            // Advances the main looper 600 ms before checking, so delayed changes to the tabs have
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertEquals((0..4).map { it == i }, (0..4).map { radio(it).isChecked })
            // Only the checked radio is scaled, to 1.2 wide and 1.12 high, while the others stay
            // at 1. Only its marker is VISIBLE, and the rest are INVISIBLE so they keep their
            // space.
            assertEquals((0..4).map { if (it == i) 1.2f else 1f }, (0..4).map { radio(it).scaleX })
            assertEquals(1.12f, radio(i).scaleY)
            assertEquals((0..4).map { if (it == i) View.VISIBLE else View.INVISIBLE }, (0..4).map { markers.getChildAt(it).visibility })
        }
        assertEquals(listOf("筹备攻略", "婚宴攻略", "婚纱攻略", "婚庆攻略", "婚后生活"), texts(radios))
        assertTrue(idleUntil { rv.adapter!!.itemCount == 1 && texts(row(rv, 0))[0] == "攻略10" })
        assertChecked(0)

        radio(2).performClick()
        assertTrue(idleUntil { texts(row(rv, 0))[0] == "攻略30" })
        assertChecked(2)
        // Radio i asks with type i + 1, so radios 0 and 2 sent types 1 and 3.
        assertEquals(listOf(1, 3), TestApi.sent("/api/WeddingQuestion?").map(::type))
        radio(4).performClick()
        // Radio 4 is type 5, whose empty answer empties the list.
        assertTrue("a tab without guides shows none", idleUntil { rv.adapter!!.itemCount == 0 })
    }
}
