/*
 * A list row holder whose setters look up a view by id in the row and then set its text, color,
 * visibility, click listener or image. Images go through ImageLoader using the context given at
 * construction.
 */
package base.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import image.ImageLoader

/**
 * Row holder of BaseAdapter: finds the row's views by id and fills them.
 */
class ViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T = itemView.findViewById<View>(viewId) as T

    fun setText(viewId: Int, text: CharSequence?) {
        getView<TextView>(viewId).text = text
    }

    fun setTextColor(viewId: Int, color: Int) {
        getView<TextView>(viewId).setTextColor(color)
    }

    fun setVisible(viewId: Int, visible: Boolean) {
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setImageUrl(viewId: Int, url: String?) = ImageLoader.load(context, url, getView(viewId))

    fun setAvatar(viewId: Int, url: String?) = ImageLoader.loadAvatar(context, url, getView(viewId))

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener) {
        getView<View>(viewId).setOnClickListener(listener)
    }
}
