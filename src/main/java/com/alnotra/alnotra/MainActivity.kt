/*
 * Hosts the fragment container and picks the first screen at launch. On first creation it sets up
 * Firebase with Play Integrity App Check and checks Play services, then login() either sends the
 * user to SignupFrg, signs in with saved email and password, or reads the user's document to
 * resume signup or update the user. A connectivity observer meanwhile blocks touches and shows a
 * dialog while offline. Back presses are ignored.
 */
package com.alnotra.alnotra

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.StringUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.alnotra.alnotra.authentication.signup.SignupFrg
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.NetworkStateManager
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.credentialsNotSaved
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.goToFragment
import com.alnotra.alnotra.utils.redirectToSignupStage
import com.alnotra.alnotra.utils.updateUser
import com.alnotra.alnotra.utils.userLoggedOut
import com.alnotra.alnotra.utils.userSignedUp
import com.alnotra.alnotra.utils.userSignedWithPhone

class MainActivity : AppCompatActivity() {

    /**
     * Created by showNoInternet and dismissed by hideNoInternet, which wasDisconnected only lets
     * run after a show.
     */
    private lateinit var internetDialog    : AlertDialog
    private lateinit var internetDialogBuilder    : MaterialAlertDialogBuilder

    private var mainContext: Context?     = null
    private var wasDisconnected            = false
    /**
     * A true status hides the dialog only after an earlier false, so a first true at startup
     * leaves the lateinit dialog untouched.
     */
    private val activeNetworkStateObserver = Observer<Boolean> { connectivityStatus ->

        when (connectivityStatus) {
            true  -> if (wasDisconnected) hideNoInternet()
            else  -> showNoInternet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        mainContext = window.context
        // Title and message come from one string resource split at newlines, so it must contain a
        // newline or index 1 throws.
        internetDialogBuilder = MaterialAlertDialogBuilder(mainContext!!)
            .setTitle(StringUtils.getString(R.string.no_internet_connection).split("\n")[0])
            .setMessage(StringUtils.getString(R.string.no_internet_connection).split("\n")[1])
            .setNegativeButton("") { _, _ -> }
            .setPositiveButton("") { _, _ -> }

        NetworkStateManager.getInstance()?.getNetworkConnectivityStatus()?.observe(this, activeNetworkStateObserver)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        FirebaseApp.initializeApp(this)
        FirebaseAppCheck.getInstance()
            .installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        FirebaseAuth.getInstance().useAppLanguage()

        checkPlayServices()

        // Check if user is signed in and update UI accordingly; a recreated activity keeps its step
        if (savedInstanceState == null) login()
    }

    private fun login() {
        val currentUid = currentUserId()
        prefs?.uid = currentUid

        // userNotLogged is already true whenever userLoggedOut is, so the email path needs no uid,
        // saved credentials and no phone sign-in.
        if (currentUid == null || userLoggedOut() == true) {
            when (userNotLogged() || userSignedWithPhone() == true) {
                true -> goToFragment(supportFragmentManager.beginTransaction(), R.id.fragment, SignupFrg())
                false -> loginWithEmail()
            }

        } else {
            // A signed-in user whose signup is finished goes straight to updateUser; otherwise the
            // stored stage is fetched.
            if (userSignedUp() == true) {
                updateUser(applicationContext)
            } else getSignupStatus()
        }
    }

    private fun getSignupStatus() {
        DB.usersRef.document(currentUserId()!!).get()
            .addOnSuccessListener {
                // The boxed Integer type turns a missing field into null and the default; -1 is
                // below 5, so a document without a status resumes signup.
                val signupStatus = it.get("signup_status", Int::class.javaObjectType) as? Int ?: -1
                val disabled     = it.get("disabled", Int::class.javaObjectType) as? Int ?: 0

                // A disabled flag of 1 overrides any signup status and sends the user to
                // SignupFrg.
                if (disabled == 1) goToFragment(supportFragmentManager.beginTransaction(), R.id.fragment, SignupFrg())
                else {
                    // Resume an unfinished signup at its stored stage
                    if (signupStatus < 5) redirectToSignupStage(signupStatus, this@MainActivity, mainContext!!)
                    else updateUser(applicationContext)
                }
            }.addOnFailureListener {
                goToFragment(supportFragmentManager.beginTransaction(), R.id.fragment, SignupFrg())
            }
    }

    /**
     * Null results count as not true, e.g. credentials missing with a null phone flag gives true.
     */
    private fun userNotLogged() = (credentialsNotSaved() && userSignedWithPhone() != true) || userLoggedOut() == true

    private fun loginWithEmail() {
        // Depends on prefs holding non-null email and password; either being null throws at the
        // !!.
        Firebase.auth
            .signInWithEmailAndPassword(prefs?.email!!, prefs?.password!!)
            .addOnSuccessListener {
                // Saves the uid from the new session before getSignupStatus, which reads
                // currentUserId() with !!.
                prefs?.uid = it.user!!.uid
                getSignupStatus()
            }.addOnFailureListener {
                goToFragment(supportFragmentManager.beginTransaction(), R.id.fragment, SignupFrg())
                Alerts.snackBarError(StringUtils.getString(R.string.invalid_credentials), window.decorView, mainContext!!)
                analytics("invalid_login")
            }
    }


    /** ------------ Play Services Update ------------ */

    private fun checkPlayServices(): Int {
        // Starts as SERVICE_MISSING, so a null mainContext is reported as missing without querying
        // Play services.
        var googlePlayStatus = ConnectionResult.SERVICE_MISSING
        val googleApi        = GoogleApiAvailability.getInstance()

        if (mainContext != null) googlePlayStatus = googleApi.isGooglePlayServicesAvailable(mainContext!!)

        if (googlePlayStatus != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(googlePlayStatus) && mainContext != null) {
                googleApi.getErrorDialog(mainContext!! as Activity, googlePlayStatus, PLAY_SERVICES_RESOLUTION_REQUEST)?.show()
            }
        }
        return googlePlayStatus
    }


    /** ------------ Prevent App Go Back ------------ */

    @Suppress("DEPRECATION")
    override fun onBackPressed() { /*Do Nothing*/ }


    /** ------------ Network State ------------ */

    private fun showNoInternet() {
        // FLAG_NOT_TOUCHABLE stops the window from receiving touches while offline.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        internetDialog = internetDialogBuilder.show()
        // Marks the outage so the next true status from the observer calls hideNoInternet.
        wasDisconnected = true
    }

    private fun hideNoInternet() {
        internetDialog.dismiss()
        // Clears the touch block set in showNoInternet and resets the flag.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        wasDisconnected = false
    }


    companion object {
        /**
         * Request code passed to getErrorDialog for the Play services resolution dialog.
         */
        const val PLAY_SERVICES_RESOLUTION_REQUEST = 2404
    }
}
