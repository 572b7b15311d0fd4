/*
 * Base screen that subclasses extend by supplying layoutId(); onCreate sets that layout as content
 * and, on Android 5.0 and later, colours the status bar from a resource. initToolbar() must run
 * after setContentView, so call it after super.onCreate; it fills the toolbar, tvTitle and tvRight
 * fields that the other toolbar helpers read. With doubleBack set, a back press only exits when it
 * follows a previous press within 1555 ms.
 */
package base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.ex.asus.baselibrary.R

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Found by initToolbar(); stays null when the layout has no R.id.toolbar_title, and setTitle()
     * then does nothing.
     */
    protected var tvTitle: TextView? = null
    protected var toolbar: Toolbar? = null
    protected var tvRight: TextView? = null
    /**
     * When true, onBackPressed() asks for a second press before leaving; lastClick holds the time
     * in milliseconds of the press that showed the prompt.
     */
    var doubleBack = false
    var lastClick: Long = 0
    protected abstract fun layoutId(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        // Any failure while styling the window is only printed, so onCreate still finishes.
        try {
            //透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = getWindow()
                // statusBarColor only takes effect while the window draws the system bar
                // backgrounds, so the flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = getResources().getColor(R.color.transparent100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    protected fun initToolbar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Without a toolbar the early return leaves tvTitle and tvRight null, and setTitle,
        // setRightText, showBackIcon and setBackIconCLickListener then do nothing.
        if (toolbar == null) return
        tvTitle = toolbar!!.findViewById<TextView>(R.id.toolbar_title)
        tvRight = toolbar!!.findViewById<TextView>(R.id.toolbar_tv_tight)
        // The back arrow and its finish() handler are only installed on 5.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0及以上
            toolbar!!.setNavigationIcon(R.mipmap.ic_return)
            toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }
            })

        }
    }

    /**
     * Replaces the finish() handler set by initToolbar().
     */
    fun setBackIconCLickListener(lickListener: View.OnClickListener) {
        if (toolbar != null) toolbar!!.setNavigationOnClickListener(lickListener)
    }

    protected fun showBackIcon(show: Boolean) {
        if (toolbar == null) return
        if (!show) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0及以上
            toolbar!!.navigationIcon = null
        }
    }

    protected fun setTitle(title: String) {
        if (tvTitle != null) tvTitle!!.text = title
    }

    /**
     * Uses toolbar!!, so it expects initToolbar() to have found a toolbar.
     */
    protected fun setToolbarVisible(visible: Boolean) {
        if (visible) {
            toolbar!!.visibility = View.VISIBLE
        } else {
            toolbar!!.visibility = View.GONE
        }
    }

    protected fun setRightText(text: String, listener: View.OnClickListener) {
        if (tvRight != null) {
            tvRight!!.text = text
            tvRight!!.setOnClickListener(listener)
        }
    }

    override fun onBackPressed() {
        if (doubleBack) {
            val click = System.currentTimeMillis()
            val difference = click - lastClick
            // Example: presses at 10000 ms (lastClick 0) give a difference of 10000, so the toast
            // shows and lastClick becomes 10000; a press at 11000 gives 1000 and the activity goes
            // back.
            if (difference > 1555) {
                Toast.makeText(getApplicationContext(), "再按一次退出！", Toast.LENGTH_SHORT).show()
                lastClick = click
            } else {
                super.onBackPressed()
            }
        } else super.onBackPressed()
    }

    /**
     * Handles only ACTION_CLOSE_SYSTEM_DIALOGS broadcasts, reading the extra named by reasonKey
     * and comparing it with reasonValue.
     */
    inner class HomeWatcherReceiver : BroadcastReceiver() {
        private var reasonKey: String? = null
        private var reasonValue: String? = null

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                val reason = intent.getStringExtra(reasonKey)
                if (TextUtils.equals(reasonValue, reason)) {
                }
            }
        }
    }
}
