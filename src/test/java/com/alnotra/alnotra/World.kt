package com.alnotra.alnotra

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.interestsCurrentUser
import com.alnotra.alnotra.utils.timesCurrentUser
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.google.apis.standin.GoogleApisServer
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore
import com.google.firebase.storage.FirebaseStorage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The tests' world: the stand-ins emptied before each test, seeded users, and waiting for the app's work. */
object World {
  private val fresh by lazy { listOf(currentUser.copy(), interestsCurrentUser.copy(), timesCurrentUser.copy(), tokensCurrentUser.copy()) }

  /**
   * A new process: the stand-ins emptied, the app's in-memory user new, prefs empty, blankj's utilities on this
   * test's application, no snackbar queued; the web-API stand-in runs. Call first in each test.
   */
  fun reset() {
    fresh
    // the app's prefs is read once per process: this test's application's
    val prefsLazy = Class.forName("com.alnotra.alnotra.AppKtKt").getDeclaredField("prefs\$delegate").apply { isAccessible = true }.get(null)
    prefsLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(prefsLazy, App.prefs)
    prefs?.preferences?.edit()?.clear()?.commit()
    Utils.init(RuntimeEnvironment.getApplication())
    // FileProvider keeps each authority's roots (an earlier test's folders) for the whole run
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    // normal permissions a device grants at install (the analytics library stays off without them)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE")
    // Material keeps one snackbar queue for the whole run
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
      .apply { isAccessible = true }.set(null, null)
    FirebaseFirestore.reset(); FirebaseDatabase.reset(); FirebaseStorage.reset(); FirebaseAuth.reset()
    GoogleApisServer.start(); GoogleApisServer.clearFcmSends()
    currentUser = (fresh[0] as com.alnotra.alnotra.model.User).copy()
    interestsCurrentUser = (fresh[1] as com.alnotra.alnotra.model.Interests).copy()
    timesCurrentUser = (fresh[2] as com.alnotra.alnotra.model.Times).copy()
    tokensCurrentUser = (fresh[3] as com.alnotra.alnotra.model.Token).copy()
  }

  /** Runs the main looper until [done] holds (or [ms] pass), giving background work time to land. */
  fun settle(ms: Long = 1500, done: () -> Boolean = { false }): Boolean {
    val end = System.currentTimeMillis() + ms
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return true
      if (System.currentTimeMillis() > end) return false
      Thread.sleep(20)
    }
  }

  /** A finger's tap: a touch dispatched to [view]'s window at the view's centre, reaching whatever lies on top there. */
  fun touch(view: View) {
    settle(300)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
      view.rootView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
    settle(500)
  }

  fun <T> await(task: com.google.android.gms.tasks.Task<T>): T {
    settle(3000) { task.isComplete }
    return task.result
  }

  /**
   * A signed-up user (signup_status 5) in users/, interests/, times/ and tokens/, in Valmora (the web-API
   * stand-in's city) unless [fields] say otherwise. Gender 0 man, 1 woman; interested_in 0 men, 1 women, 2 any.
   */
  fun seedUser(uid: String, name: String, gender: Int = 0, interestedIn: Int = 1, age: Int = 30,
               fields: Map<String, Any> = emptyMap(), interests: List<String> = listOf("coffee", "italian"),
               times: List<String> = listOf("week_dinner", "weekend_lunch")) {
    val birthdate = System.currentTimeMillis() / 1000 - age * 365L * 86400 - 30L * 86400
    val user = mapOf("uid" to uid, "username" to name, "gender" to gender, "interested_in" to interestedIn,
      "interested_in_age_from" to 18, "interested_in_age_to" to 60, "birthdate" to birthdate, "signup_status" to 5,
      "disabled" to 0, "hidden" to 0, "country" to "Portugal", "locality" to "Valmora", "language" to "en",
      "location_lat" to "38.7223", "location_long" to "-9.1393", "geoHash" to geoHash(38.7223, -9.1393),
      "score" to 5.0, "scores" to 1, "logins" to 1, "loginStreak" to 1, "likedBy" to 0, "tokens" to 0,
      "profile_image_0" to "https://firebasestorage.googleapis.com/v0/b/stand-in.appspot.com/o/users%2F$uid%2Fprofile_images%2Fa.jpg?alt=media",
      "fcmToken" to "token-$uid", "last_login_at" to "01-01-2024 10:00", "last_login_timestamp" to 0L) + fields
    await(Firebase.firestore.collection("users").document(uid).set(user))
    val allInterests = listOf("chinese", "coffee", "indian", "italian", "japanese", "mexican", "lebanese", "argentinian",
      "american", "korean", "wine", "beer", "cocktails", "smoothies", "tea", "thai", "greek", "spanish")
    await(Firebase.firestore.collection("interests").document(uid).set(allInterests.associateWith { it in interests }))
    await(Firebase.firestore.collection("times").document(uid).set(com.alnotra.alnotra.utils.Values.listOfAvailabilities.associateWith { it in times }))
    await(Firebase.firestore.collection("tokens").document(uid).set(mapOf("pictures" to true)))
  }

  fun geoHash(lat: Double, lng: Double): String =
    com.firebase.geofire.GeoFireUtils.getGeoHashForLocation(com.firebase.geofire.GeoLocation(lat, lng), 11)

  /**
   * A signed-up user with an e-mail account, signed in and remembered by the app as after a log-in (prefs uid,
   * e-mail, password, signedUp), so that starting MainActivity takes them to the tabs. Returns the uid.
   */
  fun signedUpUser(name: String, email: String = "${name.lowercase()}@example.com", password: String = "secret1",
                   gender: Int = 0, interestedIn: Int = 1, fields: Map<String, Any> = emptyMap()): String {
    val uid = await(Firebase.auth.createUserWithEmailAndPassword(email, password)).user!!.uid
    seedUser(uid, name, gender, interestedIn, fields = fields)
    prefs!!.uid = uid; prefs!!.email = email; prefs!!.password = password; prefs!!.signedUp = true
    return uid
  }

  /** The activity that [from] started last, built and resumed. */
  fun <T : FragmentActivity> follow(from: android.app.Activity, type: Class<T>): ActivityController<T> {
    settle()
    val intent: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
      ?: throw AssertionError("nothing started")
    if (intent.component?.className != type.name) throw AssertionError("started ${intent.component?.className}")
    return Robolectric.buildActivity(type, intent).setup()
  }
}
