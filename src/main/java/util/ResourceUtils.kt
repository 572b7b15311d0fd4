/*
 * Color lookup through ContextCompat, which works across API levels, and screen width in pixels.
 */
package util

import android.content.Context
import android.support.v4.content.ContextCompat

object ResourceUtils {

    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
