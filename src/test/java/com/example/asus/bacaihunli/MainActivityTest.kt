package com.example.asus.bacaihunli

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.example.asus.bacaihunli.activity.MainActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = TestApi.reset()

    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsOnTheHomeTabWithTheCachedHomeDataAndTheDefaultCity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val group = activity.findViewById<RadioGroup>(R.id.mRadioGroup)
        assertEquals(listOf("首页", "婚礼日记", "案例"), (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        assertTrue((group.getChildAt(0) as RadioButton).isChecked)

        val banner = activity.findViewById<Banner>(R.id.homeBanner)
        assertTrue(idleUntil { images(banner).count { it.drawable != null } == 2 })
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("遂宁", text(R.id.tvArea))
        assertEquals(listOf("星级酒店", "户外婚礼", "高性价比"), listOf(text(R.id.tv_title_01), text(R.id.tv_title_02), text(R.id.tv_title_03)))
        assertEquals("高端大气 排场十足", text(R.id.tv_desc_01))
        assertEquals(listOf("婚礼管家", "备婚指南"), listOf(text(R.id.tvLeftName), text(R.id.tvRightName)))
        assertEquals("一对一免费咨询", text(R.id.tvLeftTitle))
        assertTrue(idleUntil { activity.findViewById<ImageView>(R.id.iv_01).drawable != null })
    }
}
