/*
 * Shows each hotel package as its price per table, and opens that package's detail screen when its
 * row is tapped.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.view.View

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.HotelMenuDetailActivity
import com.example.asus.bacaihunli.response.HotelDetailResponse.PackagesBean

import base.BaseAdapter
import base.holder.ViewHolder

class HotelMenuAdapter(context: Context, list: List<PackagesBean>) : BaseAdapter<PackagesBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_hotel_menu

    override fun convert(holder: ViewHolder, t: PackagesBean, i: Int) {
        holder.apply {
            // e.g. price 3888 renders as "￥3888/桌".
            setText(R.id.item_title, "￥" + t.price + "/桌")
            // The whole package bean is handed to the detail screen, not just an id.
            setOnClickListener(R.id.item_root, View.OnClickListener { HotelMenuDetailActivity.start(mContext, t) })
        }
    }
}
