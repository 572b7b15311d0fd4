/*
 * Shows diary images at nearly the full screen width, with each image's height scaled so its
 * stored width-to-height ratio is kept.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import image.ImageLoader

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.HunliDairyBean

import base.holder.ViewHolder
import base.BaseAdapter

import util.AppUtils
import util.ResourceUtils

class DiaryImgAdapter(context: Context, list: List<HunliDairyBean.ImageDtosBean>) : BaseAdapter<HunliDairyBean.ImageDtosBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_img

    override fun convert(holder: ViewHolder, t: HunliDairyBean.ImageDtosBean, position: Int) {
        val item_img = holder.getView<ImageView>(R.id.item_img)

        var lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The row is the screen width less 12dp.
        val w = ResourceUtils.screenWidth(mContext) - AppUtils.dp2px(12)
        // Keeps the aspect ratio: for example, an 800x600 image with w = 1068 gets height 600 *
        // 1068 / 800 = 801.
        lp.height = (t.height * w * 1.0f / t.width).toInt()
        lp.width = w

        item_img.layoutParams = lp

        ImageLoader.load(mContext, t.imgUrl, item_img)
        holder.setOnClickListener(R.id.item_root, View.OnClickListener {

        })
    }


}
