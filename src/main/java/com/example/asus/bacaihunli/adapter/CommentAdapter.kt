/*
 * Shows each comment as a row with the commenter's avatar, nick name and content text, set by
 * convert each time the base adapter binds a position.
 */
package com.example.asus.bacaihunli.adapter

import android.content.Context

import com.example.asus.bacaihunli.R
import com.example.asus.bacaihunli.response.CommentBean

import base.holder.ViewHolder
import base.BaseAdapter

class CommentAdapter(context: Context, list: List<CommentBean>) : BaseAdapter<CommentBean>(context, list) {

    override fun layoutId(): Int = R.layout.item_comment

    override fun convert(holder: ViewHolder, t: CommentBean, position: Int) {
        holder.setAvatar(R.id.item_avatar, t.avatar)
        holder.setText(R.id.item_name, t.nickName)
        holder.setText(R.id.item_content, t.content)

    }

}
