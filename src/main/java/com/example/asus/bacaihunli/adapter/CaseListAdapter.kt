/*
 * Fills each case row with its image, optional logo, title, brand, brand type and visit count.
 * Tapping a row opens the hotel detail screen when brandType is "9", or the case detail screen
 * otherwise.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.CaseDetailActivity
import com.example.asus.bacaihunli.activity.HotelDetailActivity
import com.example.asus.bacaihunli.response.CaseListBean

import base.holder.ViewHolder
import base.BaseAdapter

class CaseListAdapter(context: Context, list: ArrayList<CaseListBean>) : BaseAdapter<CaseListBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_caselist

    override fun convert(holder: ViewHolder, t: CaseListBean, position: Int) {

        holder.setImageUrl(R.id.item_iv, t.imageUrl)
        // Visibility is set in both branches so a reused row does not keep an earlier logo; a null
        // or empty logo hides the view.
        if (TextUtils.isEmpty(t.logo)) {
            holder.setVisible(R.id.item_logo, false)
        } else {
            holder.setVisible(R.id.item_logo, true)
            holder.setImageUrl(R.id.item_logo, t.logo)
        }
        holder.setText(R.id.item_title, t.titleName)
        holder.setText(R.id.item_name, t.brandName)
        holder.setText(R.id.item_brandTypeName, t.brandTypeName)
        // For example, a visitCount of 12 shows as 阅读12.
        holder.setText(R.id.item_read, "阅读" + t.visitCount)

        holder.setOnClickListener(R.id.item_root, View.OnClickListener {
            // The hotel screen receives only the id and title, while the case screen gets the
            // whole bean.
            if (t.brandType == "9") {
                HotelDetailActivity.start(mContext,t.id, t.titleName)
            } else {
                CaseDetailActivity.start(mContext, t)
            }
        })

    }


}
