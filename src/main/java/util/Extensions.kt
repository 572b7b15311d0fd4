/*
 * Screen height in pixels, and a click helper whose block ignores the clicked view.
 */
package util

import android.content.Context
import android.view.View

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun View.onClick(block: () -> Unit) = setOnClickListener { block() }
