/*
 * Shows each image of a case detail in its own row. convert takes the row's item_iv view and has
 * ImageLoader load the item's imgUrl into it, once for every position that is bound.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.widget.ImageView

import image.ImageLoader

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.CaseDetailResponse

import base.holder.ViewHolder
import base.BaseAdapter

class DetailImgAdapter(context: Context, list: List<CaseDetailResponse.ImageListBean>) : BaseAdapter<CaseDetailResponse.ImageListBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_case_detail_img

    override fun convert(holder: ViewHolder, t: CaseDetailResponse.ImageListBean, position: Int) {
        val iv = holder.getView<ImageView>(R.id.item_iv)

        ImageLoader.load(mContext, t.imgUrl, iv)
    }


}
