/*
 * Checks that an app started with no remembered sign-in shows the signup fragment, with its signup
 * and login buttons labelled from resources.
 */
package com.alnotra.alnotra

import com.alnotra.alnotra.authentication.signup.SignupFrg
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
  @Before fun setUp() = World.reset()

  @Test
  fun nobodySignedInSeesTheWelcomeScreen() {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Lets startup's background work land before the fragment container is read.
    World.settle()
    val shown = main.supportFragmentManager.findFragmentById(R.id.fragment)
    assertTrue(shown is SignupFrg)
    assertEquals(main.getString(R.string.signup_fragment_signup), main.findViewById<MaterialButton>(R.id.btnSignup).text)
    assertEquals(main.getString(R.string.signup_fragment_login), main.findViewById<MaterialButton>(R.id.btnLogin).text)
  }
}
