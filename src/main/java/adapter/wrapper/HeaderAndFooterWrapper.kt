/*
 * Wraps another adapter so a list shows the added header views first, the wrapped rows next and
 * the added footer views last. Positions and view types are translated in both directions. Header
 * and footer rows get view types offset from two base constants. Every other position, shifted
 * down by the header count, goes to the wrapped adapter with its own type. addHeaderView and
 * addFootView call no notify method, so a view added while the list is showing appears only after
 * the list is told of a change.
 */
package adapter.wrapper

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * Shows header views before and footer views after the wrapped adapter's rows.
 */
class HeaderAndFooterWrapper<A : RecyclerView.Adapter<out RecyclerView.ViewHolder>>(adapter: A) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The unchecked cast lets rows of any holder type be created and bound through this wrapper's
     * plain ViewHolder type.
     */
    @Suppress("UNCHECKED_CAST")
    private val inner = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val headers = ArrayList<View>()
    private val footers = ArrayList<View>()

    fun addHeaderView(view: View) {
        headers.add(fullWidth(view))
    }

    fun addFootView(view: View) {
        footers.add(fullWidth(view))
    }

    // A view inflated without a parent has no layout params; it gets the list's full width.
    private fun fullWidth(view: View) = view.apply {
        if (layoutParams == null) layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getItemCount() = headers.size + inner.itemCount + footers.size

    // Header i has the view type TYPE_HEADER + i, footer i TYPE_FOOTER + i.
    override fun getItemViewType(position: Int) = when {
        // For example, with 2 headers, 5 rows and 1 footer there are 8 rows: position 1 has type
        // 100001, position 3 is inner row 1 with its own type, and position 7 has type 200000 + 7
        // − 2 − 5 = 200000.
        position < headers.size -> TYPE_HEADER + position
        position < headers.size + inner.itemCount -> inner.getItemViewType(position - headers.size)
        else -> TYPE_FOOTER + position - headers.size - inner.itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        // Footer types are checked first because they are also at least TYPE_HEADER; type 200000
        // builds a holder around footers[0].
        viewType >= TYPE_FOOTER -> object : RecyclerView.ViewHolder(footers[viewType - TYPE_FOOTER]) {}
        viewType >= TYPE_HEADER -> object : RecyclerView.ViewHolder(headers[viewType - TYPE_HEADER]) {}
        else -> inner.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer rows have nothing to bind, so only positions inside the wrapped range
        // are passed on.
        val innerPosition = position - headers.size
        if (innerPosition >= 0 && innerPosition < inner.itemCount) inner.onBindViewHolder(holder, innerPosition)
    }

    companion object {
        private const val TYPE_HEADER = 100000
        private const val TYPE_FOOTER = 200000
    }
}
