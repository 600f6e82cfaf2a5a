package com.alnotra.alnotra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.apis.standin.GoogleApisServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: Android's start of the app under Robolectric, its host here. The stand-ins
 * (stubs/) stand in for Firebase and the other services, the web-API stand-in server for Google's web APIs.
 * MainActivity is launched as the launcher does, and its first screen is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
  @Test
  fun start() {
    GoogleApisServer.start()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val screen = activity.window.decorView
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    screen.draw(Canvas(bitmap))
    val png = File("target/start.png").absoluteFile
    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("The first screen: $png")
  }
}
