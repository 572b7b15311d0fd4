/*
 * Renders question rows: a title prefixed with a styled "问" badge, the answer count, and a preview
 * of the latest comment's author and text. Tapping a row opens CommentActivity with the question's
 * details. setTitle builds the badge by placing spans over the first three characters of the title
 * string.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.activity.CommentActivity
import com.example.asus.bacaihunli.response.QuestionBean

import base.BaseAdapter
import base.holder.ViewHolder

import util.ResourceUtils

class QuestionAdapter(context: Context, list: List<QuestionBean>) : BaseAdapter<QuestionBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_question

    override fun convert(holder: ViewHolder, t: QuestionBean, i: Int) {
        // Without a latest comment, the avatar, name and content views are emptied, so a reused row
        // shows no other question's answer.
        if (null != t.latestComment) {
            holder.setAvatar(R.id.item_avatar, t.latestComment.avatar)
            holder.setText(R.id.item_name, t.latestComment.nickName)
            holder.setText(R.id.item_content, t.latestComment.content)
        } else {
            holder.setAvatar(R.id.item_avatar, null)
            holder.setText(R.id.item_name, null)
            holder.setText(R.id.item_content, null)
        }
        setTitle(holder.getView(R.id.item_title), t.title)
        // e.g. commentCount 5 shows as "5个回答".
        holder.setText(R.id.item_answer_num, t.commentCount.toString() + "个回答")
        holder.setOnClickListener(R.id.item_root, View.OnClickListener {
            // The screen receives the question's own id as a string, title, content, author
            // nickname and publish time, not the latest comment.
            CommentActivity.start(mContext, t.id.toString(), t.title, t.content, t.nickName, t.publishTime)
        })
    }

    private fun setTitle(txt: TextView, str: String) {
        // Index 0 is a space, index 1 is "问", and indices 2 and 3 are spaces, so spans over 0 to 3
        // cover " 问 " and the title text starts at index 4.
        val string = " 问  $str"
        val spannableString = SpannableString(string)
        val whiteColor = ResourceUtils.getColor(mContext, R.color.white)
        val greenColor = ResourceUtils.getColor(mContext, R.color.green)
        spannableString.setSpan(ForegroundColorSpan(whiteColor), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BackgroundColorSpan(greenColor), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val relativeSpan = RelativeSizeSpan(0.99f)
        // Only the leading space at index 0 is scaled, to 0.99 of the text size.
        spannableString.setSpan(relativeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        txt.text = spannableString
    }
}
