package com.alnotra.alnotra.authentication.signup

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Moves the focus from a code box to the next one once a character is in it.
 */
class GenericTextWatcher(private val currentView: EditText, private val nextView: EditText?) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (currentView.text?.length == 1) nextView?.requestFocus()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
