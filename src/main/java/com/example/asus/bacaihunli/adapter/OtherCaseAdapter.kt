/*
 * Binds each OtherListBean from CaseDetailResponse to a row, loading the image from imageUrl into
 * the row's image view and showing titleName as the row's title.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.view.View

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.CaseDetailResponse

import base.BaseAdapter
import base.holder.ViewHolder

class OtherCaseAdapter(context: Context, list: List<CaseDetailResponse.OtherListBean>) : BaseAdapter<CaseDetailResponse.OtherListBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_other_list

    override fun convert(holder: ViewHolder, t: CaseDetailResponse.OtherListBean, i: Int) {
        holder.setImageUrl(R.id.item_iv, t.imageUrl)
        holder.setText(R.id.item_title, t.titleName)
        holder.setOnClickListener(R.id.item_root, View.OnClickListener { })
    }
}
