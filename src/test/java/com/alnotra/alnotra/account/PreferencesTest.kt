/*
 * Drives the Preferences screen of the Account tab for a freshly signed-up user. It checks what
 * each control writes to the user's Firestore documents and what it shows on screen.
 * openPreferences opens the tab, taps the edit row and returns both the tab activity and the
 * fragment. Each edit opens a bottom sheet, which is looked up by its tag in the activity's
 * fragment manager after its row is tapped.
 */
package com.alnotra.alnotra.account

import com.alnotra.alnotra.R
import com.alnotra.alnotra.World
import com.alnotra.alnotra.account.preferences.EditPreferencesBottomSheet
import com.alnotra.alnotra.account.preferences.PreferencesFrg
import com.alnotra.alnotra.prefs
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.RangeSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
  @Before fun setUp() = World.reset()

  private fun openPreferences() = openAccountTab().let { it.shown<AccountFrg>().tap(R.id.editPreferences); it to it.shown<PreferencesFrg>() }
  private fun users(me: String, field: String) = doc("users", me).get(field)

  @Test
  fun sheetsSaveOrientationAgeRangeAndLookingForWithItsOneTimeTokens() {
    val me = World.signedUpUser("Max")
    val (tabs, preferences) = openPreferences()
    // Tapping a row opens the sheet, which is fetched by tag and not held, so each call gets the
    // newly opened one.
    fun sheet(row: Int): EditPreferencesBottomSheet { preferences.tap(row)
      return tabs.supportFragmentManager.findFragmentByTag("EditPreferencesBottomSheet") as EditPreferencesBottomSheet }

    sheet(R.id.orientationContainer).run { tap(R.id.any); tap(R.id.closeBtn) }
    // 2 is the "any" value of interested_in, shown as "Everyone".
    assertEquals(2L, users(me, "interested_in"))
    assertEquals("Everyone", preferences.text(R.id.orientationSubtitle))
    assertEquals(true, prefs!!.profileChanged)

    // Although the slider's low thumb is set to 30, the saved and displayed lower bound is
    // expected to be 23, while the upper one follows the slider's 33.
    sheet(R.id.ageContainer).run { requireView().findViewById<RangeSlider>(R.id.ageSlider).values = listOf(30f, 33f); tap(R.id.closeBtn) }
    assertEquals(listOf(23L, 33L), listOf(users(me, "interested_in_age_from"), users(me, "interested_in_age_to")))
    assertEquals("23 - 33", preferences.text(R.id.ageSubtitle))

    sheet(R.id.lookingForContainer).run { tap(R.id.casualCheckbox); tap(R.id.closeBtn) }
    assertEquals(1L, users(me, "lookingFor"))
    assertEquals("Something casual", preferences.text(R.id.lookingForSubtitle))
    // The first lookingFor edit sets the one-time lookingFor flag in tokens/.
    assertEquals(true, doc("tokens", me).getBoolean("lookingFor"))
    sheet(R.id.lookingForContainer).run { tap(R.id.relationshipCheckbox); tap(R.id.closeBtn) }
    assertEquals(0L, users(me, "lookingFor"))
    // After the second lookingFor edit, users.tokens is expected at 5, up from the 0 seeded by
    // World.seedUser.
    assertEquals(5L, users(me, "tokens"))
  }

  @Test
  fun everywhereIsSavedAndThePremiumOptionsGoBackWithoutPremium() {
    val me = World.signedUpUser("Max")
    val (tabs, preferences) = openPreferences()
    preferences.tap(R.id.switchEverywhere)
    // Switching Everywhere on stores global 1, and switching it off stores 2 rather than 0.
    assertEquals(1L, users(me, "global"))
    preferences.tap(R.id.switchEverywhere)
    assertEquals(2L, users(me, "global"))
    assertEquals("Preferences updated", tabs.snack())

    // No billing is injected, so each premium-only switch flips back to unchecked and reports that
    // payments are unavailable.
    for (switch in listOf(R.id.switchDistance, R.id.switchHide, R.id.switchOnline)) {
      preferences.tap(switch)
      assertFalse(preferences.requireView().findViewById<MaterialSwitch>(switch).isChecked)
      assertEquals("Payments are not available right now", tabs.snack())
    }
    preferences.tap(R.id.heightContainer)
    assertEquals("Payments are not available right now", tabs.snack())
    assertNull(tabs.supportFragmentManager.findFragmentByTag("EditPreferencesBottomSheet"))
    // Without premium, the height row opens neither a sheet nor the price panel.
    assertFalse(preferences.visible(R.id.rootPrices))
    // None of the premium-only fields is ever written to users/.
    listOf("hide_distance", "incognito", "hide_online", "height_wanted").forEach { assertNull(users(me, it)) }
  }
}
