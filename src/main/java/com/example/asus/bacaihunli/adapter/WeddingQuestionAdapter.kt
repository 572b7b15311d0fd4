/*
 * Binds wedding questions to item_wedding_question rows showing the title, the info text, the
 * first question type name and the visit count. Tapping a row opens the question content in
 * CommonWebActivity. Questions marked as essence get their title rebuilt by setTitle with a
 * coloured badge in front.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.WeddingQuestionBean
import base.holder.ViewHolder
import base.BaseAdapter
import util.ResourceUtils
import web.CommonWebActivity

class WeddingQuestionAdapter(context: Context, list: List<WeddingQuestionBean>) : BaseAdapter<WeddingQuestionBean>(context, list) {
    override fun layoutId() = R.layout.item_wedding_question

    override fun convert(holder: ViewHolder, t: WeddingQuestionBean, i: Int) {
        val itemTitle = holder.getView<TextView>(R.id.item_title)
        if (t.isIsEssence){
            setTitle(itemTitle,t.title)
        }else
            itemTitle.text=t.title

        holder.setText(R.id.item_content,t.info)
        // Only the first question type is shown. When the list is empty, item_left is emptied.
        if (t.listWeddingQuestionType.isNotEmpty()){
            holder.setText(R.id.item_left,t.listWeddingQuestionType[0].name)
        }else
            holder.setText(R.id.item_left,"")
        holder.setText(R.id.item_right,"阅读：${t.visitCount}")
        holder.setOnClickListener(R.id.item_root){
            CommonWebActivity.start(mContext,t.content,true,true)
        }
    }

    private fun setTitle(textView: TextView,title: String) {
        // The text starts with a space, 精 and two spaces, so the title begins at index 4. The
        // badge spans below cover only indices 0 to 3: the space, 精 and one space.
        val titleS = " 精  $title"

        val str = SpannableString(titleS)
        //设置文字颜色
        val colorWhite = ResourceUtils.getColor(mContext, R.color.white)
        val colorSpan = ForegroundColorSpan(colorWhite)
        // The white text colour and the green background both cover indices 0 to 3, so the badge
        // shows as a green block with a white character, padded by one space on each side.
        str.setSpan(colorSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //设置背景
        val colorGreen = ResourceUtils.getColor(mContext, R.color.green)
        val backSpan = BackgroundColorSpan(colorGreen)
        str.setSpan(backSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Only the leading space is scaled, to 0.99 of its size.
        str.setSpan(RelativeSizeSpan(0.99f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = str


    }

}
