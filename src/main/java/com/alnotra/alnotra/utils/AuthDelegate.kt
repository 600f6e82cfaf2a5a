/*
 * Completes a login by opening the tab screen, marking prefs as signed up, and updating the user's
 * Firestore document with device details and a daily login streak. It also routes an unfinished
 * signup to a screen chosen by its status code. The read and writes in updateUser are not awaited,
 * so they run alongside each other.
 */
package com.alnotra.alnotra.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.google.firebase.firestore.FieldValue
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.authentication.signup.SignupFrg
import com.alnotra.alnotra.authentication.signup.signupAbout.InfoActivity
import com.alnotra.alnotra.authentication.signup.signupInterests.InterestsActivity
import com.alnotra.alnotra.prefs
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

fun updateUser(context: Context) {
    ActivityUtils.startActivity(Intent(context, TabActivity::class.java))
    readyToStart()

    DB.usersRef.document(currentUserId() ?: currentUser.uid).get().addOnSuccessListener {
        // A missing field falls back to a fixed old timestamp, so a first login is never counted
        // as "yesterday" and the streak starts at 1.
        val lastLoginTimestamp = it.getString("last_login_at") ?: "01-01-2022 12:00"
        val today = dateFormatted()
        // This assumes the stored value begins with a ten-character date in the same form that
        // dateFormatted() returns.
        val lastLoginStamp = lastLoginTimestamp.substring(0, 10)
        if (today != lastLoginStamp) {
            // The prefs guard lets the streak change at most once per logged day on this device.
            if (prefs?.dayLogged != dateFormatted()) {
                prefs?.dayLogged = dateFormatted()
                // For example, a login on 05-03 with a stored date of 04-03 (UTC) increments the
                // streak, while a stored date of 02-03 resets it to 1.
                if (lastLoginTimestamp.substring(0, 10) == LocalDate.now(ZoneOffset.UTC).minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))) {
                    DB.usersRef.document(currentUserId() ?: currentUser.uid).update("loginStreak", FieldValue.increment(1))
                } else {
                    DB.usersRef.document(currentUserId() ?: currentUser.uid).update("loginStreak", 1)
                }
            }
        }
        // The last-login time is overwritten only after the streak check has read the previous
        // value.
        DB.usersRef.document(currentUserId() ?: currentUser.uid).update(mapOf(
            "last_login_at" to todayFormatted()
        ))
    }.addOnFailureListener {
        // If the user document cannot be read, the session is marked logged out and the app
        // returns to MainActivity.
        prefs?.userLoggedOut = true
        ActivityUtils.startActivity(Intent(context, MainActivity::class.java))
    }

    // This write does not wait for the read above, so these fields are updated whether or not the
    // read succeeds.
    DB.usersRef.document(currentUserId() ?: currentUser.uid).update(mapOf(
        "last_login_timestamp" to (Date().time / 1000),
        "language" to Locale.getDefault().language,
        "logins" to FieldValue.increment(1),
        "device" to deviceName,
        "os_version" to Build.VERSION.RELEASE,
        "os" to "Android",
        "app_version" to Values.appVersion,
    ))

    analytics("login")
    events("login")
}

fun readyToStart() {
    prefs?.signedUp = true
    prefs?.userLoggedOut = false
}

fun redirectToSignupStage(signupStatus: Int, activity: FragmentActivity,  context: Context) {
    when(signupStatus) {
        // Statuses 0, 2, 3 and 4 go to the info screen and 1 goes to interests; -1 or any other
        // value reopens the signup fragment.
        0, 2, 3, 4 -> {
            ActivityUtils.startActivity(Intent(context, InfoActivity::class.java))
        }
        1 -> {
            ActivityUtils.startActivity(Intent(context, InterestsActivity::class.java))
        }
        -1 -> {
            goToFragment(activity.supportFragmentManager.beginTransaction(), R.id.fragment, SignupFrg())
        }
        else -> goToFragment(activity.supportFragmentManager.beginTransaction(), R.id.fragment, SignupFrg())
    }
}
