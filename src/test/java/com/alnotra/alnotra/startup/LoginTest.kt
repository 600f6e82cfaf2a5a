/*
 * Exercises the e-mail log-in and password-reset form under Robolectric and checks where each
 * attempt ends: the tabs, a resumed sign-up step, an inline field error or a snackbar. Each test
 * seeds accounts through World.signedUpUser, signs out or logs out, clears the saved preferences,
 * then drives the form through the logIn helper. The start, user, snack and started helpers are
 * the internal ones from StartRoutingTest.kt in the same package.
 */
package com.alnotra.alnotra.startup

import android.widget.EditText
import android.widget.TextView
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.authentication.signup.signupInterests.InterestsActivity
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.logout
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.firestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
  @Before fun setUp() = World.reset()

  /** The welcome screen's "log in", then the e-mail and password typed and [button] tapped on LoginFrg. */
  private fun MainActivity.logIn(email: String, password: String = "", button: Int = R.id.btnLogin) = apply {
    // The e-mail field exists only once LoginFrg shows, so on the welcome screen its btnLogin is
    // clicked first; later calls on the same activity find the form already open and just refill
    // it.
    if (findViewById<TextView?>(R.id.emailText) == null) { findViewById<TextView>(R.id.btnLogin).performClick(); World.settle() }
    findViewById<EditText>(R.id.emailText).setText(email); findViewById<EditText>(R.id.passwordText).setText(password)
    // On LoginFrg the default R.id.btnLogin submits the form, while R.id.txtForgotPwd asks for a
    // password reset instead.
    findViewById<TextView>(button).performClick(); World.settle()
  }

  /**
   * Null when the layout shows no error.
   */
  private fun MainActivity.error(layout: Int) = findViewById<TextInputLayout>(layout).error?.toString()

  @Test
  fun anEmailLogInAfterAnotherUserLoggedOutOpensTheTabsForTheNewUser() {
    // Both expected login counts of 2 are one more than a seeded user starts with, as
    // savedEmailAndPasswordSignInAgain also shows: Ana's extra one comes from the automatic
    // launch, Ben's from his e-mail log-in.
    val ben = World.signedUpUser("Ben", password = "secret2")
    val ana = World.signedUpUser("Ana")
    World.follow(start(), TabActivity::class.java)
    logout()
    val main = start().logIn("ben@example.com", "secret2")
    World.follow(main, TabActivity::class.java)
    assertEquals(ben, currentUserId())
    assertEquals(ben, prefs!!.uid); assertEquals("ben@example.com", prefs!!.email); assertEquals("secret2", prefs!!.password)
    assertEquals(2L, user(ben)["logins"])
    // Ben's log-in must leave the previous user's count untouched.
    assertEquals(2L, user(ana)["logins"])
  }

  @Test
  fun anAccountWhoseDocumentHasNoDisabledFieldLogsInToTheTabs() {
    val ana = World.signedUpUser("Ana")
    World.await(Firebase.firestore.collection("users").document(ana).update("disabled", FieldValue.delete()))
    // Signing out alone would not do, since saved credentials sign in again on launch, so the
    // preferences are cleared too.
    Firebase.auth.signOut(); prefs!!.preferences.edit().clear().commit()
    World.follow(start().logIn("ana@example.com", "secret1"), TabActivity::class.java)
    assertEquals(ana, prefs!!.uid)
    assertNull(user(ana)["disabled"])
  }

  @Test
  fun theLogInChecksShowTheirMessagesAndAnUnfinishedSignUpResumes() {
    World.signedUpUser("Ana"); World.signedUpUser("Eve", fields = mapOf("disabled" to 1))
    val nina = World.signedUpUser("Nina", fields = mapOf("signup_status" to 1))
    Firebase.auth.signOut(); prefs!!.preferences.edit().clear().commit()
    val main = start()
    main.logIn("", "secret1")
    assertEquals(main.getString(R.string.fill_email), main.error(R.id.email))
    main.logIn("ana@example.com", "")
    assertEquals(main.getString(R.string.fill_password_login), main.error(R.id.password))
    main.logIn("ana.example.com", "secret1")
    assertEquals(main.getString(R.string.is_that_email_correct), main.error(R.id.email))
    main.logIn("ana@example.com", "wrong")
    assertEquals(main.getString(R.string.invalid_login), snack(main))
    assertNull(prefs!!.uid)
    // A disabled account gets the same message as a wrong password and starts no activity.
    main.logIn("eve@example.com", "secret1")
    assertEquals(main.getString(R.string.invalid_login), snack(main))
    assertNull(started(main))
    // signup_status 1 resumes at InterestsActivity, as it does on launch, and Nina's uid is saved
    // although her sign-up is unfinished.
    main.logIn("nina@example.com", "secret1")
    assertEquals(InterestsActivity::class.java.name, started(main))
    assertEquals(nina, prefs!!.uid)
  }

  @Test
  fun aPasswordResetIsSentToAKnownAddressOnly() {
    World.signedUpUser("Ana")
    Firebase.auth.signOut(); prefs!!.preferences.edit().clear().commit()
    val main = start()
    main.logIn("", button = R.id.txtForgotPwd)
    assertEquals(main.getString(R.string.fill_email_reset), main.error(R.id.email))
    main.logIn("ana@", button = R.id.txtForgotPwd)
    assertEquals(main.getString(R.string.is_that_email_correct), main.error(R.id.email))
    main.logIn("zed@example.com", button = R.id.txtForgotPwd)
    assertEquals(main.getString(R.string.error_reset), snack(main))
    main.logIn("ana@example.com", button = R.id.txtForgotPwd)
    assertEquals(main.getString(R.string.emailed), snack(main))
  }
}
