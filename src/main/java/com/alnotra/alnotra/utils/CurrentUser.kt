/*
 * Holds process-wide mutable state for the signed-in user: profile, interests, times and tokens
 * objects that start with placeholder values, plus helpers around them. currentUserId resolves the
 * uid from Firebase Auth once and caches it in currentUser, and logout clears that cache after
 * removing the messaging token and signing out. The flag helpers read prefs and return null when
 * prefs is null. removeMatchesInterests uses the cached uid to reach the user's matches in the
 * Realtime Database.
 */
package com.alnotra.alnotra.utils

import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.messaging.FirebaseMessaging
import com.alnotra.alnotra.model.Interests
import com.alnotra.alnotra.model.Times
import com.alnotra.alnotra.model.Token
import com.alnotra.alnotra.model.User
import com.alnotra.alnotra.prefs

/**
 * The empty uid means the uid has not been resolved yet, and currentUserId checks for it.
 */
var currentUser = User("", "", "", "", 0, 0, 0, 2, 21, 39, "en", "0", "0", "",
    "", "", 5.0, 1, true, true, true,
    true, 0, "", false, 0, false,
    0, 0, 0, 0, "01-01-2021", "01-01-2021", 0, false, false,
    "none", "", 0, 0, "", false, 0,
    0, 0, 0, 0, "01-01-2021", 3, 0, 0,
    false, "01-01-2021", "", 5, 0, "01-01-2021")
var interestsCurrentUser = Interests(
    chinese = false,
    coffee = false,
    indian = false,
    italian = false,
    japanese = false,
    mexican = false,
    lebanese = false,
    argentinian = false,
    american = false,
    korean = false,
    beer = false,
    cocktails = false,
    smoothies = false,
    tea = false,
    thai = false,
    wine = false,
    greek = false,
    spanish = false
)
var timesCurrentUser = Times(false, false, false, false, false, false, false, false, false, false)

var tokensCurrentUser = Token(
    false, false, false, false, false, false, false, false, false,
    false, false, false, false, false, false, false, false, false,
    false, false, false, false, false, false, false, false, false,
    false, false, false, false, false, false, false, false, false,
    false
)

fun currentUserId(): String? {
    // The uid is cached, so Firebase Auth is only consulted while the uid is still empty. In this
    // file, only logout empties it again.
    if (currentUser.uid == "") {
        if (Firebase.auth.currentUser == null) {
            return null
        }
        currentUser.uid = Firebase.auth.currentUser!!.uid
    }
    return currentUser.uid
}

fun logout() {
    // Without a resolved uid there is no user document to update, so nothing here runs, and the
    // prefs flag stays as it was.
    if (currentUserId() != null) {
        // Notifications Logout
        DB.usersRef.document(currentUserId()!!).update(mapOf("fcmToken" to FieldValue.delete()))
        FirebaseMessaging.getInstance().deleteToken()
        // A sign-out failure is only logged to analytics, so the local flag and uid below are
        // still reset.
        try {
            FirebaseAuth.getInstance().signOut()
        } catch (e: Exception) {
            analytics("error_signing_out")
        }

        prefs?.userLoggedOut = true
        // Emptying the uid makes the next currentUserId call read Firebase Auth again.
        currentUser.uid = ""
    }
}

fun userSignedUp() : Boolean? {
    return prefs?.signedUp
}

fun userLoggedOut() : Boolean? {
    return prefs?.userLoggedOut
}

/**
 * If prefs is null, both safe calls yield null, so this returns true.
 */
fun credentialsNotSaved() = prefs?.email == null || prefs?.password == null

fun userSignedWithPhone() : Boolean? {
    return prefs?.signedPhone
}

fun removeMatchesInterests() {
    // This reads the user's match list once. Each child key is used as a match id, and that
    // match's "interests" node is removed.
    DB.userMatchesRef(currentUser.uid).get().addOnSuccessListener { snapshotAllMatches ->
        if (snapshotAllMatches.childrenCount > 0L) {
            for (snapshotUserMatch in snapshotAllMatches.children) {
                DB.matchesRef(snapshotUserMatch.key).child("interests").removeValue()
            }
        }
    }
}
