/*
 * Takes a phone number, checks its length, and starts Firebase phone verification, then signs the
 * user in and routes them by the state of their Firestore user document. onViewCreated sets the
 * binding and phoneContext, which every later handler reads. onTapNext validates the number,
 * blocks the window and calls verifyPhoneNumber. Its callbacks either store the verification id
 * and open SignupVerificationFrg, or pass an instantly verified credential to
 * signInWithPhoneAuthCredential. That method blocks disabled accounts, resumes a signup stage,
 * refreshes the user, or creates a new document through createUserPhone. enableNext turns the
 * verify button off at the start of each attempt and back on in the branches that reset.
 */
package com.alnotra.alnotra.authentication.signup

import android.os.Build
import android.os.Bundle
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.auth
import com.alnotra.alnotra.R
import com.alnotra.alnotra.authentication.signup.signupAbout.InfoActivity
import com.alnotra.alnotra.databinding.SignupPhoneFragmentBinding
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
import java.util.concurrent.TimeUnit

class SignupPhoneFrg : Fragment() {

    /**
     * Captured once in onViewCreated. The alert and update calls below dereference it with !!, so
     * they depend on it having been set by then.
     */
    private var phoneContext: Context? = null
    /**
     * Bound in onViewCreated. Being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phone: SignupPhoneFragmentBinding
    private var currentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signup_phone_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        phone = SignupPhoneFragmentBinding.bind(currentView!!)

        phoneContext = context

        phone.btnVerify.setOnClickListener { onTapNext() }

        phone.btnSignup.setOnClickListener {
            hideKeyboard(this@SignupPhoneFrg)
            goToFragment(activity?.supportFragmentManager?.beginTransaction(), R.id.fragment, SignupFrg())
        }

        // Opens the keyboard on the number field only when a context is available.
        phoneContext?.let { showKeyboard(it, phone.edtPhoneNumber) }
    }

    private fun onTapNext() {

        hideKeyboard(this@SignupPhoneFrg)

        // Disabled before validation so a repeated tap cannot start a second verification. Each
        // rejecting branch below turns it back on.
        enableNext(false)

        when {

            // The length includes the country code and plus sign. For example, "+1" plus "2345" is
            // 6 characters and passes, while "+1" with an empty field is 2 and takes the
            // empty-number message.
            getPhoneNumber().length < 6 -> {

                if (getTextStr(phone.edtPhoneNumber).isNullOrEmpty()) {
                    Alerts.snackBarError(StringUtils.getString(R.string.empty_number), phone.rootView, phoneContext!!)
                    analytics("empty_phone_number")
                } else {
                    Alerts.snackBarError(StringUtils.getString(R.string.invalid_phone), phone.rootView, phoneContext!!)
                    analytics("invalid_phone_number")
                }

                enableNext(true)
            }

            // Upper bound on the combined string. For example, "+44" plus 16 digits gives 19
            // characters, which is rejected.
            getPhoneNumber().length > 18 -> {
                Alerts.snackBarError(StringUtils.getString(R.string.invalid_phone), phone.rootView, phoneContext!!)
                analytics("invalid_phone_number")
                enableNext(true)
            }

            else -> {

                // The overlay and FLAG_NOT_TOUCHABLE block all touches on the window until a
                // callback or the sign-in method clears the flag.
                phone.whiteViewPhone.visibility = View.VISIBLE
                phone.verifying.visibility = View.VISIBLE
                activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                // Kept before verification starts, because createUserPhone later writes this value
                // into a new user document.
                currentUser.phone = getPhoneNumber()

                val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    // Firebase calls this when it verifies the number without the user typing a
                    // code.
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                        signInWithPhoneAuthCredential(credential)
                    }

                    // Only invalid-credential and quota errors show a snackbar. Any other
                    // FirebaseException just resets the UI before a fresh SignupPhoneFrg replaces
                    // this one.
                    override fun onVerificationFailed(e: FirebaseException) {

                        if (e is FirebaseAuthInvalidCredentialsException) {
                            Alerts.snackBarError(StringUtils.getString(R.string.error_code), phone.rootView, phoneContext!!)
                            analytics("err_code: " + e.localizedMessage)
                        } else if (e is FirebaseTooManyRequestsException) {
                            Alerts.snackBarError(StringUtils.getString(R.string.error_code), phone.rootView, phoneContext!!)
                            analytics("error_code_quota_exceeded")
                        }

                        phone.whiteViewPhone.visibility = View.INVISIBLE
                        phone.verifying.visibility = View.INVISIBLE
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        hideKeyboard(this@SignupPhoneFrg)

                        enableNext(true)
                        goToFragment(activity?.supportFragmentManager?.beginTransaction(), R.id.fragment, SignupPhoneFrg())
                    }

                    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {

                        phone.whiteViewPhone.visibility = View.INVISIBLE
                        phone.verifying.visibility = View.INVISIBLE
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                        // The verification fragment reads this id from prefs to build the
                        // credential from the typed code.
                        prefs?.verificationId = verificationId

                        goToFragment(activity?.supportFragmentManager?.beginTransaction(), R.id.fragment, SignupVerificationFrg())
                        enableNext(true)
                    }
                }

                // The 30-second timeout bounds auto-retrieval of the SMS code. requireActivity
                // throws if the fragment is detached at this point.
                val options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                    .setPhoneNumber(getPhoneNumber())
                    .setTimeout(30, TimeUnit.SECONDS)
                    .setActivity(requireActivity())
                    .setCallbacks(callbacks)
                    .build()
                PhoneAuthProvider.verifyPhoneNumber(options)
            }
        }
    }

    /**
     * Joins the picker's code with the typed text, with no stripping. For example, "+33" and
     * "612345678" give "+33612345678".
     */
    private fun getPhoneNumber(): String {
        return "" + phone.countryPicker.selectedCountryCodeWithPlus + getTextStr(phone.edtPhoneNumber)
    }

    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {

        // This path returns before the overlay reset at the end of the method.
        if (activity == null) {
            hideKeyboard(this@SignupPhoneFrg)
            analytics("activity_null_phone_auth")
            return
        }

        // The completion listener is scoped to the activity, so Firebase removes it when that
        // activity stops.
        Firebase.auth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {

                    val user = task.result?.user

                    // A successful task without a uid is treated as an error, and this branch does
                    // not re-enable the button.
                    if (user?.uid == null) {
                        hideKeyboard(this@SignupPhoneFrg)
                        Alerts.snackBarError(StringUtils.getString(R.string.error_code), phone.rootView, phoneContext!!)
                        analytics("error_code")
                        return@addOnCompleteListener
                    }

                    currentUser.uid = user.uid

                    // An existing document for the uid means the account was seen before. A
                    // missing one means a new user.
                    DB.usersRef.document(currentUser.uid).get()

                        .addOnSuccessListener {

                            if (it.exists()) {
                                // Missing fields fall back to -1 for signup_status and 0 for
                                // disabled. A document without a status therefore goes to
                                // redirectToSignupStage with -1.
                                val signupStatus: Int = it.get("signup_status", Int::class.javaObjectType) ?: -1
                                val disabled: Int = it.get("disabled", Int::class.javaObjectType) ?: 0

                                if (disabled == 1) {
                                    hideKeyboard(this@SignupPhoneFrg)
                                    Alerts.snackBarError(StringUtils.getString(R.string.disabled_account), phone.rootView, phoneContext!!)
                                    enableNext(true)
                                } else if (signupStatus < 5) {
                                    redirectToSignupStage(signupStatus, requireActivity(), phoneContext!!)
                                } else {
                                    updateUser(phoneContext!!)
                                }

                            } else {
                                createUserPhone()
                            }
                        }

                        .addOnFailureListener {
                            hideKeyboard(this@SignupPhoneFrg)
                            Alerts.snackBarError(StringUtils.getString(R.string.error_code), phone.rootView, phoneContext!!)
                            enableNext(true)
                        }

                    // These run right after the lookup is started, before its result arrives. They
                    // mark the session as a phone sign-in and clear the stored email and password.
                    prefs?.signedUp = false
                    prefs?.userLoggedOut = false
                    prefs?.signedPhone = true
                    prefs?.email = ""
                    prefs?.password = ""

                } else if (task.isCanceled) {
                    hideKeyboard(this@SignupPhoneFrg)
                    Alerts.snackBarError(StringUtils.getString(R.string.error_code), phone.rootView, phoneContext!!)
                    analytics("error_code")
                    enableNext(true)
                }
            }

            .addOnFailureListener {
                // A failed task is neither successful nor canceled, so the completion listener
                // does nothing for it and this listener handles the failure.
                hideKeyboard(this@SignupPhoneFrg)
                Alerts.snackBarError(StringUtils.getString(R.string.error_code), phone.rootView, phoneContext!!)
                analytics("error_code")
                enableNext(true)
            }

        // Runs synchronously once sign-in is started, so the overlay and touch block clear while
        // the request is still pending.
        phone.whiteViewPhone.visibility = View.INVISIBLE
        phone.verifying.visibility = View.INVISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * set replaces any existing document at that id with exactly these fields.
     */
    private fun createUserPhone() {

        // The document id prefers currentUserId() and falls back to the uid set at sign-in. A new
        // user starts at signup_status 0, and InfoActivity opens once the write succeeds.
        DB.usersRef.document(currentUserId() ?: currentUser.uid)
            .set(
                mapOf(
                    "signup_status" to 0,
                    "uid" to currentUser.uid,
                    "disabled" to 0,
                    "hidden" to 0,
                    "language" to Locale.getDefault().language,
                    "device" to deviceName,
                    "os_version" to Build.VERSION.RELEASE,
                    "os" to "Android",
                    "app_version" to Values.appVersion,
                    "phone" to currentUser.phone
                )
            )

            .addOnSuccessListener { ActivityUtils.startActivity(Intent(context, InfoActivity::class.java)) }

            .addOnFailureListener {
                hideKeyboard(this@SignupPhoneFrg)
                Alerts.snackBarError(StringUtils.getString(R.string.error_code), phone.rootView, phoneContext!!)
            }
    }

    /**
     * Only toggles the verify button. The sign-up button stays usable throughout.
     */
    private fun enableNext(enable: Boolean) {
        phone.btnVerify.isEnabled = enable
    }
}
