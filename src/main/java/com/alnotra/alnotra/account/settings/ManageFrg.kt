/*
 * Runs the account-management screen: a switch that hides or shows the profile, an editable email
 * field, and entries for deleting the account, logging out and going back. `onViewCreated` binds
 * the layout, shows the stored hidden state and email, and then attaches listeners. Each setting
 * change updates `currentUser` in memory and writes the same field to the user's document. The
 * first valid email also grants 25 tokens, and `tokensCurrentUser.email` records that it was
 * granted. Navigation replaces the `rootViewAccount` container with another fragment, and logout
 * runs only after the user confirms in a dialog.
 */
package com.alnotra.alnotra.account.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.AccountManageFragmentBinding
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.getTextStr
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.hideKeyboard
import com.alnotra.alnotra.utils.logout
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.updateTokens

class ManageFrg : Fragment() {

    /**
     * Bound in `onViewCreated`, and every listener reads it, so those listeners only work once the
     * view exists.
     */
    private lateinit var manage: AccountManageFragmentBinding
    private var currentView : View? = null
    /**
     * Captured once in `onViewCreated`. Each `manageContext!!` below throws if `context` was null
     * at that moment.
     */
    private var manageContext: Context? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.account_manage_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        manage = AccountManageFragmentBinding.bind(currentView!!)
        manageContext = context

        // Any nonzero value counts as hidden, although the switch listener only writes 0 or 1. The
        // switch is checked before its listener is attached, so opening the screen shows no
        // snackbar and makes no database write.
        if (currentUser.hidden != 0) {
            manage.switchHide.isChecked = true
            manage.switchHide.trackTintList = ContextCompat.getColorStateList(manageContext!!, R.color.primary)
        }

        // The stored email is shown only if the email token was already granted and the email is
        // not empty. Otherwise the layout's own text stays in the field.
        if (tokensCurrentUser.email && currentUser.email.isNotEmpty()) {
            manage.emailText.setText(currentUser.email)
            manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.black))
        }

        manage.back.setOnClickListener {
            backToSettings()
        }
        // `hidden` defaults to 0, so unchecking writes 0 and checking writes 1. Both cases update
        // `currentUser`, set `profileChanged` when `prefs` is non-null, and write the `hidden`
        // field.
        manage.switchHide.setOnCheckedChangeListener { _, b ->
            var hidden = 0
            if (b) {
                hidden = 1
                manage.switchHide.trackTintList = ContextCompat.getColorStateList(manageContext!!, R.color.primary)
                Alerts.snackBarSuccess(StringUtils.getString(R.string.your_profile_is_now_hidden), manage.rootViewManage, manageContext!!)
                analytics("set_profile_hidden")
                events("profile hidden")
            } else {
                manage.switchHide.trackTintList = ContextCompat.getColorStateList(manageContext!!, R.color.gray)
                Alerts.snackBarSuccess(StringUtils.getString(R.string.your_profile_is_now_visible_again), manage.rootViewManage, manageContext!!)
                analytics("set_profile_visible")
                events("profile visible")
            }
            currentUser.hidden = hidden
            prefs?.profileChanged = true
            DB.usersRef.document(currentUserId()!!).update(mapOf("hidden" to hidden))
        }

        manage.deleteContainer.setOnClickListener {
            goToDelete()
        }
        manage.logoutContainer.setOnClickListener {
            doLogout()
        }
        setupEmail()
    }

    private fun setupEmail() {
        manage.emailText.setOnFocusChangeListener { _, focus ->
            if (!focus) {
                manage.emailText.clearFocus()
                hideKeyboard(this)
                if (manage.emailText.text.toString().isNotEmpty()) {
                    val emailValid = RegexUtils.isEmail(getTextStr(manage.emailText))
                    if (!emailValid) {
                        manage.emailText.setText("email@gmail.com")
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.gray))
                        Alerts.snackBarError(StringUtils.getString(R.string.is_that_email_correct), manage.rootViewManage, manageContext!!)
                        analytics("add_email_invalid_" + getTextStr(manage.emailText))
                    } else {
                        currentUser.email = manage.emailText.text.toString()
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.black))
                        // Tokens are granted only once. After the first valid email the flag stays
                        // true, so later edits only save the address. This flag also decides
                        // whether `onViewCreated` shows the email.
                        if (!tokensCurrentUser.email) {
                            updateTokens(manage.rootViewManage, 25, "email", manageContext!!, false)
                            tokensCurrentUser.email = true
                        }
                        DB.usersRef.document(currentUserId()!!).update(mapOf("email" to currentUser.email))
                        analytics("added_email_in_account")
                    }
                } else {
                    if (currentUser.email.isNotEmpty()) {
                        manage.emailText.setText(currentUser.email)
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.black))
                    } else {
                        manage.emailText.setText("email@gmail.com")
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.gray))
                    }
                }
            } else {
                // On gaining focus, the field is cleared only when no email is stored, so the gray
                // text is not left in front of the user's typing. A stored email stays and is
                // turned black.
                if (currentUser.email.isEmpty()) {
                    manage.emailText.setText("")
                }
                manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.black))
            }
        }
        manage.emailText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                manage.emailText.clearFocus()
                hideKeyboard(this)
                if (manage.emailText.text.toString().isNotEmpty() && manage.emailText.text.toString() != "email@gmail.com") {
                    val emailValid = RegexUtils.isEmail(getTextStr(manage.emailText))
                    if (!emailValid) {
                        manage.emailText.setText("email@gmail.com")
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.gray))
                        Alerts.snackBarError(StringUtils.getString(R.string.is_that_email_correct), manage.rootViewManage, manageContext!!)
                        analytics("add_email_invalid_" + getTextStr(manage.emailText))
                    } else {
                        currentUser.email = manage.emailText.text.toString()
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.black))
                        if (!tokensCurrentUser.email) {
                            updateTokens(manage.rootViewManage, 25, "email", manageContext!!)
                            tokensCurrentUser.email = true
                        } else {
                            // Only this path confirms a save of an email whose tokens were already
                            // granted.
                            Alerts.snackBarSuccess(StringUtils.getString(R.string.saved), manage.rootViewManage, manageContext!!)
                        }
                        DB.usersRef.document(currentUserId()!!).update(mapOf("email" to currentUser.email))
                        analytics("added_email_in_account")
                    }
                } else {
                    if (currentUser.email.isNotEmpty()) {
                        manage.emailText.setText(currentUser.email)
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.black))
                    } else {
                        manage.emailText.setText("email@gmail.com")
                        manage.emailText.setTextColor(ContextCompat.getColorStateList(manageContext!!, R.color.gray))
                    }
                }
                // Returns false in both branches, leaving the action unconsumed so the TextView's
                // default handling still runs.
                return@OnEditorActionListener false
            }
            false
        })
    }
    private fun backToSettings() {
        // Hands a new transaction and a new `SettingsFrg` to `goToFragment` for the
        // `rootViewAccount` container. `goToDelete` does the same with `DeleteFrg`.
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount, SettingsFrg())
        events("back from manage account")
    }
    private fun goToDelete() {
        goToFragment(requireActivity().supportFragmentManager.beginTransaction(), R.id.rootViewAccount, DeleteFrg())
        events("go to delete")
    }
    private fun doLogout() {
        analytics("click_on_logout")
        events("click on logout")
        // Logout is wired to the dialog's negative button and "keep swiping" to the positive one.
        // The positive handler is empty, so that choice only closes the dialog. Confirming calls
        // `logout()` and then starts `MainActivity`.
        MaterialAlertDialogBuilder(manageContext!!)
            .setTitle(resources.getString(R.string.want_to_logout))
            .setMessage(resources.getString(R.string.want_to_logout2))
            .setNegativeButton(resources.getString(R.string.logout)) { _, _ ->
                analytics("user_logged_out")
                events("logout")
                logout()
                ActivityUtils.startActivity(Intent(context, MainActivity::class.java))
            }
            .setPositiveButton(resources.getString(R.string.keep_swiping)) { _, _ ->
            }
            .show()
    }
}
