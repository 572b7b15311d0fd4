package com.example.asus.bacaihunli

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One MockWebServer for the app's API, started before ApiClient reads the api.base setting.
 * Tests answer a path (and optionally a query part) with a JSON body and read what was sent.
 */
object TestApi {
    private val answers = LinkedHashMap<String, (RecordedRequest) -> MockResponse>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val answer = synchronized(answers) {
                    answers.entries.lastOrNull { request.path.startsWith(it.key) || request.path.contains(it.key) }?.value
                }
                // Recorded once its answer is chosen, so a test may change answers as soon as it sees the request.
                requests.add(request)
                return answer?.invoke(request) ?: MockResponse().setResponseCode(404)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("api.base", server.url("/").toString())
    }

    /** Clears answers and recorded requests. */
    fun reset() {
        synchronized(answers) { answers.clear() }
        requests.clear()
    }

    /** Answers requests whose path starts with (or contains) key with the body computed per request. */
    fun answer(key: String, body: (RecordedRequest) -> String) = synchronized(answers) {
        answers[key] = { MockResponse().setHeader("Content-Type", "application/json").setBody(body(it)) }
    }

    fun answer(key: String, body: String) = answer(key) { body }

    fun fail(key: String) = synchronized(answers) { answers[key] = { MockResponse().setResponseCode(500) } }

    /** The recorded requests whose path contains part. */
    fun sent(part: String) = requests.filter { it.path.contains(part) }
}

/** Runs the main looper until cond holds (network answers arrive on other threads). */
fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return cond()
}

/** Every shown TextView's text under view, in drawing order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The intent a screen's start(...) sends when called from a screen, as the app calls it. */
fun launched(start: (Activity) -> Unit): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(host)
    return shadowOf(host).nextStartedActivity
}

/** Builds and starts the screen the intent names. */
fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

/** Scrolls to the row at position and returns it once laid out (binding a load-more row asks for the next page). */
fun row(rv: RecyclerView, position: Int): View {
    rv.scrollToPosition(position)
    assertTrue("row $position", idleUntil { rv.findViewHolderForAdapterPosition(position) != null })
    return rv.findViewHolderForAdapterPosition(position)!!.itemView
}

/** A pull to refresh: the spinner shows and the listener the pull-to-refresh view registers on SwipeRefreshLayout is told. */
fun pull(view: SwipeRefreshLayout) {
    view.isRefreshing = true
    val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (field.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The page number (X-PageIndex) a request asks for. */
fun page(request: RecordedRequest) = Regex("X-PageIndex=(\\d+)").find(request.path)!!.groupValues[1].toInt()

/** The page numbers sent in the requests whose path contains key. */
fun pages(key: String) = TestApi.sent(key).map(::page)
