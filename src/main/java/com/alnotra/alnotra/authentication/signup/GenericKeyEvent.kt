package com.alnotra.alnotra.authentication.signup

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * Delete in an empty code box clears the previous box and moves the focus back to it.
 */
class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL &&
            currentView.text.isNullOrEmpty() && previousView != null) {
            previousView.setText("")
            previousView.requestFocus()
            return true
        }
        return false
    }
}
