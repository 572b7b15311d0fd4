/*
 * Shows one image per row by loading each string of the list into the row's ImageView through
 * ImageLoader; rows have no click handling.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.widget.ImageView

import com.example.asus.bacaihunli.R

import base.BaseAdapter
import base.holder.ViewHolder

import image.ImageLoader

class ImgAdapter(context: Context, list: List<String>) : BaseAdapter<String>(context, list) {

    override fun layoutId(): Int = R.layout.item_case_detail_img

    override fun convert(holder: ViewHolder, t: String, i: Int) {
        val iv = holder.getView<ImageView>(R.id.item_iv)
        ImageLoader.load(mContext, t, iv)
    }

}
