/*
 * Shows hotel groups with their name, newest title and image, and colours each name from a
 * repeating set of three colours.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context

import image.ImageLoader

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.HomeResponse

import base.holder.ViewHolder
import base.BaseAdapter

import util.ResourceUtils

class HomeHotelGroupAdapter(context: Context, list: ArrayList<HomeResponse.GroupBean>) : BaseAdapter<HomeResponse.GroupBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_home_hotel_group

    val txtColors = arrayListOf(R.color.hotel_name_1,R.color.hotel_name_2,R.color.hotel_name_3)



    override fun convert(holder: ViewHolder, t: HomeResponse.GroupBean, position: Int) {
        holder.setText(R.id.item_name, t.groupName)
        holder.setText(R.id.item_title, t.groupNewTitle)
        // The colour cycles by position: position 4 gives 4 % 3 = 1, so hotel_name_2.
        holder.setTextColor(R.id.item_name,  ResourceUtils.getColor(mContext,txtColors[position % txtColors.size]))
        ImageLoader.load(mContext, t.groupImageUrl, holder.getView(R.id.item_img))
    }


}
