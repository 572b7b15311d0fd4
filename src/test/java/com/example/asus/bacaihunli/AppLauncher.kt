package com.example.asus.bacaihunli

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.asus.bacaihunli.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (MainActivity) in Robolectric, lets it run, then taps the texts given in the
 * system property `clicks` (comma separated; a tap that opens a screen moves on to it), saves a
 * screenshot of the last screen to the `screenshot` path and prints the texts on screen.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {

    @Test
    fun launch() {
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        for (text in System.getProperty("clicks", "").split(',').filter { it.isNotBlank() }) {
            val target = find(activity.window.decorView, text.trim()) ?: error("no \"$text\" on screen")
            var clickable: View = target
            while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
            clickable.performClick()
            settle()
            val started = shadowOf(activity).nextStartedActivity
            if (started != null) {
                val screen = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(screen, started).setup().get()
                settle()
            }
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/screenshot.png"))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.simpleName}, screenshot: ${file.absolutePath}")
        texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
    }

    // Lets answers from the server and image loads arrive.
    private fun settle() {
        idleUntil(3000) { false }
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
