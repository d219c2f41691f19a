/*
 * Runs as a JUnit test under Robolectric so the app can start without a device, and native
 * graphics mode lets the view tree draw into a real bitmap. start resolves the launcher intent to
 * a class and skips the activities that finish during setup. It then prints and draws the activity
 * that stays, with printTexts walking that activity's view tree depth-first.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, not a test: launches the manifest's launcher activity under Robolectric, brings it
 * to resumed, follows it to the activity it hands on to while it is finishing, prints the texts
 * that the one that stays shows and writes its screen to target/start-screen.png.
 * Run with: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails when the package has no launcher activity, and asSubclass below throws
        // ClassCastException if the named class is not an Activity.
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        var activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // An activity that leaves at once (the first launch goes on to the language screen) is
        // passed: the one it started is brought up the same way, until one stays.
        while (activity.isFinishing) {
            // Drains the started intents until the queue gives null, skipping those without a
            // component. If none names a class, the loop stops and the finishing activity is the
            // one printed.
            val next = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component != null } ?: break
            println("Passed ${activity.javaClass.name}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className)
                .asSubclass(android.app.Activity::class.java), next).setup().get()
        }
        val root = activity.window.decorView
        println("Started ${activity.javaClass.name}; its screen shows:")
        printTexts(root)
        // Bitmap.createBitmap rejects a width or height of 0, so a view that was never measured
        // still gets a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped together with all its children, so only texts that are
        // on screen are printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
