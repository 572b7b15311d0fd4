/*
 * Binds each brand to an item_shop row with its logo and name. Tapping the row opens
 * ShopDetailActivity for that brand.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.ShopDetailActivity
import com.example.asus.bacaihunli.response.BrandTypeBean
import base.holder.ViewHolder
import base.BaseAdapter

class ShopAdapter(context: Context, list: List<BrandTypeBean>) : BaseAdapter<BrandTypeBean>(context, list) {

    override fun layoutId() = R.layout.item_shop

    override fun convert(holder: ViewHolder, t: BrandTypeBean, i: Int) {
        holder.setImageUrl(R.id.item_iv,t.logo)
        holder.setText(R.id.item_title,t.brandName)
        var num_wrok = ""
        // Counts of zero are left out. caseCount 0 with packCount 3 gives just 套餐(3), and when
        // both are zero item_num is empty.
        if (t.caseCount!=0){
            num_wrok = "作品(${t.caseCount})   "
        }
        var num = num_wrok
        if (t.packCount!=0){
            num+= "套餐(${t.packCount})"
        }
        holder.setText(R.id.item_num,num)
        holder.setOnClickListener(R.id.item_root){
            ShopDetailActivity.start(mContext,t)
        }
    }
}
