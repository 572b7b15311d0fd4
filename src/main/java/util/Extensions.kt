package util

import android.content.Context
import android.view.View

fun log(msg: String) = AppUtils.log(msg)

fun getColor(context: Context, id: Int): Int = ResourceUtils.getColor(context, id)

fun Context.getCompatColor(id: Int): Int = ResourceUtils.getColor(this, id)

fun screenWidth(context: Context): Int = ResourceUtils.screenWidth(context)

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

fun View.click(block: () -> Unit) = onClick(block)

fun View.setOnClick(block: () -> Unit) = onClick(block)
