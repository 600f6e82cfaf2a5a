/*
 * Robolectric test of the tokens screen, reached by tapping the tokens container on the account
 * screen. The test seeds one user's counters, completed milestones in the tokens collection and 37
 * likes in the Realtime Database. It then checks the totals, the milestone labels, the progress
 * bars and the reward colours, and finally the way back to the account screen.
 */
package com.alnotra.alnotra.account

import android.widget.TextView
import com.alnotra.alnotra.R
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.todayFormatted
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokensTest {
  private fun text(id: Int) = Acct.view<TextView>(id).text.toString()
  private fun bar(id: Int) = Acct.view<LinearProgressIndicator>(id).progress

  @Test
  fun theTokensScreenShowsTotalsAndEachMilestoneFromTheUsersData() {
    // The block receives the new uid and seeds data that the tokens screen reads alongside these
    // user fields.
    val uid = Acct.open(mapOf("tokens" to 500, "tokensUsed" to 120, "tokensPurchased" to 20, "loginStreak" to 3,
      "totalMatches" to 2, "swipeStreak" to 5, "last_login_at" to todayFormatted())) {
      FirebaseFirestore.getInstance().collection("tokens").document(it).set(mapOf("pictures" to true, "login14" to true))
      // 37 entries under user-likes drive the swipe100 bar to 37.
      FirebaseDatabase.getInstance().reference.child("user-likes/$it").setValue((1..37).associate { n -> "u$n" to 1.0 })
    }
    Acct.click(R.id.tokensContainer)
    assertTrue(Acct.shown() is TokensFrg)
    // The expected 520 matches tokens 500 plus tokensPurchased 20, and the 380 below matches 500
    // minus tokensUsed 120.
    assertEquals("520 of 3876 tokens", text(R.id.tokensNumber))
    assertEquals("380 tokens to use", text(R.id.usableTokensNumber))
    assertEquals(12, bar(R.id.indicator))
    assertEquals("Log in 7 days in a row", text(R.id.login7Label))
    assertEquals("Swipe 100 people", text(R.id.swipe100Label))
    assertEquals("Match with 3 people", text(R.id.match3Label))
    assertEquals("Swipe 7 days in a row", text(R.id.swipeDays7Label))
    // streak 3 of 7, a done milestone full whatever the streak, 37 swipes, 2 matches of 3, swipe streak 5 of 7
    assertEquals(listOf(42, 100, 37, 66, 71), listOf(R.id.login7Indicator, R.id.login14Indicator, R.id.swipe100Indicator,
      R.id.match3Indicator, R.id.swipeDays7Indicator).map { bar(it) })
    val colour = { id: Int -> Acct.view<TextView>(id).currentTextColor }
    val primary = Acct.tab.getColor(R.color.primary)
    // pictures and login14 are true in the seeded tokens document, so their reward numbers use the
    // primary colour; bio is absent there and stays gray.
    assertEquals(listOf(primary, primary, Acct.tab.getColor(R.color.gray)),
      listOf(R.id.picturesTokensNumber, R.id.login14TokensNumber, R.id.bioTokensNumber).map(colour))

    Acct.click(R.id.back)
    // Going back must restore the tab bar as well as the account fragment.
    assertTrue(Acct.shown() is AccountFrg)
    assertEquals(android.view.View.VISIBLE, Values.tab.tabBar.visibility)
  }
}
