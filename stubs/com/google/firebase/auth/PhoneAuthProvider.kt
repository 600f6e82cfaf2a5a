// Stand-in for Firebase Authentication (firebase-auth): phone-number sign-in. No SMS leaves the process:
// each request makes a fresh 6-digit code, kept in FirebaseAuth.getInstance().smsCodes[phone number].
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PhoneAuthProvider private constructor() {
    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor()

    companion object {
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val auth = options.auth
            val phone = options.phoneNumber
            val callbacks = options.callbacks
            val main = Handler(Looper.getMainLooper())
            if (!Regex("\\+[1-9][0-9]{6,14}").matches(phone)) {
                main.post { callbacks.onVerificationFailed(FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")) }
                return
            }
            val id = UUID.randomUUID().toString()
            val code = "%06d".format(Random.nextInt(1_000_000))
            auth.smsCodes[phone] = code
            auth.verifications[id] = phone to code
            if (phone in auth.instantlyVerified) main.post { callbacks.onVerificationCompleted(PhoneAuthCredential(id, code)) }
            else main.post { callbacks.onCodeSent(id, ForceResendingToken()) }
        }

        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}

class PhoneAuthCredential internal constructor(internal val verificationId: String, internal val smsCode: String)

class PhoneAuthOptions private constructor(internal val auth: FirebaseAuth, internal val phoneNumber: String, internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber = ""
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        /**
         * The timeout is ignored here. Firebase uses it as the SMS auto-retrieval window and then
         * calls onCodeAutoRetrievalTimeOut, which these callbacks do not declare.
         */
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        /**
         * The activity is ignored in this stub.
         */
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun build() = PhoneAuthOptions(auth, phoneNumber, callbacks!!)
    }

    companion object {
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}
