/*
 * Starts the app in its host, Robolectric: the backend stand-in, then the activity the manifest's
 * launcher intent names. Prints the screen's visible texts and writes target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart (left out of the plain test run).
 */
package com.garrilix.walk

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class AppStart {

    @Test
    fun start() {
        BackendServer.start(18080)
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
        // The class name comes from the manifest at run time, so the cast to an Activity class
        // cannot be checked. setup() takes the activity through create, start, postCreate, resume
        // and visible.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<android.app.Activity>, launcher).setup().get()
        // This advances the paused main looper's clock by four seconds. Delayed posts due within
        // that window run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        val root = activity.window.decorView
        println("== $name ==")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a width or height
        // of zero, so this line needs layout to have run.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        // The walk is depth-first, so texts print in child order as they appear in the view tree.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
