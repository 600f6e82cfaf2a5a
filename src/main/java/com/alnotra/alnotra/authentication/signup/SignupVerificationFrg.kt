/*
 * Runs the phone sign-up verification step: six one-digit fields are joined into a code, and once
 * the last field gets a digit the code is paired with the stored verification id and used to sign
 * in with Firebase. After sign-in succeeds, the user's document in the users collection is read.
 * Based on its disabled and signup_status fields, the flow shows an error, resumes an unfinished
 * sign-up stage, updates an existing user, or creates a new document. While a request is pending,
 * a white overlay covers the screen and the window ignores touches. Every failure path hides the
 * overlay, lifts the touch block and resets the fields through clearNumbers.
 */
package com.alnotra.alnotra.authentication.signup

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.alnotra.alnotra.R
import com.alnotra.alnotra.authentication.signup.signupAbout.InfoActivity
import com.alnotra.alnotra.databinding.SignupVerificationFragmentBinding
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.deviceName
import com.alnotra.alnotra.utils.getTextStr
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.hideKeyboard
import com.alnotra.alnotra.utils.redirectToSignupStage
import com.alnotra.alnotra.utils.showKeyboard
import com.alnotra.alnotra.utils.updateUser
import java.util.Locale

class SignupVerificationFrg : Fragment() {
    /**
     * Captured in onViewCreated; the Firebase callbacks read it with !!, so it must be non-null by
     * the time they run.
     */
    private var verificationContext: Context? = null
    private var currentView: View? = null
    /**
     * Bound in onViewCreated, so any method that touches it must only run after that.
     */
    private lateinit var verification: SignupVerificationFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; binding to the generated class happens
        // later in onViewCreated.
        return inflater.inflate(R.layout.signup_verification_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        verification = SignupVerificationFragmentBinding.bind(view)
        verificationContext = context

        // Open keyboard and focus on the first number
        verification.number1.requestFocus()
        // The keyboard is only shown when a context is available; focus is requested either way.
        verificationContext?.let { showKeyboard(it, verification.number1) }

        // Text watchers for the verification numbers
        verification.number1.addTextChangedListener(GenericTextWatcher(verification.number1, verification.number2))
        // Each field's watcher is paired with the field after it; number6 gets null because no
        // field follows it.
        verification.number2.addTextChangedListener(GenericTextWatcher(verification.number2, verification.number3))
        verification.number3.addTextChangedListener(GenericTextWatcher(verification.number3, verification.number4))
        verification.number4.addTextChangedListener(GenericTextWatcher(verification.number4, verification.number5))
        verification.number5.addTextChangedListener(GenericTextWatcher(verification.number5, verification.number6))
        verification.number6.addTextChangedListener(GenericTextWatcher(verification.number6, null))

        // Key listeners for the verification numbers
        verification.number1.setOnKeyListener(GenericKeyEvent(verification.number1, null))
        // Key listeners are paired the other way, with the field before; number1 gets null because
        // none precedes it.
        verification.number2.setOnKeyListener(GenericKeyEvent(verification.number2, verification.number1))
        verification.number3.setOnKeyListener(GenericKeyEvent(verification.number3, verification.number2))
        verification.number4.setOnKeyListener(GenericKeyEvent(verification.number4, verification.number3))
        verification.number5.setOnKeyListener(GenericKeyEvent(verification.number5, verification.number4))
        verification.number6.setOnKeyListener(GenericKeyEvent(verification.number6, verification.number5))

        // Clear a number when it gets the focus
        verification.number1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) verification.number1.setText("") }
        // Focusing a field empties it, so a field entered again takes a fresh digit instead of
        // appending. This also wipes the "-" placeholders that clearNumbers leaves.
        verification.number2.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) verification.number2.setText("") }
        verification.number3.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) verification.number3.setText("") }
        verification.number4.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) verification.number4.setText("") }
        verification.number5.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) verification.number5.setText("") }
        verification.number6.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) verification.number6.setText("") }

        // Go to next step
        verification.number6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The "-" check matters because clearNumbers writes "-" into number6 after a
                // failed attempt; without it, resetting the fields would submit the code again at
                // once.
                if (s != null && s.isNotEmpty() && s.toString() != "-") {
                    verifyCode()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    
        // Leaves this step and returns to SignupPhoneFrg in the R.id.fragment container, hiding
        // the keyboard first.
        verification.resend.setOnClickListener { 
            hideKeyboard(this)
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            goToFragment(transaction, R.id.fragment, SignupPhoneFrg())
        }

        // Posted on the main looper, so the button appears on the UI thread 30,000 ms after the
        // view is created.
        Handler(Looper.getMainLooper()).postDelayed({
            verification.resend.visibility = View.VISIBLE
        }, 30_000) // 30s
    }

    private fun verifyCode(){
        // Concatenates the fields in order; digits 1, 2, 3, 4, 5, 6 give "123456". A field still
        // holding "-" would put that character into the code.
        val code: String = getTextStr(verification.number1) + getTextStr(verification.number2) +
                                   getTextStr(verification.number3) + getTextStr(verification.number4) +
                                   getTextStr(verification.number5) + getTextStr(verification.number6)

        // prefs and its verificationId must both be non-null here, or the !! throws before any UI
        // change.
        val credential = PhoneAuthProvider.getCredential(prefs?.verificationId!!, code)

        hideKeyboard(this)

        // Loading animation
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)
        verification.whiteViewPhone.visibility = View.VISIBLE
        verification.creatingAnimation.visibility = View.VISIBLE
        verification.verifyingLabel.visibility = View.VISIBLE

        // Disable the interaction with the screen
        val window: Window? = activity?.window
        // Blocks every touch on the window until a branch below clears the flag; each error and
        // redirect path clears it.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // Scoped to the activity, so the listener is dropped if the activity stops before sign-in
        // finishes.
        Firebase.auth.signInWithCredential(credential).addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                val user: FirebaseUser? = task.result?.user
                val uid: String? = user?.uid

                // If the uid is null, the run block resets the screen, reports error_code and
                // returns from the listener. In that case currentUser.uid is not assigned, no
                // document is read and no prefs are written.
                currentUser.uid = uid ?: run {
                    clearNumbers()

                    verification.whiteViewPhone.visibility = View.INVISIBLE
                    verification.creatingAnimation.visibility = View.INVISIBLE
                    verification.verifyingLabel.visibility = View.INVISIBLE

                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    Alerts.snackBarError(StringUtils.getString(R.string.error_code), verification.rootView, verificationContext!!)

                    analytics("error_code")

                    return@addOnCompleteListener
                }

                // currentUser.uid was just assigned a non-null value, so the !! holds here.
                DB.usersRef.document(currentUser.uid!!).get().addOnSuccessListener { documentSnapshot: DocumentSnapshot ->
                    // Redirects the user to the correct step in the sign-up
                    if (documentSnapshot.exists()) {
                        // Missing or non-integer fields fall back to defaults. An absent
                        // signup_status reads as -1, which is below 5, so it goes to
                        // redirectToSignupStage with -1. An absent disabled reads as 0.
                        val signupStatus: Int = documentSnapshot.get("signup_status", Int::class.javaObjectType) as? Int ?: -1
                        val disabled: Int = documentSnapshot.get("disabled", Int::class.javaObjectType) as? Int ?: 0

                        // disabled is checked first, so a disabled account is never redirected or
                        // updated, even when its signup_status is 5 or more.
                        if (disabled == 1) {
                            clearNumbers()

                            verification.whiteViewPhone.visibility = View.INVISIBLE
                            verification.creatingAnimation.visibility = View.INVISIBLE
                            verification.verifyingLabel.visibility = View.INVISIBLE

                            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                            Alerts.snackBarError(StringUtils.getString(R.string.disabled_account), verification.rootView, verificationContext!!)
                        } else if (signupStatus < 5) {
                            verification.whiteViewPhone.visibility = View.INVISIBLE
                            verification.creatingAnimation.visibility = View.INVISIBLE
                            verification.verifyingLabel.visibility = View.INVISIBLE

                            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                            redirectToSignupStage(signupStatus, requireActivity(), verificationContext!!)
                        } else {
                            verification.whiteViewPhone.visibility = View.INVISIBLE
                            verification.creatingAnimation.visibility = View.INVISIBLE
                            verification.verifyingLabel.visibility = View.INVISIBLE

                            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                            updateUser(verificationContext!!)
                        }
                    } else {
                        // No document exists for this uid, so a fresh one is created; the overlay
                        // stays up until createUserPhone finishes.
                        createUserPhone()
                    }
                }.addOnFailureListener {
                    // The document read failed; the screen is reset, but unlike a failed sign-in,
                    // no analytics event is sent.
                    clearNumbers()

                    verification.whiteViewPhone.visibility = View.INVISIBLE
                    verification.creatingAnimation.visibility = View.INVISIBLE
                    verification.verifyingLabel.visibility = View.INVISIBLE

                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    Alerts.snackBarError(StringUtils.getString(R.string.error_code), verification.rootView, verificationContext!!)
                }

                // Keep the user information in the application
                prefs?.signedUp = false
                prefs?.userLoggedOut = false
                prefs?.signedPhone = true
                prefs?.email = ""
                prefs?.password = ""
            } else {
                // Sign-in itself failed, for example because the code does not match.
                clearNumbers()

                verification.whiteViewPhone.visibility = View.INVISIBLE
                verification.creatingAnimation.visibility = View.INVISIBLE
                verification.verifyingLabel.visibility = View.INVISIBLE

                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                Alerts.snackBarError(StringUtils.getString(R.string.error_code), verification.rootView, verificationContext!!)

                analytics("error_code")
            }
        }
    }

    /**
     * Resets the fields for another try: number1 is emptied, the others get the "-" placeholder,
     * and focus returns to number1, whose focus listener also clears it.
     */
    private fun clearNumbers() {
        verification.number1.text?.clear()
        // number6 receives "-" here, which the verify watcher skips, so the reset does not
        // resubmit.
        verification.number2.setText("-")
        verification.number3.setText("-")
        verification.number4.setText("-")
        verification.number5.setText("-")
        verification.number6.setText("-")
        verification.number1.requestFocus()
    }

    /**
     * Writes the initial user document. signup_status 0 means a later sign-in with this uid reads
     * 0 and is sent to redirectToSignupStage. disabled and hidden start at 0, and the rest records
     * phone, language and device details.
     */
    private fun createUserPhone(){
        val information: MutableMap<String, Any?> = mutableMapOf()
        information["signup_status"] = 0
        information["uid"] = currentUser.uid
        information["phone"] = currentUser.phone
        information["disabled"] = 0
        information["hidden"] = 0
        information["language"] = Locale.getDefault().language
        information["device"] = deviceName
        information["os_version"] = Build.VERSION.RELEASE
        information["os"] = "Android"
        information["app_version"] = Values.appVersion

        // The document id is currentUserId(), falling back to the uid set during verification when
        // that returns null; set() replaces whatever is stored at that id.
        DB.usersRef.document(currentUserId() ?: currentUser.uid!!).set(information).addOnSuccessListener {
            // Go to the InfoActivity
            ActivityUtils.startActivity(Intent(context, InfoActivity::class.java))

            analytics("sign_up")
        }.addOnFailureListener {
            // Remove numbers not entered
            clearNumbers()

            // On failure the overlay is hidden and, next, touches are enabled again, matching the
            // other error paths.
            verification.whiteViewPhone.visibility = View.INVISIBLE
            verification.creatingAnimation.visibility = View.INVISIBLE
            verification.verifyingLabel.visibility = View.INVISIBLE

            // Enables interaction with the screen
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            Alerts.snackBarError(StringUtils.getString(R.string.error_code), verification.rootView, verificationContext!!)
        }
    }
}
