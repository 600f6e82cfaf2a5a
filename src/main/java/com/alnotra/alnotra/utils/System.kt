/*
 * Shared helpers for fragment swaps, the soft keyboard, analytics, and Firestore writes tied to
 * the current user. The Firestore helpers go through DB references and read currentUser or
 * currentUserId(). None of them report write failures back to the caller.
 */
package com.alnotra.alnotra.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.StringUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.alnotra.alnotra.R

fun goToFragment(
    transaction: FragmentTransaction?,
    layout: Int,
    fragment: Fragment
) {
    // A null transaction makes this do nothing; otherwise the fragment replaces the container's
    // content and is not added to the back stack.
    transaction?.replace(layout, fragment)
    transaction?.setReorderingAllowed(true)
    transaction?.disallowAddToBackStack()
    transaction?.commit()
}

fun hideKeyboard(fragment: Fragment) {
    fragment.view?.let { fragment.activity?.hideKeyboard(it) }
}

fun Context.hideKeyboard(view: View) {
    val inputMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hides the keyboard whether it was opened implicitly or explicitly.
    inputMgr.hideSoftInputFromWindow(view.windowToken, 0)

}

fun View.hideKeyboard() {
    val inputMgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMgr.hideSoftInputFromWindow(windowToken, 0)
}

fun showKeyboard(context: Context, view: EditText) {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, 0)
}

fun registerForRemoteNotification() {
  FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
    if (task.isSuccessful) {
      val token = task.result
      // Uses currentUserId() when it is non-null, else currentUser.uid; the token is stored only
      // when fetching it succeeds.
      DB.usersRef.document(currentUserId() ?: currentUser.uid).update(mapOf("fcmToken" to token))
    }
  }
}

fun events(event: String) {
  // Merges one field keyed by the formatted date, so an event with the same key overwrites the
  // earlier one and other keys stay.
  DB.eventsRef.document(currentUser.uid).set(
      mapOf(eventsDateFormatted() to event),
      SetOptions.merge()
  )
}

fun userInterestsSet(userId: String, callback: (Set<String>) -> Unit) {
  DB.interestsRef.document(userId)
      .get()
      .addOnSuccessListener { snapshot ->
        if (snapshot.exists()) {
          val interestsSet = mutableSetOf<String>()
          // Keeps only keys whose value is exactly true; false, missing or non-boolean values are
          // dropped.
          for ((key, value) in snapshot.data!!) {
            if (value == true) {
              interestsSet.add(key)
            }
          }
          callback(interestsSet)
        } else {
          callback(mutableSetOf())
        }
      }
      .addOnFailureListener {
        // A failed read and a missing document both give an empty set, so callers cannot tell them
        // apart.
        callback(mutableSetOf())
      }
}

fun analytics(event: String) {
  Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
    param(FirebaseAnalytics.Param.ITEM_NAME, event)
  }
}

fun updateTokens(
  view: View,
  tokens: Int,
  type: String,
  context: Context,
  alert: Boolean = true
) {
  if (alert) Alerts.snackBarSuccess(StringUtils.getString(R.string.new_tokens), view, context)
  // The local count changes at once, while the server adds the same amount atomically;
  // currentUserId()!! throws if no id is set.
  currentUser.tokens += tokens
  DB.tokensRef.document(currentUserId()!!).set(mapOf(type to true), SetOptions.merge())
  DB.usersRef.document(currentUserId()!!)
      .update(mapOf("tokens" to FieldValue.increment(tokens.toLong())))
  analytics("earn_virtual_currency")
}

/**
 * List of countries where we don't operate
 */
val disallowedCountries = mutableListOf(
  "Algeria",
  "Bangladesh",
  "Benin",
  "Côte d'Ivoire",
  "Democratic Republic of the Congo",
  "French Guiana",
  "Ghana",
  "Guadeloupe",
  "Kenya",
  "Kyrgyzstan",
  "India",
  "Iraq",
  "Nigeria",
  "Pakistan",
  "Philippines",
  "Saudi Arabia",
    "Uganda"
)
