/*
 * A screen that shows either a web address or a piece of HTML text in one WebView, chosen by the
 * isContent extra. Once loading finishes, the page's title is copied into the top bar. Both start
 * methods put the address or the text under the same url extra. The one-argument form sets neither
 * flag, so onCreate reads isContent as false and showBar as true.
 */
package web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import base.BaseActivity
import com.ex.asus.baselibrary.R
import util.onClick

/**
 * Shows a web page: a URL, or an article's content as a page of its own.
 */
class CommonWebActivity : BaseActivity() {

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, CommonWebActivity::class.java).putExtra("url", url))
        }

        /**
         * isContent: the text is the page itself, not its address; showBar: show the top bar.
         */
        fun start(context: Context, content: String, isContent: Boolean, showBar: Boolean) {
            context.startActivity(Intent(context, CommonWebActivity::class.java).putExtra("url", content)
                    .putExtra("isContent", isContent).putExtra("showBar", showBar))
        }
    }

    override fun layoutId(): Int = R.layout.activity_common_web

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = findViewById<WebView>(R.id.webView)
        val tvTitle = findViewById<TextView>(R.id.tvTitlet)
        findViewById<View>(R.id.ivBack).onClick { finish() }
        // Hiding rl_title removes the whole top bar, including the back button.
        findViewById<View>(R.id.rl_title).visibility = if (intent.getBooleanExtra("showBar", true)) View.VISIBLE else View.GONE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // The title is read only when loading ends, so the bar stays empty until then.
                tvTitle.text = view.title
            }
        }
        // A missing extra becomes an empty string, so both load calls always receive a non-null
        // String.
        val url = intent.getStringExtra("url") ?: ""
        if (intent.getBooleanExtra("isContent", false)) {
            // With a null base URL the HTML has no address of its own, so relative links in it do
            // not resolve against any server.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(url)
        }
    }
}
