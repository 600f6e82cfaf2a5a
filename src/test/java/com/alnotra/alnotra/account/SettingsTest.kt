/*
 * Checks the settings screens reached from the account tab: toggles saved to Firestore, intents
 * for support, sharing, Instagram and rating, token awards paid once after a delay, the
 * notification permission, logging out and account deletion. Acct holds the current TabActivity
 * and does the shared work. open resets World, seeds the user with no looper on the test thread,
 * launches MainActivity, follows it to TabActivity and selects the account tab. Tests then tap
 * views found in whichever fragment is on screen and use later to run the app's delayed work on
 * the main looper's clock.
 */
package com.alnotra.alnotra.account

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.account.settings.DeleteBottomSheet
import com.alnotra.alnotra.account.settings.ManageFrg
import com.alnotra.alnotra.account.settings.NotificationsFrg
import com.alnotra.alnotra.authentication.signup.SignupFrg
import com.alnotra.alnotra.fragments
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.tomorrowFormatted
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Account tab of a signed-up user, reached from the app's start. */
object Acct {
  /**
   * Reassigned by open and again after logging back in, so helpers always act on the current
   * TabActivity.
   */
  lateinit var tab: TabActivity

  /** Runs World's seeding, whose Tasks.await refuses the main thread (the tests' thread), with no looper on it. */
  fun <T> seeding(block: () -> T): T {
    // Clearing Looper's private thread-local makes this thread look looperless while block runs,
    // and the finally puts the main looper back even when block throws.
    @Suppress("UNCHECKED_CAST") val local = Looper::class.java.getDeclaredField("sThreadLocal").apply { isAccessible = true }.get(null) as ThreadLocal<Looper>
    local.remove()
    try { return block() } finally { local.set(Looper.getMainLooper()) }
  }

  /** Anna (with [fields], then [seed]) starts the app and opens the Account tab. */
  fun open(fields: Map<String, Any> = emptyMap(), seed: (String) -> Unit = {}): String {
    // Resets every time, so a test may call open several times, as the rate test does.
    World.reset()
    // seed runs inside the looperless block, so it may await tasks itself, as the logout test's
    // seed does.
    val uid = seeding { World.signedUpUser("Anna", gender = 1, fields = fields).also(seed) }
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    tab = World.follow(main, TabActivity::class.java).get()
    // Waits, with a limit of 8000, for the account fragment to attach before selecting its tab.
    World.settle(8000) { fragments[3].isAdded }
    Values.tab.tabBar.selectedItemId = R.id.account
    World.settle(300)
    return uid
  }

  /**
   * Returns the fragment pushed into rootViewAccount (settings and its sub-screens) when there is
   * one, otherwise the account tab itself, so view and click reach whatever screen is showing.
   */
  fun shown(): Fragment = tab.supportFragmentManager.findFragmentById(R.id.rootViewAccount) ?: fragments[3]
  /**
   * Fails at once if the id is not in that screen.
   */
  fun <T : View> view(id: Int): T = shown().requireView().findViewById<T>(id)!!
  /**
   * Every tap settles for 300 before the next step, so taps in sequence see each other's effects.
   */
  fun click(id: Int) { view<View>(id).performClick(); World.settle(300) }
  /**
   * Takes the result without waiting; Task.getResult throws if the read has not completed, and
   * data!! fails on a missing document, so tests check deleted documents with exists instead.
   */
  fun user(uid: String) = FirebaseFirestore.getInstance().collection("users").document(uid).get().result.data!!
  /**
   * Advances the main looper's clock by the given seconds and runs what was posted within that
   * span, which is how delayed token awards are reached.
   */
  fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
  /**
   * Firestore returns whole numbers as Long, so tokens are compared after converting through
   * Number.
   */
  private fun tokens(uid: String) = (Acct.user(uid)["tokens"] as Number).toInt()
  /**
   * The tokens document holds one flag for each award already paid.
   */
  private fun flags(uid: String) = FirebaseFirestore.getInstance().collection("tokens").document(uid).get().result.data!!
  /**
   * Pops the next started activity, so each call returns the following intent just once.
   */
  private fun started() = shadowOf(Acct.tab).nextStartedActivity

  @Test
  fun readReceiptsSwitchIsSaved() {
    val uid = Acct.open()
    Acct.click(R.id.settings)
    val switch = Acct.view<CompoundButton>(R.id.switchRead)
    // Read receipts start on for a new user; each tap writes read_tick, and currentUser follows.
    assertTrue(switch.isChecked)
    Acct.click(R.id.switchRead)
    assertEquals(false, Acct.user(uid)["read_tick"])
    Acct.click(R.id.switchRead)
    assertEquals(true, Acct.user(uid)["read_tick"])
    assertTrue(currentUser.readTick)
  }

  @Test
  fun supportEmailRecommendAndInstagramOpenTheirIntentsAndAwardTheirTokensOnce() {
    val uid = Acct.open()
    Acct.click(R.id.settings)
    Acct.click(R.id.emailContainer)
    val mail = started()
    assertEquals(Intent.ACTION_SENDTO, mail.action)
    assertEquals("mailto:", mail.dataString)
    // The first recipient is expected to be a support address.
    assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0].startsWith("support@"))

    // a second tap during the delay grants nothing more
    Acct.click(R.id.recommendContainer); Acct.click(R.id.recommendContainer)
    // Sharing goes through a chooser, so the send intent sits inside it as EXTRA_INTENT.
    val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(Intent.ACTION_SEND, share.action)
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
    // After 15 seconds the single award of 5 tokens has been paid and the recommend flag set.
    Acct.later(15)
    assertEquals(5, tokens(uid))
    assertEquals(true, flags(uid)["recommend"])

    // Tapped twice again; after 30 seconds tokens reach 10, stored as a Long, and the instagram
    // flag is set.
    Acct.click(R.id.instagramContainer); Acct.click(R.id.instagramContainer)
    val insta = started()
    assertEquals(Intent.ACTION_VIEW, insta.action)
    assertTrue(insta.dataString!!.startsWith("https://instagram.com/"))
    Acct.later(30)
    assertEquals(10L, Acct.user(uid)["tokens"])
    assertEquals(true, flags(uid)["instagram"])

    // With both flags set, tapping again pays nothing even after 60 seconds, and the in-memory
    // user agrees with the stored count.
    Acct.click(R.id.recommendContainer); Acct.click(R.id.instagramContainer)
    Acct.later(60)
    assertEquals(10, tokens(uid))
    assertEquals(10, currentUser.tokens)
  }

  @Test
  fun rateShowsPastThreeLoginsWithALikeAndWithoutAPlayStoreSavesNothing() {
    // the start counts one more login: 2 stored make 3
    Acct.open(mapOf("logins" to 2, "daily_likes" to 1))
    // Three counted logins are not enough, so the rate row stays hidden.
    Acct.click(R.id.settings)
    assertEquals(View.GONE, Acct.view<View>(R.id.rateContainer).visibility)
    // Four logins but no daily like: still hidden.
    Acct.open(mapOf("logins" to 3, "daily_likes" to 0))
    Acct.click(R.id.settings)
    assertEquals(View.GONE, Acct.view<View>(R.id.rateContainer).visibility)
    // disabled 1 hides the rate, email, recommend and Instagram rows together.
    Acct.open(mapOf("logins" to 3, "daily_likes" to 1, "disabled" to 1))
    Acct.click(R.id.settings)
    assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
      listOf(R.id.rateContainer, R.id.emailContainer, R.id.recommendContainer, R.id.instagramContainer).map { Acct.view<View>(it).visibility })

    // Four logins with a daily like show the row.
    val uid = Acct.open(mapOf("logins" to 3, "daily_likes" to 1))
    Acct.click(R.id.settings)
    assertEquals(View.VISIBLE, Acct.view<View>(R.id.rateContainer).visibility)
    // Without the PlayStoreReview shadow nothing is stored: after a full minute rated is absent
    // and tokens stay 0.
    Acct.click(R.id.rateContainer)
    World.settle(1000)
    Acct.later(60)
    assertEquals(null, Acct.user(uid)["rated"])
    assertEquals(0, tokens(uid))
  }

  @Test
  @Config(shadows = [PlayStoreReview::class], instrumentedPackages = ["com.google.android.play.core.review"])
  fun rateThroughThePlayReviewFlowSavesRatedAndTwentyTokensOnce() {
    // With the fake review manager, rated is saved at once, but the 20-token award waits exactly
    // 60 seconds: nothing at 59, paid at 60.
    val uid = Acct.open(mapOf("logins" to 3, "daily_likes" to 1))
    Acct.click(R.id.settings)
    Acct.click(R.id.rateContainer)
    assertEquals(true, Acct.user(uid)["rated"])
    assertTrue(currentUser.rated)
    Acct.later(59)
    assertEquals(0, tokens(uid))
    Acct.later(1)
    assertEquals(20, tokens(uid))
    assertEquals(true, flags(uid)["rate"])
    // Tapping again after the rate flag is set adds nothing.
    Acct.click(R.id.rateContainer)
    Acct.later(60)
    assertEquals(20, tokens(uid))
  }

  @Test
  fun notificationSwitchesAreSaved() {
    // notification_availability false makes the reminder switch start off.
    val uid = Acct.open(mapOf("notification_availability" to false))
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    Acct.click(R.id.settings)
    Acct.click(R.id.notificationsContainer)
    assertTrue(Acct.shown() is NotificationsFrg)
    assertFalse(Acct.view<CompoundButton>(R.id.switchReminder).isChecked)
    // Each tap flips one switch, the first three from on to off and the reminder from off to on,
    // each saved to its own field.
    listOf(R.id.switchLike, R.id.switchExpiring, R.id.switchExpired, R.id.switchReminder).forEach { Acct.click(it) }
    val user = Acct.user(uid)
    assertEquals(listOf(false, false, false, true), listOf("notification_interest", "notification_expiring_chats",
      "notification_cancelled_chats", "notification_availability").map { user[it] })
  }

  @Test
  fun withoutTheNotificationPermissionTheSwitchesLockAndItIsAskedFor() {
    val uid = Acct.open()
    // With notifications turned off for the app, opening the notifications screen requests
    // POST_NOTIFICATIONS straight away.
    shadowOf(Acct.tab.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    Acct.click(R.id.settings)
    Acct.click(R.id.notificationsContainer)
    val asked = shadowOf(Acct.tab).lastRequestedPermission
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0])
    // The denial is delivered by hand; all four switches then show off.
    Acct.tab.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    World.settle(300)
    val switches = listOf(R.id.switchLike, R.id.switchExpiring, R.id.switchExpired, R.id.switchReminder)
    assertEquals(listOf(false, false, false, false), switches.map { Acct.view<CompoundButton>(it).isChecked })
    // Tapping a locked switch asks again with a new request code and saves nothing.
    Acct.click(R.id.switchLike)
    val again = shadowOf(Acct.tab).lastRequestedPermission
    assertTrue(again.requestCode != asked.requestCode && again.requestedPermissions[0] == Manifest.permission.POST_NOTIFICATIONS)
    assertEquals(null, Acct.user(uid)["notification_interest"])
  }

  @Test
  fun hideProfileIsSaved() {
    val uid = Acct.open()
    Acct.click(R.id.settings)
    Acct.click(R.id.accountContainer)
    assertTrue(Acct.shown() is ManageFrg)
    // hidden is written as 1 or 0 and read back as Long, and profileChanged is set in prefs.
    Acct.click(R.id.switchHide)
    assertEquals(1L, Acct.user(uid)["hidden"])
    assertTrue(prefs!!.profileChanged)
    Acct.click(R.id.switchHide)
    assertEquals(0L, Acct.user(uid)["hidden"])
  }

  @Test
  fun anEmailIsAddedWithTwentyFiveTokensOnceOrRefusedWhenInvalid() {
    val uid = Acct.open()
    Acct.click(R.id.settings)
    Acct.click(R.id.accountContainer)
    val field = Acct.view<EditText>(R.id.emailText)
    // Focuses, types and presses done, then settles, as a user finishing the field would.
    fun type(text: String) { field.requestFocus(); field.setText(text); field.onEditorAction(EditorInfo.IME_ACTION_DONE); World.settle(300) }
    // An address without a domain is refused: the field shows the fallback text asserted below,
    // and nothing is saved.
    type("anna@")
    assertEquals("email@gmail.com", field.text.toString())
    assertEquals(null, Acct.user(uid)["email"])
    // A valid address is saved and pays 25 tokens once; changing it later saves the new address
    // but pays nothing more.
    type("anna@example.org")
    assertEquals("anna@example.org", Acct.user(uid)["email"])
    assertEquals(25, tokens(uid))
    assertEquals(true, flags(uid)["email"])
    type("anna.b@example.org")
    assertEquals("anna.b@example.org", Acct.user(uid)["email"])
    assertEquals(25, tokens(uid))
  }

  @Test
  fun logOutClearsTheTokenAndTheSessionAndReturnsToTheWelcomeScreenWhereAnotherUserLogsIn() {
    val uid = Acct.open {
      // Creating the second account signs it in, so the seed signs the first user back in before
      // the app starts.
      World.seedUser(World.await(Firebase.auth.createUserWithEmailAndPassword("ben@example.com", "secret2")).user!!.uid, "Ben")
      World.await(Firebase.auth.signInWithEmailAndPassword("anna@example.com", "secret1"))
    }
    Acct.click(R.id.settings)
    Acct.click(R.id.accountContainer)
    // In the logout dialog the negative button is the one that confirms.
    Acct.click(R.id.logoutContainer)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    World.settle(300)
    // Logging out removes fcmToken, signs out of auth and sets userLoggedOut.
    assertEquals(null, Acct.user(uid)["fcmToken"])
    assertEquals(null, Firebase.auth.currentUser)
    assertTrue(prefs!!.userLoggedOut)
    val main = World.follow(Acct.tab, MainActivity::class.java).get()
    World.settle(500)
    assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment) is SignupFrg)
    // The first tap on the login button opens the login form; the second submits the typed
    // credentials.
    main.findViewById<View>(R.id.btnLogin).performClick(); World.settle()
    main.findViewById<EditText>(R.id.emailText).setText("ben@example.com"); main.findViewById<EditText>(R.id.passwordText).setText("secret2")
    main.findViewById<View>(R.id.btnLogin).performClick()
    Acct.tab = World.follow(main, TabActivity::class.java).get()
    // Waits for the tab bar to become visible, with a limit of 8000, before selecting the account
    // tab.
    World.settle(8000) { Values.tab.tabBar.visibility == View.VISIBLE }
    Values.tab.tabBar.selectedItemId = R.id.account; World.settle(300)
    assertEquals("Ben", Acct.view<EditText>(R.id.nameText).text.toString())
  }

  /**
   * Goes to settings, then account management, then the delete screen.
   */
  private fun toDelete() { Acct.click(R.id.settings); Acct.click(R.id.accountContainer); Acct.click(R.id.deleteContainer) }
  /**
   * Null when the offer sheet is not shown.
   */
  private fun sheet() = Acct.tab.supportFragmentManager.findFragmentByTag("DeleteBottomSheet") as DeleteBottomSheet?
  private fun snack() = Acct.tab.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

  @Test
  fun theHundredTokenOfferComesOnceAndLocksDeletionForSevenDays() {
    // Starting from 5 tokens, accepting the offer gives 105, sets tokensDelete and stores
    // cannot_delete_before as tomorrowFormatted(7).
    val uid = Acct.open(mapOf("tokens" to 5))
    toDelete()
    sheet()!!.requireView().findViewById<View>(R.id.giftBtn)!!.performClick()
    World.settle(300)
    val user = Acct.user(uid)
    assertEquals(listOf(105L, true, tomorrowFormatted(7)), listOf(user["tokens"], user["tokensDelete"], user["cannot_delete_before"]))
    // Delete stays disabled until a reason is chosen; once one is, the lock from the offer shows
    // the cannot_delete_account snackbar instead of deleting.
    assertFalse(Acct.view<View>(R.id.deleteButton).isEnabled)
    Acct.click(R.id.found)
    Acct.click(R.id.deleteButton)
    assertEquals(Acct.tab.getString(R.string.cannot_delete_account), snack())
    // Leaving and coming back shows no offer, because tokensDelete is now set, and the user
    // document is still there.
    Acct.click(R.id.back)
    Acct.click(R.id.deleteContainer)
    assertNull(sheet())
    assertTrue(Acct.user(uid).isNotEmpty())
  }

  @Test
  fun withTokensDeletingAsksToConfirmAndLeavingTheScreenAfterConfirmingStillClearsThePrefsAndReturnsToTheStart() {
    // tokensDelete is already set and the date is past, so there is no offer and no lock.
    val uid = Acct.open(mapOf("tokens" to 40, "tokensDelete" to true, "cannot_delete_before" to "01-01-2024"))
    toDelete()
    assertNull(sheet())
    Acct.click(R.id.other)
    assertTrue(Acct.view<View>(R.id.deleteButton).isEnabled)
    // With 40 tokens left, the confirmation dialog's title states the count.
    Acct.click(R.id.deleteButton)
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals(Acct.tab.getString(R.string.you_have_tokens, 40), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    // The positive button keeps the account: five seconds later the document remains and no
    // activity has started.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    Acct.later(5)
    assertTrue(Acct.user(uid).isNotEmpty())
    assertNull(shadowOf(Acct.tab).nextStartedActivity)

    // This time the negative button confirms deletion.
    Acct.click(R.id.deleteButton)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    World.settle(300)
    // Removes the delete screen right after confirming; three seconds later the app's shared
    // preferences must still be empty and the app back at MainActivity.
    Acct.tab.supportFragmentManager.beginTransaction().remove(Acct.shown()).commitNow()
    Acct.later(3)
    assertTrue(Acct.tab.getSharedPreferences("com.alnotra.alnotra", Context.MODE_PRIVATE).all.isEmpty())
    World.follow(Acct.tab, MainActivity::class.java)
  }

  @Test
  fun deletingRemovesTheUsersMatchesMessagesLikesDocumentsAndPicturesThenReturnsToTheStart() {
    val db = FirebaseDatabase.getInstance().reference
    val fs = FirebaseFirestore.getInstance()
    val files = FirebaseStorage.getInstance().files
    // Seeds a second user, a match m1 between the two with a message and unread counters on both
    // sides, a like, a likedBy document and one stored picture.
    val uid = Acct.open(mapOf("tokensDelete" to true, "cannot_delete_before" to "01-01-2024")) { uid ->
      World.seedUser("b1", "Bruno")
      db.child("matches/m1").setValue(mapOf("user1" to "b1", "user2" to uid))
      db.child("user-matches/$uid/m1/unread").setValue(0L); db.child("user-matches/b1/m1/unread").setValue(0L)
      db.child("messages/m1/x1/text").setValue("hi")
      db.child("user-likes/$uid/b1").setValue(1.0)
      fs.collection("likedBy").document(uid).set(mapOf("b1" to true))
      files["users/$uid/profile_images/a.jpg"] = byteArrayOf(1)
    }
    toDelete()
    // The dating reason is stored as the delete1 string under delete-reasons.
    Acct.click(R.id.dating)
    Acct.click(R.id.deleteButton)
    fun at(path: String) = db.child(path).get().result.value
    assertEquals(Acct.tab.getString(R.string.delete1), at("delete-reasons/$uid/reason"))
    // The match, its messages, both users' entries for it and the user's likes must all be gone,
    // while the other user's document stays.
    assertEquals(listOf(null, null, null, null, null), listOf("matches/m1", "messages/m1", "user-matches/$uid/m1", "user-matches/b1/m1", "user-likes/$uid").map { at(it) })
    assertEquals(listOf(false, false, false, false), listOf("interests", "times", "tokens", "likedBy").map { fs.collection(it).document(uid).get().result.exists() })
    assertTrue(files.isEmpty())
    assertTrue(Acct.user("b1").isNotEmpty())
    // The users document goes only after a further three seconds, and then the app is back on the
    // sign-up screen.
    Acct.later(3)
    assertFalse(fs.collection("users").document(uid).get().result.exists())
    val main = World.follow(Acct.tab, MainActivity::class.java).get()
    World.settle(500)
    assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment) is SignupFrg)
  }
}

/** Test-only: a Play Store answering the review flow, through the review library's own FakeReviewManager. */
@Implements(ReviewManagerFactory::class)
class PlayStoreReview {
  companion object {
    /**
     * Shadows ReviewManagerFactory's static create to return the fake manager; this takes effect
     * only because the test's Config lists the review package under instrumentedPackages, as
     * Robolectric shadows only instrumented classes.
     */
    @JvmStatic @Implementation fun create(context: Context): ReviewManager = FakeReviewManager(context)
  }
}
