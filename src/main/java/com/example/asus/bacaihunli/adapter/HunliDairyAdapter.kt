/*
 * Renders each HunliDairyBean entry: author avatar and nickname, time, optional title, body text,
 * a styled source label and up to three images, and opens the entry's detail screen on tap.
 * setSourceTxt builds the source label as a spanned string in which everything from the colon
 * onward is tinted with the main color and enlarged.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.DairyDetailActivity
import com.example.asus.bacaihunli.response.HunliDairyBean

import base.BaseAdapter
import base.holder.ViewHolder

import image.ImageLoader

import util.ResourceUtils

class HunliDairyAdapter(context: Context, list: ArrayList<HunliDairyBean>) : BaseAdapter<HunliDairyBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_hunli_dairy

    override fun convert(holder: ViewHolder, t: HunliDairyBean, i: Int) {
        holder.setAvatar(R.id.item_avatar, t.brideMember.avatar)
        holder.setText(R.id.item_name, t.brideMember.nickName)
        holder.setText(R.id.item_time, t.showTime)
        // An empty or null title hides the title view, so a reused row shows neither a blank line
        // nor the previous entry's title.
        if (TextUtils.isEmpty(t.title)){
            holder.setVisible(R.id.item_title, false)
        } else {
            holder.setVisible(R.id.item_title, true)
            holder.setText(R.id.item_title, t.title)
        }
        holder.setText(R.id.item_content, t.content)
        setSourceTxt(holder.getView<TextView>(R.id.item_source), t.brideSayTypeName)

        val llIv = holder.getView<LinearLayout>(R.id.item_ll_iv)
        // Visibility is set on both paths, so a reused row's image strip always matches the
        // current entry.
        if (t.images.isEmpty()) {
            llIv.visibility = View.GONE
        } else {
            llIv.visibility = View.VISIBLE

            // At most the first three images fill the image slots
            t.images.filterIndexed { i, s -> i < 3 }.forEachIndexed { i, s ->
                ImageLoader.load(mContext, s, llIv.getChildAt(i) as ImageView)
            }
            // Slots past the entry's images are cleared, so a reused row shows no other entry's pictures.
            for (i in t.images.size until llIv.childCount) ImageLoader.load(mContext, null, llIv.getChildAt(i) as ImageView)
        }

        // The entry id is passed to the detail screen as a string.
        holder.setOnClickListener(R.id.item_root, View.OnClickListener { DairyDetailActivity.start(mContext, t.id.toString()) })
    }

    /**
     * Worked example: str "备婚" gives "来自：备婚"; indexOf finds the colon at index 2, so both spans
     * cover indices 2 to 5, which are the colon and the source name, while "来自" keeps the default
     * style.
     */
    private fun setSourceTxt(txt: TextView, str: String) {
        val string = "来自：$str"
        val keyLength = string.indexOf("：")
        val spannableString = SpannableString(string)
        val color = ResourceUtils.getColor(mContext, R.color.main_color)
        spannableString.setSpan(ForegroundColorSpan(color), keyLength, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Scales the same range to 1.12 times the view's text size.
        spannableString.setSpan(RelativeSizeSpan(1.12f), keyLength, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txt.text = spannableString
    }

}
