/*
 * Shows long-lasting snackbars attached to a given view. There is one function per message kind,
 * and they differ only in the background color resource; the text is always white.
 */
package com.alnotra.alnotra.utils

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.alnotra.alnotra.R

object Alerts {
    /**
     * The context is used only to resolve color resources, while the view decides where the
     * snackbar attaches on screen.
     */
    fun snackBarSuccess(title: String, view: View, context: Context) {
        Snackbar.make(view, title, Snackbar.LENGTH_LONG).setBackgroundTint(ContextCompat.getColor(context, R.color.primary)).setTextColor(ContextCompat.getColor(context, R.color.white)).show()
    }

    fun snackBarInfo(title: String, view: View, context: Context) {
        Snackbar.make(view, title, Snackbar.LENGTH_LONG).setBackgroundTint(ContextCompat.getColor(context, R.color.secondary)).setTextColor(ContextCompat.getColor(context, R.color.white)).show()
    }

    fun snackBarError(title: String, view: View, context: Context) {
        Snackbar.make(view, title, Snackbar.LENGTH_LONG).setBackgroundTint(ContextCompat.getColor(context, R.color.error)).setTextColor(ContextCompat.getColor(context, R.color.white)).show()
    }
}
