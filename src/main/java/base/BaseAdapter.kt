/*
 * Base for list adapters with a single row layout: each row inflates layoutId() into a ViewHolder,
 * and binding hands the item at that position to convert. The list is held by reference, so
 * changes to it show once the adapter is notified.
 */
package base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import base.holder.ViewHolder

/**
 * RecyclerView adapter over a list: one row layout, bound item by item in convert.
 */
abstract class BaseAdapter<T>(protected val mContext: Context, protected val mDatas: List<T>) : RecyclerView.Adapter<ViewHolder>() {

    abstract fun layoutId(): Int

    abstract fun convert(holder: ViewHolder, t: T, position: Int)

    /**
     * Inflating with the parent but without attaching gives the row the list's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(mContext, LayoutInflater.from(mContext).inflate(layoutId(), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = convert(holder, mDatas[position], position)

    override fun getItemCount(): Int = mDatas.size
}
