/*
 * Binds each case or package entry to an item_shop_pack row. The image is loaded through
 * ImageLoader, and the row shows the title, the current price and the original price, both
 * prefixed with ￥.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.CaseListBean
import base.holder.ViewHolder
import base.BaseAdapter
import image.ImageLoader

class ShopPackAdapter(context: Context, list: List<CaseListBean>) : BaseAdapter<CaseListBean>(context, list) {
    override fun layoutId() = R.layout.item_shop_pack

    override fun convert(holder: ViewHolder, t: CaseListBean, i: Int) {
        ImageLoader.load(mContext,t.imageUrl,holder.getView(R.id.item_iv))
        holder.setText(R.id.item_title,t.titleName)
        holder.setText(R.id.item_price_now,"￥${t.price}")
        holder.setText(R.id.item_price_ori,"￥${t.originalPrice}")
        // Sets the paint flags to strikethrough so the original price is drawn crossed out.
        holder.getView<TextView>(R.id.item_price_ori).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }
}
