package jp.co.lanvavio.ticketpia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start"): `mvn -B -o test -Dtest=StartMain`. Launches MainActivity by the launcher intent
 * under Robolectric with the stand-in, lets the splash run to the home screen, prints the screen's visible texts and
 * writes a screenshot to target/start-home.png. Not a test of its own (the name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {
    @Test
    fun start() {
        val activity = AppLauncher.launch()
        // The home screen loads its sections from the stand-in after it shows: let that finish
        val settled = System.currentTimeMillis() + 3000
        AppLauncher.waitFor { System.currentTimeMillis() > settled }
        val root = activity.window.decorView

        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            // Shown and at least partly on the screen
            if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(root)
        println("---- visible texts ----")
        texts.forEach(::println)

        // Lay the screen out as the next frame would before drawing it
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, root.width, root.height)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-home.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screenshot: ${file.absolutePath} (${bitmap.width}x${bitmap.height}) ----")
    }
}
