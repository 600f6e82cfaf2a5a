/*
 * Exposes typed properties over one private SharedPreferences file. Each getter reads the file on
 * every access, with no copy kept in the class. Each setter writes through apply(), which updates
 * the in-memory value at once and saves to disk in the background.
 */
package com.alnotra.alnotra.utils

import android.content.Context
import android.content.SharedPreferences

// Wrapper that initializes the preferences and edits them
class Prefs(context: Context) {

  // Rather than calling this locally within every function, I'll do it once for the whole class
  val preferences: SharedPreferences = context.getSharedPreferences(
      "com.alnotra.alnotra",
      Context.MODE_PRIVATE
  )

  /**
   * A null value removes the key, so the getter returns null again.
   */
  var uid: String?
    get() = preferences.getString("uid", null)
    set(value) = preferences.edit().putString("uid", value).apply()

  /**
   * Boolean flags read false until first set.
   */
  var userLoggedOut: Boolean
    get() = preferences.getBoolean("userLoggedOut", false)
    set(value) = preferences.edit().putBoolean("userLoggedOut", value).apply()

  var signedUp: Boolean
    get() = preferences.getBoolean("signedUp", false)
    set(value) = preferences.edit().putBoolean("signedUp", value).apply()

  var email: String?
    get() = preferences.getString("email", null)
    set(value) = preferences.edit().putString("email", value).apply()

  var password: String?
    get() = preferences.getString("password", null)
    set(value) = preferences.edit().putString("password", value).apply()

  var signedPhone: Boolean
    get() = preferences.getBoolean("signedPhone", false)
    set(value) = preferences.edit().putBoolean("signedPhone", value).apply()

  var verificationId: String?
    get() = preferences.getString("verificationId", null)
    set(value) = preferences.edit().putString("verificationId", value).apply()

  var askedFeedback: Boolean
    get() = preferences.getBoolean("askedFeedback", false)
    set(value) = preferences.edit().putBoolean("askedFeedback", value).apply()

  var notifications: Boolean
    get() = preferences.getBoolean("notifications", false)
    set(value) = preferences.edit().putBoolean("notifications", value).apply()

  var profileChanged: Boolean
    get() = preferences.getBoolean("profileChanged", false)
    set(value) = preferences.edit().putBoolean("profileChanged", value).apply()

  var preferencesChanged: Boolean
    get() = preferences.getBoolean("preferencesChanged", false)
    set(value) = preferences.edit().putBoolean("preferencesChanged", value).apply()

  var activitiesChanged: Boolean
    get() = preferences.getBoolean("activitiesChanged", false)
    set(value) = preferences.edit().putBoolean("activitiesChanged", value).apply()

  /**
   * Stored under the key onboardingv2, not the property name, so earlier values under any other
   * key are not read.
   */
  var onboarding: Boolean
    get() = preferences.getBoolean("onboardingv2", false)
    set(value) = preferences.edit().putBoolean("onboardingv2", value).apply()

  /**
   * Defaults to an empty string rather than null, as do the three day values below.
   */
  var lastVersion: String?
    get() = preferences.getString("lastVersion", "")
    set(value) = preferences.edit().putString("lastVersion", value).apply()

  var locationWasUpdated: Boolean
    get() = preferences.getBoolean("locationWasUpdated", false)
    set(value) = preferences.edit().putBoolean("locationWasUpdated", value).apply()

  /**
   * Setting null removes the key, so the getter falls back to the empty string.
   */
  var dayWatched: String?
    get() = preferences.getString("dayWatched", "")
    set(value) = preferences.edit().putString("dayWatched", value).apply()

  var dayLogged: String?
    get() = preferences.getString("dayLogged", "")
    set(value) = preferences.edit().putString("dayLogged", value).apply()

  var daySwiped: String?
    get() = preferences.getString("daySwiped", "")
    set(value) = preferences.edit().putString("daySwiped", value).apply()

  var isLastSwipeLeft: Boolean
    get() = preferences.getBoolean("isLastSwipeLeft", false)
    set(value) = preferences.edit().putBoolean("isLastSwipeLeft", value).apply()

}
