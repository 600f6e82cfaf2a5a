/*
 * Collects the username for signup: the layout is inflated and bound, then the field is focused
 * and the keyboard is shown. Every text change runs isValidName plus a two-character minimum and
 * enables or disables Next to match. The keyboard's Next action applies the same test before
 * calling onTapNext. onTapNext hides the keyboard, disables Next against repeat taps, hands
 * BirthdateFrg to goToFragment for the R.id.fragment container, and then writes the text as
 * "username" on the current user's document, with no listener on that write.
 */
package com.alnotra.alnotra.authentication.signup.signupAbout

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.SignupUsernameFragmentBinding
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.hideKeyboard
import com.alnotra.alnotra.utils.isValidName
import com.alnotra.alnotra.utils.showKeyboard

class UsernameFrg : Fragment() {

    /**
     * Assigned in onViewCreated by binding the already inflated view; enableNext and onTapNext
     * reach the widgets only through it, so they must not run before that.
     */
    private lateinit var username: SignupUsernameFragmentBinding
    private var currentView: View? = null
    /**
     * Captured from context in onViewCreated; enableNext dereferences it with !!, so it must be
     * set before any text change or click reaches enableNext.
     */
    private var usernameContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signup_username_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        username = SignupUsernameFragmentBinding.bind(view)
        usernameContext = context

        // set status bar light color
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)

        // focus username field
        username.usernameText.requestFocus()

        // listeners
        username.btnNext.setOnClickListener { onTapNext() }

        // listen for text change
        username.usernameText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both tests must pass. "A" leaves Next disabled whatever isValidName says, while
                // "Al" enables it only if isValidName accepts it.
                if (s.toString().isValidName && s.toString().length >= 2) enableNext(true)
                else enableNext(false)
            }
        })

        // listen for next action
        username.usernameText.setOnEditorActionListener { _, actionId, _ ->
            // go to next
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Same test as the text watcher, so the keyboard's Next key cannot get past a
                // disabled button.
                if (username.usernameText.text.toString().isValidName &&
                    username.usernameText.text.toString().length >= 2) onTapNext()
            }
            // Returning false marks the action as not consumed, so the editor's default handling
            // still runs.
            false
        }

        // show keyboard
        usernameContext?.let { showKeyboard(it, username.usernameText) }
    }

    // >>>>> User interactions <<<<<<

    private fun onTapNext() {
        // hide keyboard
        hideKeyboard(this)

        // prevent clicks until current process is finished
        enableNext(false)

        // load next
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        // transaction is nullable when the fragment has no activity. goToFragment is called
        // without ?., so it must accept a null transaction.
        goToFragment(transaction, R.id.fragment, BirthdateFrg())

        // save username
        DB.usersRef.document(currentUserId() ?: currentUser.uid).update(mapOf("username" to
            username.usernameText.text.toString()))
        events("go to birthdate page")
    }

    /**
     * Enabled state gets a primary background with white text, disabled gets light with gray; the
     * early return keeps the disabled styling from overwriting the enabled one.
     */
    private fun enableNext(enabled: Boolean) {
        username.btnNext.isEnabled = enabled
        if (enabled) {
            username.btnNext.backgroundTintList = ContextCompat.getColorStateList(
                usernameContext!!, R.color.primary)
            username.btnNext.setTextColor(ContextCompat.getColorStateList(usernameContext!!, R.color.white))
            return
        }
        username.btnNext.backgroundTintList = ContextCompat.getColorStateList(
            usernameContext!!, R.color.light)
        username.btnNext.setTextColor(ContextCompat.getColorStateList(usernameContext!!, R.color.gray))
    }

}
