package util

import android.content.res.Resources
import android.util.Log

object AppUtils {

    fun log(msg: String) {
        Log.d("bacaihunli", msg)
    }

    /** dp to pixels on this device's screen, e.g. 2dp is 6px at density 3. */
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
