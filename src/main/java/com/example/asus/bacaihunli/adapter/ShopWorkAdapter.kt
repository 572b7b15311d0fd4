/*
 * Binds each BrandTypeBean2 to an item_shop_work row, loading its imageUrl into item_iv through
 * ImageLoader and showing its title.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.BrandTypeBean2
import base.holder.ViewHolder
import base.BaseAdapter
import image.ImageLoader

class ShopWorkAdapter(context: Context, list: List<BrandTypeBean2>) : BaseAdapter<BrandTypeBean2>(context, list) {
    override fun layoutId() = R.layout.item_shop_work

    override fun convert(holder: ViewHolder, t: BrandTypeBean2, i: Int) {
        ImageLoader.load(mContext,t.imageUrl,holder.getView(R.id.item_iv))
        holder.setText(R.id.item_title,t.title)
        holder.setOnClickListener(R.id.item_root){

        }
    }
}
