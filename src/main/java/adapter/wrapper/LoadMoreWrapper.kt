/*
 * Wraps an adapter and appends one extra row whose binding asks the listener for the next page.
 * The row exists only while a layout id is set, loading is not marked over, and the wrapped list
 * has rows. Its holder stacks the inflated loading layout and a retry text in one FrameLayout.
 * Binding shows one of the two according to the failed flag. A tap on a failed row clears the flag
 * and rebinds the row, and that rebind requests the page again.
 */
package adapter.wrapper

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Adds a load-more row after the wrapped adapter's rows. Binding that row asks the listener for the
 * next page, until setLoadOver(true); after loadFailed() the row offers a retry instead.
 */
class LoadMoreWrapper<A : RecyclerView.Adapter<out RecyclerView.ViewHolder>>(adapter: A) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnLoadMoreListener {
        fun onLoadMoreRequested()
    }

    @Suppress("UNCHECKED_CAST")
    private val inner = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var loadMoreLayoutId = 0
    private var listener: OnLoadMoreListener? = null
    private var loadOver = false
    /**
     * Set by loadFailed and cleared only by a tap on the row; while it is set, binding the row
     * asks for no page.
     */
    private var failed = false

    fun setLoadMoreView(layoutId: Int) {
        loadMoreLayoutId = layoutId
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        this.listener = listener
    }

    fun setLoadOver(loadOver: Boolean) {
        this.loadOver = loadOver
    }

    fun loadFailed() {
        failed = true
        notifyDataSetChanged()
    }

    // The row shows only under a non-empty list, so an empty first page does not ask for page 2.
    private fun hasLoadMore() = loadMoreLayoutId != 0 && !loadOver && inner.itemCount > 0

    /**
     * For example, 10 rows with the extra row shown gives 11, and position 10 is the load-more
     * row.
     */
    override fun getItemCount() = inner.itemCount + if (hasLoadMore()) 1 else 0

    /**
     * Inner positions stop one below inner.itemCount, so that position can only be the extra row.
     */
    override fun getItemViewType(position: Int) =
            if (position == inner.itemCount) TYPE_LOAD_MORE else inner.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != TYPE_LOAD_MORE) return inner.onCreateViewHolder(parent, viewType)
        val row = FrameLayout(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The loading layout is inflated against the row for its layout params without being
        // attached, then added as child 0.
        row.addView(LayoutInflater.from(parent.context).inflate(loadMoreLayoutId, row, false))
        // The retry text becomes child 1; onBindViewHolder relies on this child order.
        val retry = TextView(parent.context)
        retry.text = "加载失败，点击重试"
        retry.gravity = android.view.Gravity.CENTER
        retry.setPadding(0, 24, 0, 24)
        row.addView(retry, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position != inner.itemCount) return inner.onBindViewHolder(holder, position)
        val row = holder.itemView as FrameLayout
        row.getChildAt(0).visibility = if (failed) View.GONE else View.VISIBLE
        row.getChildAt(1).visibility = if (failed) View.VISIBLE else View.GONE
        // The listener is set again on every bind and reads failed only when the row is tapped.
        row.setOnClickListener {
            if (failed) {
                failed = false
                // Rebinding runs onBindViewHolder with failed now false, which calls the listener
                // for the same page again.
                notifyItemChanged(inner.itemCount)
            }
        }
        // Every bind while not failed calls the listener, so the row coming into view again asks
        // again.
        if (!failed) listener?.onLoadMoreRequested()
    }

    companion object {
        /**
         * This value must differ from every view type of the wrapped adapter.
         */
        private const val TYPE_LOAD_MORE = Int.MAX_VALUE - 1
    }
}
