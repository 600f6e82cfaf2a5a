/*
 * Checks where MainActivity routes on launch and what each launch writes to the user's document:
 * the tabs with updated login count, streak and device fields, a new sign-in from saved
 * credentials, a resumed sign-up stage, or the welcome screen for a disabled account or stale
 * password. Other tests cover the welcome screen's navigation, the no-network dialog, missing Play
 * services and analytics events. The top-level helpers are internal so LoginTest shares them.
 */
package com.alnotra.alnotra.startup

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.authentication.login.LoginFrg
import com.alnotra.alnotra.authentication.signup.SignupFrg
import com.alnotra.alnotra.authentication.signup.SignupPhoneFrg
import com.alnotra.alnotra.authentication.signup.signupAbout.InfoActivity
import com.alnotra.alnotra.authentication.signup.signupInterests.InterestsActivity
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.dateFormatted
import com.alnotra.alnotra.utils.deviceName
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.auth.auth
import com.google.firebase.firestore.firestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

/**
 * setup() drives the activity through create, start and resume, and the settle afterwards lets the
 * launch's routing happen before callers inspect it.
 */
internal fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { World.settle() }

/**
 * The fragment in R.id.fragment, i.e. which welcome, sign-up or log-in screen shows.
 */
internal fun shown(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment)

/**
 * Polls the next started intent from the activity's shadow, else the application's, and gives its
 * class name; polling consumes it, so two calls never return the same start, and none gives null.
 */
internal fun started(a: Activity): String? = (shadowOf(a).nextStartedActivity
  ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)?.component?.className

/**
 * Text of the snackbar under the window's decor view, or null when none shows.
 */
internal fun snack(a: Activity): String? =
  a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/**
 * Reads .result at once, so the get() task must already be complete; a missing document fails the
 * test through the !!.
 */
internal fun user(uid: String): Map<String, Any> = Firebase.firestore.collection("users").document(uid).get().result.data!!

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
  @Before fun setUp() = World.reset()

  @Test
  fun aSignedUpUserGoesToTheTabsWithTheLoginBookkeeping() {
    // Seeded with logins 4 and loginStreak 3, the launch must give 5 logins but a streak of 1,
    // whereas the next test shows a last login on the previous day raising it.
    val uid = World.signedUpUser("Ana", fields = mapOf("logins" to 4, "loginStreak" to 3))
    World.follow(start(), TabActivity::class.java)
    val doc = user(uid)
    assertEquals(5L, doc["logins"])
    assertEquals(1L, doc["loginStreak"])
    assertTrue((doc["last_login_at"] as String).startsWith(dateFormatted()))
    assertEquals(deviceName, doc["device"]); assertEquals("Android", doc["os"]); assertEquals("2.3.0", doc["app_version"])
    assertTrue(prefs!!.signedUp); assertFalse(prefs!!.userLoggedOut)
  }

  @Test
  fun aLoginTheDayAfterTheLastExtendsTheStreakOncePerDayWhateverTheDeviceZone() {
    val zone = TimeZone.getDefault()
    // a zone whose date differs from UTC's right now
    TimeZone.setDefault(TimeZone.getTimeZone(if (LocalTime.now(ZoneOffset.UTC).hour >= 12) "Etc/GMT-14" else "Etc/GMT+12"))
    try {
      // Yesterday is taken in UTC, so the expected streak of 4 holds only if the app does not
      // judge the days by the shifted device date.
      val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
      val uid = World.signedUpUser("Ana", fields = mapOf("loginStreak" to 3, "last_login_at" to "$yesterday 21:00"))
      World.follow(start(), TabActivity::class.java)
      assertEquals(4L, user(uid)["loginStreak"])
      // A second launch the same day keeps the streak at 4 while logins still rise: one from
      // seeding plus two launches makes 3.
      World.follow(start(), TabActivity::class.java)
      assertEquals(4L, user(uid)["loginStreak"])
      assertEquals(3L, user(uid)["logins"])
    } finally { TimeZone.setDefault(zone) }
  }

  @Test
  fun savedEmailAndPasswordSignInAgain() {
    val uid = World.signedUpUser("Ana")
    // Only Firebase is signed out; the preferences keep e-mail and password, so the launch must
    // sign in with them and count a second login.
    Firebase.auth.signOut()
    World.follow(start(), TabActivity::class.java)
    assertEquals(uid, Firebase.auth.currentUser!!.uid)
    assertEquals(uid, prefs!!.uid)
    assertEquals(2L, user(uid)["logins"])
  }

  @Test
  fun anUnfinishedSignUpResumesAtItsStage() {
    val uid = World.signedUpUser("Ana", fields = mapOf("signup_status" to 0))
    // With signedUp false the launch is expected to resume the stored stage: 0 opens InfoActivity,
    // 1 InterestsActivity; started() consumes each intent, so the second check sees the second
    // launch's.
    prefs!!.signedUp = false
    assertEquals(InfoActivity::class.java.name, started(start()))
    Firebase.firestore.collection("users").document(uid).update(mapOf("signup_status" to 1))
    assertEquals(InterestsActivity::class.java.name, started(start()))
  }

  @Test
  fun aDisabledAccountOrAStaleSavedPasswordGoesToTheWelcomeScreen() {
    World.signedUpUser("Ana", fields = mapOf("disabled" to 1))
    prefs!!.signedUp = false
    var main = start()
    assertTrue(shown(main) is SignupFrg)
    assertNull(started(main))

    World.reset()
    World.signedUpUser("Ana")
    // A changed saved password makes the automatic sign-in fail: the launch stays on SignupFrg and
    // shows invalid_credentials, not the invalid_login LoginTest expects after a typed wrong
    // password.
    Firebase.auth.signOut(); prefs!!.password = "changed"
    main = start()
    assertTrue(shown(main) is SignupFrg)
    assertNull(started(main))
    assertEquals(main.getString(R.string.invalid_credentials), snack(main))
  }

  @Test
  fun theWelcomeScreenLeadsToSignUpAndLogInAndBack() {
    val main = start()
    // The same ids act per screen: btnSignup on the welcome screen opens SignupPhoneFrg, and on
    // SignupPhoneFrg or LoginFrg returns to SignupFrg.
    main.findViewById<TextView>(R.id.btnSignup).performClick(); World.settle()
    assertTrue(shown(main) is SignupPhoneFrg)
    main.findViewById<TextView>(R.id.btnSignup).performClick(); World.settle()
    assertTrue(shown(main) is SignupFrg)
    main.findViewById<TextView>(R.id.btnLogin).performClick(); World.settle()
    assertTrue(shown(main) is LoginFrg)
    main.findViewById<TextView>(R.id.btnSignup).performClick(); World.settle()
    assertTrue(shown(main) is SignupFrg)
  }

  @Test
  fun losingTheNetworkShowsTheDialogAndBlocksTouchesUntilItReturns() {
    World.signedUpUser("Ana")
    val main = start()
    // MainActivity stays alive under TabActivity, and both are expected to raise the dialog.
    val tab = World.follow(main, TabActivity::class.java).get()
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val network = cm.activeNetwork!!
    val title = main.getString(R.string.no_internet_connection).split("\n")[0]
    // Follows ContextWrapper base contexts down to the owning Activity, since a dialog's context
    // may wrap it.
    fun owner(d: Dialog) = generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }
    fun dialogs() = ShadowDialog.getShownDialogs().filter { d ->
      d.isShowing && owner(d) in listOf(main, tab) && d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == title }
    fun blocked(a: Activity) = a.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0

    shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }; World.settle(300)
    assertEquals(setOf(main, tab), dialogs().map { owner(it) }.toSet())
    assertTrue(blocked(main) && blocked(tab))

    shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }; World.settle(300)
    assertTrue(dialogs().isEmpty())
    assertFalse(blocked(main) || blocked(tab))
  }

  @Test
  fun thePlayChecksRunWithoutAPlayStoreAndLeaveTheAppUsable() {
    val main = start()
    // With no Play services under Robolectric, the app is expected to show a cancelable error
    // dialog, which is then dismissed.
    assertNotEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(main))
    val playDialog = ShadowDialog.getLatestDialog()
    assertTrue(playDialog.isShowing && shadowOf(playDialog).isCancelable)
    playDialog.cancel()
    main.findViewById<TextView>(R.id.btnLogin).performClick(); World.settle()
    assertTrue(shown(main) is LoginFrg)

    World.reset()
    World.signedUpUser("Ana")
    // Cleared so the PlayCore search below sees only this launch's log entries.
    ShadowLog.clear()
    val tab = World.follow(start(), TabActivity::class.java).get()
    World.settle(1000)
    // the update check asked Play Core, which found no Play Store (-9) and left the tabs alone
    assertTrue(ShadowLog.getLogs().any { it.tag == "PlayCore" && "AppUpdateService : onError(-9)" in it.msg })
    // The tabs must still switch and TabActivity must not finish after the failed update check.
    tab.findViewById<BottomNavigationView>(R.id.tabBar).selectedItemId = R.id.chats; World.settle()
    assertEquals(R.id.chats, tab.findViewById<BottomNavigationView>(R.id.tabBar).selectedItemId)
    assertFalse(tab.isFinishing)
  }

  @Test
  fun usageLogsLandInEventsAndReachTheAnalyticsLibrary() {
    val logged = CopyOnWriteArrayList<String>()
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    // Each event is kept as name:item_name from the listener's extras; missing parts print as
    // null.
    FirebaseApp.getInstance().get(AnalyticsConnector::class.java).registerAnalyticsConnectorListener("clx") { _, extras ->
      logged += extras?.getString("name") + ":" + (extras?.get("params") as? Bundle)?.getString("item_name") }
    val uid = World.signedUpUser("Ana")
    World.follow(start(), TabActivity::class.java)
    // the app's analytics(...) calls (login, then the cards screen's) reach the library as select_item events
    assertTrue(World.settle(10000) { logged.any { it.startsWith("select_item:") } })
    val events = Firebase.firestore.collection("events").document(uid).get().result.data!!
    assertTrue("login" in events.values)
  }
}
