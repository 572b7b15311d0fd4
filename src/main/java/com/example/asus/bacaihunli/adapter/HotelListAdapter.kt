/*
 * Fills a hotel list row from a HotelListBean with its image, name, level and area, table text,
 * starting price and promotion tags, and opens the hotel's detail screen on tap. Every tag view
 * gets its visibility set on every path, so a row reused for another hotel never keeps an earlier
 * hotel's tags.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.HotelDetailActivity
import com.example.asus.bacaihunli.response.HotelListBean

import base.BaseAdapter
import base.holder.ViewHolder

class HotelListAdapter(context: Context, list: List<HotelListBean>) : BaseAdapter<HotelListBean>(context, list) {


    override fun convert(holder: ViewHolder, t: HotelListBean, i: Int) {
        holder.apply {
            setImageUrl(R.id.item_iv, t.imageUrl)
            setText(R.id.item_name, t.hotelName)
            // Level and area share one label joined by a space, e.g. levelName "A" and areaName
            // "B" give "A B".
            setText(R.id.item_level_label, t.levelName + " " + t.areaName)
            setText(R.id.item_table, t.table)
            // Starting price, e.g. minPrice 2999 shows as "￥2999起".
            setText(R.id.item_price, "￥" + t.minPrice + "起")
        }

        val tag1 = holder.getView<TextView>(R.id.item_tag_1)
        val tag2 = holder.getView<TextView>(R.id.item_tag_2)
        val tag5 = holder.getView<TextView>(R.id.item_tag_5)
        val tag5Content = holder.getView<TextView>(R.id.item_tag_5_content)

        // tag5 shows the single promotion's keyword only when the promotion exists and its keyword
        // is non-empty; tag5Content below applies the same rule to the intro, independently of
        // tag5.
        if (t.commPreferentialDto != null) {
            val dto = t.commPreferentialDto
            if (!TextUtils.isEmpty(dto.preferKeyWord)) {
                tag5.visibility = View.VISIBLE
                tag5.text = dto.preferKeyWord
            } else {
                tag5.visibility = View.GONE
            }
        } else {
            tag5.visibility = View.GONE
        }
        if (t.commPreferentialDto != null) {
            val dto = t.commPreferentialDto
            if (!TextUtils.isEmpty(dto.preferIntro)) {
                tag5Content.visibility = View.VISIBLE
                tag5Content.text = dto.preferIntro
            } else {
                tag5Content.visibility = View.GONE
            }
        } else {
            tag5Content.visibility = View.GONE
        }

        // Up to two preferential keywords are shown as tags
        if (t.commPreferentialsDto != null && t.commPreferentialsDto.size != 0) {
            tag1.visibility = View.VISIBLE
            tag1.text = t.commPreferentialsDto[0].preferKeyWord
            // Exactly one entry hides tag2; with two or more, only indices 0 and 1 are read and
            // the rest are ignored.
            if (t.commPreferentialsDto.size == 1) {
                tag2.visibility = View.GONE
            } else {
                tag2.visibility = View.VISIBLE
                tag2.text = t.commPreferentialsDto[1].preferKeyWord
            }
        } else {
            tag1.visibility = View.GONE
            tag2.visibility = View.GONE
        }

        // The detail screen receives the hotel id as a string together with the hotel name.
        holder.setOnClickListener(R.id.item_root, View.OnClickListener {
            HotelDetailActivity.start(mContext, t.id.toString(), t.hotelName)
        })

    }

    override fun layoutId(): Int = R.layout.item_hotel_list

}
