/*
 * Reads an EditText's text and resolves a string resource in a locale chosen by the caller.
 */
package com.alnotra.alnotra.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.widget.EditText
import androidx.annotation.StringRes
import java.util.Locale

fun getTextStr(editText: EditText): String? = editText.text?.toString()

/**
 * Copies the system configuration, sets the locale, and resolves the string through a context
 * built on that copy, passing one format argument that defaults to empty.
 */
fun getStringByLocale(context: Context, @StringRes stringResourceId: Int, locale:String, argument:String=""): String {
  val conf: Configuration = Configuration(Resources.getSystem().configuration)
  conf.setLocale(Locale(locale))

  val localizedContext = context.createConfigurationContext(conf)
  return localizedContext.resources.getString(stringResourceId, argument)
}
