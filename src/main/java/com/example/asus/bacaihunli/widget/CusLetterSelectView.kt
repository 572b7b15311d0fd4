/*
 * Draws a vertical letter index (A to Z without I, O, U, V) in a 24dp rounded strip along the
 * right edge and reports the letter nearest the finger. onTouchEvent records the touch position
 * and calls invalidate. onDraw then lays the letters out evenly, enlarges and shifts left those
 * within maxGap of the touch, and stores the closest one in touchletter. The letter reaches
 * selectListener from onDraw on each redraw while touched, and once more on ACTION_UP with touched
 * false. The letter reported on release is therefore the one found by the last draw.
 */
package com.example.asus.bacaihunli.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.example.asus.bacaihunli.R

import util.AppUtils.dp2px

class CusLetterSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var paint = Paint()
    /**
     * Keeps its previous value when no letter lies within maxGap of the touch.
     */
    var touchletter: String
    val list =
        arrayListOf("A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z")
    var touch = false
    var minGap: Float
    val maxGap: Int
    var touchX = 0f
    var touchY = 0f
    val paddTop: Int
    val paddBot: Int
    /**
     * A letter at the touch point is drawn 2.5 times larger, falling linearly to normal size at
     * maxGap distance.
     */
    val maxScale = 2.5f
    /**
     * Negative, so affected letters move left by up to 20dp.
     */
    val maxTx = -dp2px(20).toFloat()

    init {
        paint.isAntiAlias = true
        paint.color = context.resources.getColor(R.color.colorPrimary)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 45f
        maxGap = dp2px(50)
        minGap = maxGap.toFloat()
        touchletter = ""
        paddTop = dp2px(20)
        paddBot = dp2px(11)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBg(canvas)
        //字符高度
        val letterHeight = (height - paddTop - paddBot) / list.size
        //初始最小距离
        minGap = maxGap.toFloat()
        // Integer division can leave up to list.size minus 1 pixels unused at the bottom. For
        // example, 450 px of usable height gives 450 / 22 = 20 px per letter, with letter i
        // centered at paddTop + 20i + 10.
        var i = 0
        for (letter in list) {
            // Because text is centered, letters sit 12dp from the right edge, the middle of the
            // 24dp strip.
            var X = (width - dp2px(12)).toFloat()
            var Y = (paddTop + i * letterHeight + letterHeight / 2).toFloat()
            //触点Y的偏移量
            val dY = Math.abs(Y - touchY)
            if (touch && Math.abs(Y - touchY) <= maxGap) {
                //作用区域内的字符进行变化
                canvas.save()
                // For example, with dY 25 and maxGap 50 the scale is 2.5 - 1.5 × 0.5 = 1.75,
                // pivoting on the touch row.
                canvas.scale(maxScale - (maxScale - 1) * Math.abs(touchY - Y) / maxGap, maxScale - (maxScale - 1) * Math
                    .abs(touchY - Y) / maxGap, X, touchY)
                // The shift is maxTx at the touch point and falls to zero at maxGap distance.
                canvas.translate(maxTx - maxTx * Math.abs(touchY - Y) / maxGap, 0f)
                canvas.drawText(letter, X, Y, paint)
                canvas.restore()
                // minGap is reset each draw, so this picks the nearest letter among those in
                // range.
                if (dY < minGap) {
                    minGap = dY
                    touchletter = letter
                }
            } else {
                canvas.drawText(letter, X, Y, paint)
            }
            i++
        }
        // This runs on every redraw while touched, so listeners receive the same letter repeatedly
        // during a drag.
        if (touch && selectListener != null) {
            selectListener!!.select(touchletter, touch)
        }
    }

    /**
     * Leaves paint set to colorAccent, so the letters drawn after it use that color rather than
     * colorPrimary.
     */
    fun drawBg(canvas: Canvas) {
        paint.color = context.resources.getColor(R.color.transparent30)
        canvas.drawRoundRect(
            RectF((width - dp2px(24)).toFloat(), 0f, width.toFloat(), height.toFloat()),
            dp2px(12).toFloat(),
            dp2px(12).toFloat(),
            paint
        )
        paint.color = context.resources.getColor(R.color.colorAccent)

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            touch = true
            touchX = event.x
            touchY = event.y
            // A press left of the 24dp strip returns false, so the view gets no later events of
            // that gesture and is not left touched.
            if (event.x < width - dp2px(24)) {
                touch = false
                return false
            }
        } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            touch = true
            touchX = event.x
            touchY = event.y
        } else if (event != null && event.action == MotionEvent.ACTION_UP) {
            touch = false
            // Reports the letter chosen by the most recent onDraw, with touched set to false.
            selectListener?.select(touchletter, touch)
        }
        // The redraw is what recomputes touchletter from the new touchY.
        invalidate()
        return true
    }

    var selectListener: SelectListener? = null

    interface SelectListener {
        fun select(letter: String, touched: Boolean)
    }
}
