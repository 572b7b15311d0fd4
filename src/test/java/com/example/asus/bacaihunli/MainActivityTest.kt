/*
 * Robolectric tests of the main screen, driving MainActivity through taps and checking what it
 * shows and which screens it starts. Each test begins with TestApi.reset(), builds the activity
 * with start() and reads started screens through open(), which pops the intent the last tap
 * queued. Bottom tabs are found by fragment tags made from their radio button ids, and the area
 * picker is reached through the home fragment's areaFragment. Const.areaBean outlives a single
 * activity, so a city picked in one activity shows in the next one started.
 */
package com.example.asus.bacaihunli

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.example.asus.bacaihunli.activity.HotelListActivity
import com.example.asus.bacaihunli.activity.MainActivity
import com.example.asus.bacaihunli.activity.SecondMenuActivity
import com.example.asus.bacaihunli.fragment.HomeFrag3
import com.example.asus.bacaihunli.fragment.MineFrag
import com.example.asus.bacaihunli.fragment.TestFrag1
import com.example.asus.bacaihunli.fragment.TestFrag2
import com.example.asus.bacaihunli.response.TabBean
import com.example.asus.bacaihunli.utils.Const
import com.example.asus.bacaihunli.widget.CusLetterSelectView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import web.CommonWebActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = TestApi.reset()

    /**
     * Collects every ImageView under view depth-first, in child order, so the banner's pages can
     * be counted and tapped without knowing its inner layout.
     */
    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps view and returns the screen it started. */
    private fun Activity.open(view: View): Intent {
        view.performClick()
        // nextStartedActivity removes the intent it returns, so consecutive taps each yield their
        // own screen. The declared non-null return type makes a tap that starts nothing fail here
        // rather than return null.
        return shadowOf(this).nextStartedActivity
    }

    private fun Activity.open(id: Int) = open(findViewById<View>(id))

    @Test
    fun startsOnTheHomeTabWithTheCachedHomeDataAndTheDefaultCity() {
        val activity = start()
        val group = activity.findViewById<RadioGroup>(R.id.mRadioGroup)
        // The labels are read in child order, so this also pins the tab order. The first button
        // must start checked.
        assertEquals(listOf("首页", "婚礼日记", "案例"), (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)

        val banner = activity.findViewById<Banner>(R.id.homeBanner)
        // Banner images load asynchronously. Two pages with a drawable are expected from the
        // cached home data.
        assertTrue(idleUntil { images(banner).count { it.drawable != null } == 2 })
        // The default city is the area at index 200 of Const.areas.
        assertEquals(Const.areas[200].name, activity.text(R.id.tvArea))
        assertEquals(listOf("星级酒店", "户外婚礼", "高性价比"), listOf(activity.text(R.id.tv_title_01), activity.text(R.id.tv_title_02), activity.text(R.id.tv_title_03)))
        assertEquals("高端大气 排场十足", activity.text(R.id.tv_desc_01))
        assertEquals(listOf("婚礼管家", "备婚指南"), listOf(activity.text(R.id.tvLeftName), activity.text(R.id.tvRightName)))
        assertEquals("一对一免费咨询", activity.text(R.id.tvLeftTitle))
        assertTrue(idleUntil { activity.findViewById<ImageView>(R.id.iv_01).drawable != null })
    }

    @Test
    fun bottomTabsShowTheirFragmentsKeepingEachAndBackTwiceExits() {
        val activity = start()
        // Each tab's fragment is tagged with its radio button id as a string, e.g.
        // R.id.rb2.toString().
        fun tab(id: Int) = activity.supportFragmentManager.findFragmentByTag(id.toString())
        val home = tab(R.id.rb1)
        assertTrue(home is TestFrag1)
        activity.findViewById<RadioButton>(R.id.rb2).performClick()
        idleUntil { tab(R.id.rb2)?.isVisible == true }
        assertTrue(tab(R.id.rb2) is TestFrag2)
        // Switching tabs hides the previous fragment rather than removing it, so the same
        // instances are found again below with assertSame.
        assertTrue(home!!.isHidden)
        activity.findViewById<RadioButton>(R.id.rb3).performClick()
        idleUntil { tab(R.id.rb3)?.isVisible == true }
        assertTrue(tab(R.id.rb3) is HomeFrag3)
        val diary = tab(R.id.rb2)
        activity.findViewById<RadioButton>(R.id.rb1).performClick()
        idleUntil { home.isVisible }
        assertSame(home, tab(R.id.rb1))
        assertSame(diary, tab(R.id.rb2))
        assertTrue(diary!!.isHidden && tab(R.id.rb3)!!.isHidden)

        // The first back press only shows the toast and leaves the activity running. The second
        // press finishes it.
        activity.onBackPressed()
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageAddedWithoutAContainerIsRemovedWithItsView() {
        // A bare FragmentActivity is enough here. MineFrag is added by tag only, so it has no
        // container to put its view in.
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val page = MineFrag()
        fm.beginTransaction().add(page, "mine").commitNow()
        // The fragment's view is still created but has no parent.
        assertTrue(page.view != null && page.view!!.parent == null)
        fm.beginTransaction().remove(page).commitNow()
        assertTrue(page.isDestroyed)
    }

    @Test
    fun homeTabOpensTheBannerLinkCategoriesHotelsAndEnterpriseCards() {
        val activity = start()
        val banner = activity.findViewById<Banner>(R.id.homeBanner)
        idleUntil { images(banner).isNotEmpty() }
        // Tapping the first banner image opens the web screen with that banner's url extra.
        val page = activity.open(images(banner)[0])
        assertEquals(CommonWebActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.example.com/hotel-festival", page.getStringExtra("url"))

        // The first category cell passes a tabId string, while every cell in the map below passes
        // a whole TabBean.
        assertEquals("0", activity.open(R.id.tab_1_1).getStringExtra("tabId"))
        val categories = mapOf(R.id.tab_1_2 to TabBean("1", "婚礼策划"), R.id.tab_1_3 to TabBean("2", "婚纱礼服"),
                R.id.tab_1_4 to TabBean("14", "婚纱摄影"), R.id.tab_1_5 to TabBean("4", "婚车"), R.id.tab_2_1 to TabBean("10", "喜糖"),
                R.id.tab_2_2 to TabBean("11", "钻石珠宝"), R.id.tab_2_3 to TabBean("3", "男装定制"), R.id.tab_2_4 to TabBean("12", "旅拍"),
                R.id.tab_2_5 to TabBean("22", "司仪化妆"))
        // mapOf keeps insertion order and each open consumes its own intent, so every cell is
        // checked against the screen its own tap started.
        for ((id, tabBean) in categories) {
            val menu = activity.open(id)
            assertEquals(SecondMenuActivity::class.java.name, menu.component!!.className)
            assertEquals(tabBean, menu.getSerializableExtra("tabBean"))
        }
        val levels = listOf(R.id.rl_tab_01, R.id.rl_tab_02, R.id.rl_tab_03).map { activity.open(it) }
        assertEquals(listOf(HotelListActivity::class.java.name), levels.map { it.component!!.className }.distinct())
        // The three level cells send tabIds "1", "3", "2" in view order, not in counting order.
        assertEquals(listOf("1", "3", "2"), levels.map { it.getStringExtra("tabId") })
        assertEquals("https://www.example.com/steward", activity.open(R.id.rlLeft).getStringExtra("url"))
        assertEquals("https://www.example.com/guide", activity.open(R.id.rlRight).getStringExtra("url"))
    }

    /**
     * Tapping the city label shows the home fragment's areaFragment as a dialog. The wait covers
     * both the dialog showing and its view existing, because the returned view is searched next.
     */
    private fun openAreaPicker(activity: MainActivity): View {
        activity.findViewById<View>(R.id.tvArea).performClick()
        val home = activity.supportFragmentManager.findFragmentByTag(R.id.rb1.toString()) as TestFrag1
        assertTrue(idleUntil { home.areaFragment.dialog?.isShowing == true && home.areaFragment.view != null })
        return home.areaFragment.view!!
    }

    private fun firstShownArea(list: RecyclerView): String {
        // Visible positions only hold after a pending layout has run, so it waits for that first.
        idleUntil { !list.isLayoutRequested }
        val position = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.item_name).text.toString()
    }

    @Test
    fun areaPickerShowsHotAndLetteredAreasAndSavesThePick() {
        val activity = start()
        val sheet = openAreaPicker(activity)
        val list = sheet.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The list holds one row more than there are areas. That extra row shifts every area's
        // adapter position up by one, which firstS below relies on.
        assertEquals(Const.areas.size + 1, list.adapter!!.itemCount)
        assertEquals("当前城市-${Const.areas[200].name}", sheet.findViewById<TextView>(R.id.tvTitlet).text.toString())
        val hot = sheet.findViewById<RecyclerView>(R.id.hotRecyclerView)
        idleUntil { hot.childCount > 0 }
        val hotNames = (0 until hot.childCount).map { hot.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() }
        assertEquals(Const.areas.filter { it.isIsHot }.map { it.name }, hotNames)

        // Picks the hot-list cell by its text. The click goes to its item_root child.
        val beijing = (0 until hot.childCount).map { hot.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item_name).text == "北京" }
        beijing.findViewById<View>(R.id.item_root).performClick()
        // The condition never holds, so this call only lets queued main-thread work run before the
        // checks.
        idleUntil { false }
        val home = activity.supportFragmentManager.findFragmentByTag(R.id.rb1.toString()) as TestFrag1
        // After a pick, the sheet is hidden and the label shows the city. Const.areaBean holds the
        // pick, and a freshly started MainActivity reads it back.
        assertEquals(android.support.design.widget.BottomSheetBehavior.STATE_HIDDEN, home.areaFragment.behavior!!.state)
        assertEquals("北京", activity.text(R.id.tvArea))
        assertEquals("北京", Const.areaBean.name)
        assertEquals("北京", start().text(R.id.tvArea))
    }

    @Test
    fun letterBarSearchAndClearScrollTheAreaList() {
        val sheet = openAreaPicker(start())
        val list = sheet.findViewById<RecyclerView>(R.id.mRecyclerView)
        val letters = sheet.findViewById<CusLetterSelectView>(R.id.mCusLetterSelectView)
        // The listener is called directly instead of through touches. As the visibility checks
        // below show, true stands for a held press and false for its release.
        letters.selectListener!!.select("S", true)
        assertEquals(Const.areas.first { it.firstChar == "S" }.name, firstShownArea(list))
        val headers = list.getItemDecorationAt(0) as StickyRecyclerHeadersDecoration
        // This is the adapter position of the first S area: its index in Const.areas plus one for
        // the extra row. The sticky header over the row before it must read R, and the one over it
        // S.
        val firstS = Const.areas.indexOfFirst { it.firstChar == "S" } + 1
        fun letterAbove(row: Int) = (headers.getHeaderView(list, row) as TextView).text.toString()
        assertEquals(listOf("R", "S"), listOf(letterAbove(firstS - 1), letterAbove(firstS)))
        assertEquals("S", sheet.findViewById<TextView>(R.id.tvSelectedLetter).text.toString())
        letters.selectListener!!.select("S", true)
        // A second press call with the same letter while held must keep the letter bubble shown.
        assertEquals("a redraw during the press", View.VISIBLE, sheet.findViewById<View>(R.id.tvSelectedLetter).visibility)
        letters.selectListener!!.select("S", false)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tvSelectedLetter).visibility)
        // After scrolling back to the top, pressing the same letter again must scroll again rather
        // than be skipped as a repeat.
        list.scrollToPosition(0)
        letters.selectListener!!.select("S", true)
        assertEquals("the same letter pressed again", Const.areas.first { it.firstChar == "S" }.name, firstShownArea(list))
        letters.selectListener!!.select("S", false)

        // Typing filter text scrolls to the first area whose name contains it. The clear button
        // then empties the field and the list returns to position 0.
        sheet.findViewById<EditText>(R.id.etContent).setText("州")
        assertEquals(Const.areas.first { it.name.contains("州") }.name, firstShownArea(list))
        sheet.findViewById<View>(R.id.ivClear).performClick()
        assertEquals("", sheet.findViewById<EditText>(R.id.etContent).text.toString())
        idleUntil { !list.isLayoutRequested }
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }
}
