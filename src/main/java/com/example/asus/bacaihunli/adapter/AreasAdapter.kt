package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.listener.SelectAreaListener
import com.example.asus.bacaihunli.response.AreaBean

import base.holder.ViewHolder
import base.BaseAdapter

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class AreasAdapter(context: Context, val list: ArrayList<AreaBean>) : BaseAdapter<AreaBean>(context, list), StickyRecyclerHeadersAdapter<AreasAdapter.MyHeadHolder> {

    var selectAreaListener: SelectAreaListener? = null


    /**
     * Items whose firstChar starts with the same letter get the same id and share one header. The
     * list's position 0 is the hot-area header row, so position p shows mDatas[p - 1]; the -1
     * keeps position 0 from getting a header. An empty firstChar throws here.
     */
    override fun getHeaderId(position: Int): Long =
            if (position == 0) -1
            else mDatas[position - 1].firstChar[0].code.toLong()


    override fun onCreateHeaderViewHolder(group: ViewGroup?): MyHeadHolder {
        // This is inflated without a parent, so layout params are set by hand: full width, height
        // wrapping the content.
        val holder = LayoutInflater.from(mContext).inflate(R.layout.item_brand_head, null)
        val param = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.layoutParams = param

        return MyHeadHolder(holder)
    }

    override fun onBindHeaderViewHolder(holder: MyHeadHolder?, position: Int) {
        holder!!.tv.text = mDatas[position - 1].firstChar
    }

    override fun layoutId(): Int = R.layout.item_area

    override fun convert(holder: ViewHolder, t: AreaBean, position: Int) {
        holder.setText(R.id.item_name, t.name)

        // The click passes the row's area to selectAreaListener and does nothing while the
        // listener is unset.
        holder.setOnClickListener(R.id.item_root, View.OnClickListener { selectAreaListener?.selectArea(t) })

    }


    class MyHeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var  tv: TextView  = itemView.findViewById(R.id.item_head)
    }


}
