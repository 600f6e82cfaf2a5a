/*
 * Inflates every generated view-binding class on the test classpath under Robolectric. It checks
 * that each one returns a root that is not attached to a parent, so a layout that cannot inflate
 * fails under its binding's name.
 */
package com.alnotra.alnotra

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every view-binding class inflates its own layout: each bound view is there, with its class. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
  @Test
  fun everyBindingInflatesItsLayout() {
    val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Alnotra))
    // Reads the compiled binding classes from the classpath folder instead of a hand-kept list.
    val dir = File(javaClass.classLoader!!.getResource("com/alnotra/alnotra/databinding")!!.toURI())
    val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
    // Pins the count at 55, so adding or removing a layout fails here until this number changes.
    assertEquals(55, names.size)
    for (name in names) {
      val inflate = Class.forName("com.alnotra.alnotra.databinding.$name").getMethod("inflate", LayoutInflater::class.java)
      // Reflection wraps the real inflate failure in InvocationTargetException, so its cause is
      // what gets reported.
      val binding = try { inflate.invoke(null, inflater) as ViewBinding } catch (e: Exception) { throw AssertionError(name, e.cause ?: e) }
      assertTrue(name, binding.root.parent == null)
    }
  }
}
