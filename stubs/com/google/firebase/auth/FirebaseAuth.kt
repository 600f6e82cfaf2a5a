// Stand-in for Firebase Authentication (firebase-auth): accounts and the signed-in user kept in memory.
// Test hooks: FirebaseAuth.getInstance().smsCodes[phone] is the last code "sent" to that number;
// a number in instantlyVerified is verified without a code, as Play services may do on a device;
// createUserWithEmailAndPassword makes an e-mail account; FirebaseAuth.reset() forgets everything.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

val Firebase.auth: FirebaseAuth get() = FirebaseAuth.getInstance()

class FirebaseAuth private constructor() {
    @Volatile var currentUser: FirebaseUser? = null
        private set
    val smsCodes = ConcurrentHashMap<String, String>()
    val instantlyVerified: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val accounts = ConcurrentHashMap<String, Pair<String, FirebaseUser>>() // e-mail -> password, user
    private val phoneUsers = ConcurrentHashMap<String, FirebaseUser>()
    internal val verifications = ConcurrentHashMap<String, Pair<String, String>>() // id -> phone, code

    // Does nothing here; Firebase sets its language code to the app's locale.
    fun useAppLanguage() {}

    // The e-mail format and password strength are not checked here. A taken address fails with a
    // plain FirebaseException, where Firebase throws FirebaseAuthUserCollisionException.
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = FirebaseUser(newUid())
        if (accounts.putIfAbsent(email, password to user) != null) return Tasks.forException(FirebaseException("The email address is already in use by another account."))
        return signIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        // An unknown e-mail fails with a plain FirebaseException, where Firebase throws
        // FirebaseAuthInvalidUserException.
        val account = accounts[email] ?: return Tasks.forException(FirebaseException("There is no user record corresponding to this identifier."))
        if (account.first != password) return Tasks.forException(FirebaseAuthInvalidCredentialsException("The password is invalid."))
        return signIn(account.second)
    }

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> {
        val (phone, code) = verifications[credential.verificationId]
            ?: return Tasks.forException(FirebaseAuthInvalidCredentialsException("The verification ID is invalid."))
        if (code != credential.smsCode) return Tasks.forException(FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid."))
        return signIn(phoneUsers.getOrPut(phone) { FirebaseUser(newUid()) })
    }

    fun sendPasswordResetEmail(email: String): Task<Void> =
        if (accounts.containsKey(email)) Tasks.forResult(null) else Tasks.forException(FirebaseException("There is no user record corresponding to this identifier."))

    fun signOut() { currentUser = null }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)

    companion object {
        private val instance = FirebaseAuth()
        fun getInstance() = instance
        fun reset() = with(instance) { currentUser = null; smsCodes.clear(); instantlyVerified.clear(); accounts.clear(); phoneUsers.clear(); verifications.clear() }
    }
}

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseException(message)
