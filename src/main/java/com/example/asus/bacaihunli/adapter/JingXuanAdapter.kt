/*
 * Shows each MidTabBean as a row with an image and a title, and opens its content in
 * CommonWebActivity when the row is tapped.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.view.View

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.MidTabBean

import base.BaseAdapter
import base.holder.ViewHolder

import web.CommonWebActivity

class JingXuanAdapter(context: Context, list: ArrayList<MidTabBean>) : BaseAdapter<MidTabBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_jingxuan

    override fun convert(holder: ViewHolder, t: MidTabBean, i: Int) {
        holder.setImageUrl(R.id.item_iv, t.imageUrl)
        holder.setText(R.id.item_tv, t.titleName)
        // The web screen receives the item's content string together with two true flags.
        holder.setOnClickListener(R.id.item_root, View.OnClickListener { CommonWebActivity.start(mContext, t.content, true, true) })
    }
}
