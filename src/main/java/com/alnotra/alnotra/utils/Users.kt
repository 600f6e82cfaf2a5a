/*
 * Capitalizes strings, names the device, and holds the current fragment as a global.
 */
package com.alnotra.alnotra.utils

import android.os.Build
import androidx.fragment.app.Fragment
import java.util.Locale

fun capitalize(s: String?): String {
  return if (!s.isNullOrEmpty()) {
    s.substring(0,1).uppercase(Locale.getDefault()) + s.substring(1)
  } else {
    ""
  }
}

/**
 * Builds the name of the user's device from its manufacturer and model
 */
val deviceName: String get() {
  // For manufacturer samsung and model SM-G991B, the model becomes SM G991B, does not start with
  // samsung, and gives Samsung SM G991B.
  val manufacturer: String = Build.MANUFACTURER
  val model: String = Build.MODEL.replace("[^a-zA-Z\\d]".toRegex(), " ")
  if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
    return capitalize(model)
  }
  return capitalize(manufacturer) + " " + capitalize(model)
}

var currentFragment: Fragment? = null
