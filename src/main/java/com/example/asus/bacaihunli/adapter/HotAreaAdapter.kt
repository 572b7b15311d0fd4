/*
 * Binds each AreaBean to a row showing its name, and passes taps on the row to an optional
 * selection listener along with that area.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.view.View

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.listener.SelectAreaListener
import com.example.asus.bacaihunli.response.AreaBean

import base.BaseAdapter
import base.holder.ViewHolder

class HotAreaAdapter(context: Context, list: ArrayList<AreaBean>) : BaseAdapter<AreaBean>(context, list) {

    /**
     * While null, tapping a row does nothing; the click handler reads it at tap time, so it can be
     * set after rows are bound.
     */
    var selectAreaListener: SelectAreaListener? = null

    override fun layoutId(): Int = R.layout.item_hot_area

    override fun convert(holder: ViewHolder, t: AreaBean, i: Int) {
        holder.setText(R.id.item_name, t.name)
        holder.setOnClickListener(R.id.item_root, View.OnClickListener { selectAreaListener?.selectArea(t) })
    }

}
