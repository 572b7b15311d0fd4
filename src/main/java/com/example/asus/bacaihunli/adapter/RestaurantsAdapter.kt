/*
 * Binds each restaurant entry of a hotel detail to an item_restaurant row. The row shows the first
 * image, the name, a line joining the minimum table order with the table capacity, and a line with
 * the floor height and the pillar info.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.text.TextUtils
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.HotelDetailResponse
import base.holder.ViewHolder
import base.BaseAdapter

class RestaurantsAdapter(context: Context, list: List<HotelDetailResponse.RestaurantsBean>) : BaseAdapter<HotelDetailResponse.RestaurantsBean>(context,list) {

    override fun layoutId() = R.layout.item_restaurant

    override fun convert(holder: ViewHolder, t: HotelDetailResponse.RestaurantsBean, i: Int) {
        // Only the first image is used; when the list is empty item_iv is cleared.
        if (t.images.isNotEmpty()){
            holder.setImageUrl(R.id.item_iv,t.images[0])
        }else
            holder.setImageUrl(R.id.item_iv,null)
        holder.setText(R.id.item_tv_1,t.restaName)

        val start = "起订：${t.setTable}"
        val tab = " 容纳：${t.table}桌"
        holder.setText(R.id.item_tv_2,start+tab)

        var floorH = "层高：${t.floorHeight}m  "
        val pillar: String
        // A null or empty pillar value, or the string "0", shows the no-pillar label. Any other
        // value is shown as it is, so "2" gives 柱子：2.
        if (TextUtils.isEmpty(t.pillar)||"0"==t.pillar){
            pillar = "柱子：无"
        }else {
            pillar = "柱子：${t.pillar}"
        }
        floorH+=pillar
        holder.setText(R.id.item_tv_3,floorH)
        holder.setOnClickListener(R.id.item_root){

        }
    }
}
