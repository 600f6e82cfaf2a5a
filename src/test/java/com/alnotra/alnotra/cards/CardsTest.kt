/*
 * Robolectric tests that launch the app and drive the tab shell and the card-swiping screen for a
 * seeded signed-up user named Ana. Each test resets World, seeds Firestore and Realtime Database
 * data for Ana and for candidate users, then calls start(). It taps views and checks both the
 * visible screen root and the fields written back to the databases. The private helpers below
 * handle waiting: settling with a condition, waiting for a given root to show, and hiding the main
 * looper while World's blocking seeding runs. The started list keeps the activity controllers, so
 * a restart can tear them down and relaunch while the stored data and prefs remain.
 */
package com.alnotra.alnotra.cards

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.card.CardFrg
import com.alnotra.alnotra.card.FiltersBottomSheet
import com.alnotra.alnotra.card.OnboardingBottomSheet
import com.alnotra.alnotra.card.WhatsNewBottomSheet
import com.alnotra.alnotra.fragments
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.interestsCurrentUser
import com.alnotra.alnotra.utils.timesCurrentUser
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.tomorrowFormatted
import com.alnotra.alnotra.utils.yesterdayFormatted
import com.alnotra.alnotra.account.payWith
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.RangeSlider
import com.google.apis.standin.GoogleApisServer
import com.google.firebase.Firebase
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.firestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The tab shell (J7) and the cards screen (J8-J17) for a signed-up woman in Valmora who likes men. */
@RunWith(RobolectricTestRunner::class)
class CardsTest {
  /**
   * Controllers are kept in launch order, MainActivity first, so start(restart) can destroy them
   * in reverse and the filters test can take index 1 as the TabActivity.
   */
  private val started = mutableListOf<ActivityController<*>>()
  private lateinit var tab: TabActivity
  private lateinit var me: String
  /**
   * Index 0 of the app's fragments list is expected to be the cards fragment; the chats, meetings
   * and account fragments follow at 1, 2 and 3.
   */
  private val cards get() = fragments[0] as CardFrg
  /**
   * Expected day stamp for the daily counters written during a test.
   */
  private val today = tomorrowFormatted(0)

  @Before fun setUp() {
    // Clears the seeded world, so each test starts from empty stores.
    World.reset()
    // Location is granted by default so cards can load; the hidden-profile test revokes it to
    // reach the location prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
  }

  @Test
  fun tabsLoadTheUserSwitchCountUnreadMatchesAndPayTheLoginStreakOncePerDay() {
    // A last login yesterday, with streak 6, makes this start raise the streak to 7, which pays
    // the login7 milestone.
    val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
    me = signedUp(mapOf("loginStreak" to 6, "last_login_at" to "$yesterday 10:00", "job" to "Pilot"))
    // Unread counts are 2, 0 and 1; the badge asserted as 2 matches the two matches with a nonzero
    // count, not the sum 3.
    put("user-matches/$me/a", mapOf("unread" to 2L)); put("user-matches/$me/b", mapOf("unread" to 0L)); put("user-matches/$me/c", mapOf("unread" to 1L))
    start()
    assertEquals(listOf("Ana", "Pilot", 7), listOf(currentUser.username, currentUser.job, currentUser.loginStreak))
    assertTrue(interestsCurrentUser.coffee && !interestsCurrentUser.tea && timesCurrentUser.dinner && tokensCurrentUser.pictures)
    assertTrue(fragments.all { it.isAdded } && cards.isVisible && fragments.drop(1).none { it.isVisible })
    assertEquals(2, Values.tab.tabBar.getBadge(R.id.chats)!!.number)
    assertEquals(true, doc("tokens", me)["login7"]); assertEquals(25, tokens())

    // Each tab item must leave exactly one fragment visible, at the index paired with it.
    for ((item, shown) in listOf(R.id.chats to 1, R.id.meetings to 2, R.id.account to 3, R.id.cards to 0)) {
      go(item)
      assertEquals(listOf(shown), fragments.indices.filter { fragments[it].isVisible })
    }
    // Zeno is seeded after the first load; the flag makes the cards tab reload on its next
    // showing, so he can appear.
    man("zeno", "Zeno"); prefs!!.profileChanged = true // as the account screens leave it
    go(R.id.account); go(R.id.cards)
    assertTrue(waitFor(R.id.rootFound))
    assertEquals("Zeno \u2022 30", top().text(R.id.title))
    // Only the in-memory user changes here; the reload alone must switch the cards tab to the
    // hidden root.
    currentUser.hidden = 1
    go(R.id.account); go(R.id.cards)
    assertTrue(waitFor(R.id.rootHidden))
    // A direct Firestore update reaching currentUser within 300 ms shows that the app follows its
    // own user document.
    Firebase.firestore.collection("users").document(me).update(mapOf("verified" to 2, "disabled" to 1)); World.settle(300)
    assertEquals(listOf(2, 1), listOf(currentUser.verified, currentUser.disabled))

    // Relaunching on the same day must not raise the streak or pay the login reward again.
    start(restart = true)
    assertEquals(7, currentUser.loginStreak); assertEquals(25, tokens())
  }

  @Test
  fun nearbyPeopleWhoFitThePreferencesComeOneCardAtATimeThenTheEverywherePrompt() {
    // Of the men seeded below, Ed (45) falls outside the 25 to 40 range. Fred is hidden, Gil
    // disabled, Hugo incognito and Jon has signup_status 3. Ivo is already disliked, and Dora is a
    // woman.
    me = signedUp(mapOf("interested_in_age_from" to 25, "interested_in_age_to" to 40))
    man("bruno", "Bruno", interests = listOf("coffee", "tea")); man("carlos", "Carlos")
    woman("dora", "Dora")
    man("ed", "Ed", age = 45); man("fred", "Fred", mapOf("hidden" to 1)); man("gil", "Gil", mapOf("disabled" to 1))
    man("hugo", "Hugo", mapOf("incognito" to true)); man("jon", "Jon", mapOf("signup_status" to 3)); man("ivo", "Ivo")
    put("user-likes/$me/ivo", 0L)
    start()
    // Bruno and Carlos are the only candidates who pass every filter, hence 2 cards.
    assertEquals(2, cards.items.size)
    val seen = mutableListOf<String>()
    repeat(2) {
      val card = top()
      seen += card.text(R.id.title)
      assertEquals("Pedralva \u2022  6 km away", card.text(R.id.location))
      assertEquals("coffee", card.text(R.id.interest1))
      // Disliking both cards empties the deck, which leads to the everywhere prompt.
      card.tap(R.id.dislikeButton)
    }
    assertEquals(setOf("Bruno \u2022 30", "Carlos \u2022 30"), seen.toSet())
    assertTrue(waitFor(R.id.rootEverywhere))
  }

  @Test
  fun likeDislikeAndEliteLikeAreRecordedWithTheDailyCountsAndTheSwipeTokens() {
    // Yesterday's swipe with streak 6 lets today's first swipe make the streak 7. The seven older
    // likes plus three swipes here reach ten.
    me = signedUp(mapOf("swipeStreak" to 6, "day_swiped" to yesterdayFormatted()))
    (0 until 7).forEach { put("user-likes/$me/old$it", 0L) }
    // dario's lower score checks partial star rendering on the third card.
    listOf("bruno", "carlos", "dario").forEach { man(it, it, mapOf("score" to if (it == "dario") 3.8 else 5.0)) }
    start()
    val names = mutableListOf<String>()
    for (button in listOf(R.id.dislikeButton, R.id.likeButton, R.id.eliteLikeButton)) {
      World.settle(300)
      val card = cards.cards.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
      // Records each card's lowercased first name before its button is pressed, so the order is
      // disliked, liked, elite.
      names += card.text(R.id.title).substringBefore(" ").lowercase()
      // dario's 3.8 is four full stars, also on a view that showed a five before
      val full = if (names.last() == "dario") 4 else 5
      assertEquals(List(5) { if (it < full) R.drawable.ic_star else null }, card.stars())
      World.touch(card.findViewById<View>(button)!!)
    }
    val (disliked, liked, elite) = names
    // user-likes stores 0 for a dislike, 1 for a like and 2 for an elite like.
    assertEquals(listOf(0L, 1L, 2L), names.map { rtdb("user-likes/$me/$it") })
    // likedBy counts go up for the like and the elite like, not for the dislike.
    assertEquals(listOf(0L, 1L, 1L), names.map { doc("users", it)["likedBy"] })
    assertEquals(listOf(null, true, true), names.map { doc("likedBy", it)[me] })
    // None of the three liked Ana back, so no match is created.
    assertNull(rtdb("matches"))
    val user = doc("users", me)
    assertEquals(listOf(1L, today, 1L, today, 1L, today), listOf("daily_likes", "day_liked", "daily_dislikes", "day_disliked",
      "daily_elite_likes", "day_elite_liked").map { user[it] })
    assertEquals(listOf(7L, today), listOf(user["swipeStreak"], user["day_swiped"]))
    // Both milestones are reached in this test: ten swipes in total and a seven-day swipe streak.
    assertEquals(listOf(true, true), listOf(doc("tokens", me)["swipe10"], doc("tokens", me)["swipeDays7"]))
    assertEquals(5 + 15, tokens())
    assertTrue(disliked != liked && liked != elite && waitFor(R.id.rootEverywhere))
  }

  @Test
  fun eliteLikesAreFreeOncePerDayThenCostTenTokensThenOpenThePrices() {
    // Trace: the first elite like is free. The second costs 10, leaving 5. The third needs 10
    // more, so the prices open instead.
    me = signedUp(mapOf("tokens" to 15))
    listOf("bruno", "carlos", "dario").forEach { man(it, it) }
    start()
    top().tap(R.id.eliteLikeButton); top().tap(R.id.eliteLikeButton)
    assertEquals(listOf(2L, 10L), listOf(doc("users", me)["daily_elite_likes"], doc("users", me)["tokensUsed"]))
    // Captured before the refused elite like, to prove nothing was stored for this card.
    val last = top().text(R.id.title).substringBefore(" ").lowercase()
    top().tap(R.id.eliteLikeButton)
    assertTrue(cards.visible(R.id.rootPrices))
    assertNull(rtdb("user-likes/$me/$last"))
  }

  @Test
  fun aLikeBackFromSomeoneWhoLikedMeIsAMatchWithItsCelebration() {
    me = signedUp()
    man("bruno", "Bruno", mapOf("totalMatches" to 2))
    // bruno has already elite-liked Ana (value 2), so her card for him shows the Elite like label,
    // and her like completes a match.
    put("user-likes/bruno/$me", 2L)
    start()
    val card = top()
    assertEquals(listOf("Elite like", View.VISIBLE), listOf(card.text(R.id.likedLabel), card.findViewById<View>(R.id.likedLabel).visibility))
    card.tap(R.id.likeButton)
    // The match id joins Ana's uid and bruno's, and user1 is Ana.
    val match = "${me}_bruno"
    assertEquals(listOf(me, "bruno", 0L), (rtdb("matches/$match") as Map<*, *>).let { listOf(it["user1"], it["user2"], it["both_talked"]) })
    listOf(me, "bruno").forEach { assertEquals(1L, (rtdb("user-matches/$it/$match") as Map<*, *>)["unread"]) }
    // The new match's message list holds a single entry from the system sender.
    assertEquals("system", ((rtdb("messages/$match") as Map<*, *>).values.single() as Map<*, *>)["sender"])
    assertTrue(cards.visible(R.id.rootCongratulations))
    // Waits up to 3 s for a push addressed to bruno's token, since the notification is sent
    // asynchronously.
    World.settle(3000) { GoogleApisServer.fcmSends("token-bruno").isNotEmpty() }
    assertEquals("New match!", GoogleApisServer.fcmSends("token-bruno").single().title)
    assertEquals(listOf<Any?>(1L, 10), listOf(doc("users", me)["totalMatches"], tokens()))
    // bruno's count goes from 2 to 3, which sets his match3 milestone.
    assertEquals(listOf(3L, true), listOf(doc("users", "bruno")["totalMatches"], doc("tokens", "bruno")["match3"]))

    cards.tap(R.id.chatLabel)
    // The chat label on the celebration opens the chats tab (fragment 1) and hides the
    // celebration.
    assertTrue(fragments[1].isVisible && !cards.visible(R.id.rootCongratulations))
  }

  @Test
  fun sayingYesToEverywhereShowsFarPeopleUntilNoneAreLeft() {
    me = signedUp()
    // Kai's location fields override the Pedralva defaults, so he is far away and only appears
    // once Ana opts into everywhere.
    man("kai", "Kai", mapOf("country" to "Germany", "locality" to "Brennholt", "location_lat" to "52.52", "location_long" to "13.405",
      "geoHash" to World.geoHash(52.52, 13.405)))
    start()
    assertTrue(waitFor(R.id.rootEverywhere))
    cards.tap(R.id.btnEverywhereYes)
    assertTrue(waitFor(R.id.rootFound))
    // Answering yes stores global 1; the next test shows that no stores 2.
    assertEquals(1L, doc("users", me)["global"])
    assertEquals(listOf("Kai \u2022 30", "Brennholt"), listOf(top().text(R.id.title), top().text(R.id.location)))
    top().tap(R.id.dislikeButton)
    assertTrue(waitFor(R.id.rootEmpty))
    assertEquals("No one new nearby", cards.text(R.id.emptyLabel))
  }

  @Test
  fun sayingNoToEverywhereShowsTheEmptyStateAndIsRemembered() {
    me = signedUp()
    start()
    assertTrue(waitFor(R.id.rootEverywhere))
    cards.tap(R.id.btnEverywhereNo)
    assertTrue(waitFor(R.id.rootEmpty))
    assertEquals(2L, doc("users", me)["global"])
    // After the relaunch, the stored answer keeps the empty state without asking again.
    start(restart = true)
    assertTrue(waitFor(R.id.rootEmpty))
  }

  @Test
  fun withoutPremiumRewindOpensThePricesThatPlayCannotSellAndTheLimitOffersNoAd() {
    // Starting at 18 likes today, two more likes reach 20; the limit then blocks the next one.
    me = signedUp(mapOf("daily_likes" to 18, "day_liked" to today))
    listOf("bruno", "carlos", "dario", "emil").forEach { man(it, it) }
    start()
    // There is no Google account and no rewarded ad loaded, so neither purchases nor the ad button
    // are offered.
    assertFalse(cards.googleAccount); assertNull(cards.rewardedInterstitialAd)
    top().tap(R.id.likeButton); top().tap(R.id.rewindButton)
    // The test expects no prices after rewinding a like.
    assertFalse(cards.visible(R.id.rootPrices))
    // Rewinding a dislike without premium opens the prices instead.
    top().tap(R.id.dislikeButton); top().tap(R.id.rewindButton)
    assertTrue(cards.visible(R.id.rootPrices))
    assertEquals(listOf("2.99€", "19.99€", "69.99€"), listOf(R.id.monthlyPrice, R.id.yearlyPrice, R.id.lifetimePrice).map { cards.text(it) })
    cards.tap(R.id.lifetimeButton); cards.tap(R.id.btnContinue)
    // The purchase attempt fails with a snackbar and leaves premium unset.
    assertEquals("Payments are not available right now", tab.snack())
    assertEquals(listOf<Any?>(0, null), listOf(currentUser.premium, doc("users", me)["premium"]))
    cards.tap(R.id.btnClosePrices)
    assertTrue(cards.visible(R.id.rootFound))

    // This like brings the count to 20; the next card's like is refused.
    top().tap(R.id.likeButton)
    val next = top().text(R.id.title).substringBefore(" ").lowercase()
    top().tap(R.id.likeButton)
    assertTrue(cards.visible(R.id.rootEmpty) && cards.visible(R.id.chronometer))
    assertEquals("No more likes for today", cards.text(R.id.emptyLabel))
    // With no ad and no purchase available, the limit screen offers only the countdown.
    assertFalse(cards.visible(R.id.adButton) || cards.visible(R.id.rootPremium))
    assertEquals(20L, doc("users", me)["daily_likes"])
    assertNull(rtdb("user-likes/$me/$next"))
  }

  @Test
  fun premiumRewindBringsBackTheLastDislikedCard() {
    me = signedUp(mapOf("premium" to 1))
    listOf("bruno", "carlos").forEach { man(it, it) }
    start()
    // Confirms premium through the purchase path; the seeded premium field by itself is not relied
    // on.
    ownedPremium()
    assertEquals(1, currentUser.premium)
    val first = top().text(R.id.title)
    top().tap(R.id.dislikeButton); top().tap(R.id.rewindButton)
    assertEquals(first, top().text(R.id.title))
    // The rewound card returns to the deck instead of being added as a new item.
    assertEquals(2, cards.items.size)
    assertFalse(cards.visible(R.id.rootPrices))
  }

  @Test
  fun reportingFromTheLastSlideStoresTheReasonAndBlockingDropsTheCard() {
    me = signedUp()
    listOf("bruno", "carlos").forEach { man(it, it) }
    start()
    val first = top().text(R.id.title).substringBefore(" ").lowercase()
    // Tapping the photo advances to the next slide, where the report button is shown.
    top().touch(); assertTrue(top().findViewById<View>(R.id.report).isShown)
    top().tap(R.id.report); pick(2); pick(1)
    // The first pair of dialog choices stores a Spam report but records no swipe and keeps the
    // card.
    assertEquals("Spam", (rtdb("reports/$me/$first") as Map<*, *>)["reason"])
    assertNull(rtdb("user-likes/$me/$first"))
    assertEquals(2, cards.items.size)

    // The second report overwrites the reason at the same path.
    top().touch(); top().tap(R.id.report); pick(0); pick(0)
    assertEquals("Inappropriate pictures", (rtdb("reports/$me/$first") as Map<*, *>)["reason"])
    // This choice also records a dislike and drops the card, leaving one.
    assertEquals(0L, rtdb("user-likes/$me/$first"))
    assertEquals(listOf(1, false), listOf(cards.items.size, top().text(R.id.title).lowercase().startsWith(first)))
  }

  @Test
  fun shareSendsTheProfileWithNameAndAge() {
    me = signedUp()
    man("bruno", "bruno")
    start()
    top().touch(); top().tap(R.id.share)
    // The chooser may be recorded on the application's shadow or on the activity's, so both are
    // tried.
    val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(tab).nextStartedActivity
    val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    // The shared text must open with the name and age and contain the app's package id.
    assertTrue(text, text.startsWith("Take a look at this profile:\nBruno, 30 years old.") && "id=com.alnotra.alnotra" in text)
  }

  @Test
  fun filtersStoreWhoAndWhichAgesAndTheCardsFollow() {
    me = signedUp()
    man("bruno", "Bruno")
    woman("dora", "Dora"); woman("eva", "Eva", age = 50)
    start()
    assertEquals("Bruno \u2022 30", top().text(R.id.title))
    cards.tap(R.id.btnFilters)
    @Suppress("UNCHECKED_CAST") // turned while the sheet shows
    tab = (started[1] as ActivityController<TabActivity>).recreate().get()
    World.settle(8000) { cards.view != null && shown() == R.id.rootFound }
    val sheet = tab.supportFragmentManager.findFragmentByTag(FiltersBottomSheet.TAG) as FiltersBottomSheet
    // Each gender button writes its stored value to both Firestore and currentUser and stays
    // checked.
    for ((button, stored) in listOf(R.id.anyGenderButton to 2, R.id.menButton to 0, R.id.womenButton to 1)) {
      sheet.requireView().findViewById<MaterialButton>(button).performClick()
      assertEquals(listOf<Any?>(stored.toLong(), stored, true), listOf(doc("users", me)["interested_in"], currentUser.interested_in,
        sheet.requireView().findViewById<MaterialButton>(button).isChecked))
    }
    // Setting the slider values writes the age range at once, without the sheet being dismissed.
    sheet.requireView().findViewById<RangeSlider>(R.id.ageSlider).values = listOf(40f, 55f)
    assertEquals(listOf(40L, 55L), listOf(doc("users", me)["interested_in_age_from"], doc("users", me)["interested_in_age_to"]).map { (it as Number).toLong() })
    sheet.dismiss(); World.settle(300)
    assertTrue(waitFor(R.id.rootFound))
    // With women aged 40 to 55 selected, only Eva (50) remains; Dora (30) and Bruno no longer
    // qualify.
    assertEquals(listOf(1, "Eva \u2022 50"), listOf(cards.items.size, top().text(R.id.title)))
    assertEquals(true, prefs!!.preferencesChanged)
  }

  @Test
  fun aHiddenProfileIsShownAgainAndWithoutLocationAccessItIsAskedFor() {
    // The profile starts hidden, and location is denied before launch, so the test passes through
    // both prompts in order.
    me = signedUp(mapOf("hidden" to 1))
    man("bruno", "Bruno")
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    start()
    assertTrue(waitFor(R.id.rootHidden))
    cards.tap(R.id.btnHidden)
    assertEquals("Your profile is visible again", tab.snack())
    assertEquals(0L, doc("users", me)["hidden"])
    assertTrue(waitFor(R.id.rootLocation))
    cards.tap(R.id.btnLocation)
    val asked = shadowOf(tab).lastRequestedPermission
    assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    // Delivers the result by hand with 0, which is PackageManager.PERMISSION_GRANTED, for every
    // requested permission.
    tab.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map { 0 }.toIntArray())
    assertTrue(waitFor(R.id.rootFound))
    assertEquals("Bruno \u2022 30", top().text(R.id.title))
  }

  @Test
  fun onboardingShowsOnceAndWhatsNewAfterAnUpdate() {
    me = signedUp()
    start()
    // The pair reads [onboarding shown, what's new shown].
    assertEquals(listOf(true, false), sheets())
    assertEquals(Values.appVersion, prefs!!.lastVersion)
    start(restart = true)
    assertEquals(listOf(false, false), sheets())
    // A stored version that differs from the current one triggers the what's new sheet on the next
    // launch.
    prefs!!.lastVersion = "0.1"
    start(restart = true)
    assertEquals(listOf(false, true), sheets())
  }

  // ---- the user's world and steps ----

  private fun signedUp(fields: Map<String, Any> = emptyMap()) = seeding { World.signedUpUser("Ana", gender = 1, interestedIn = 0, fields = fields) }

  /** A man of [age] in Pedralva, 6 km from Valmora, who likes women. */
  private fun man(uid: String, name: String, fields: Map<String, Any> = emptyMap(), age: Int = 30, interests: List<String> = listOf("coffee")) =
    seeding { World.seedUser(uid, name, gender = 0, interestedIn = 1, age = age, fields = PEDRALVA + fields, interests = interests) }

  /**
   * Unlike man, no interestedIn is passed, and the interests are left to World's defaults.
   */
  private fun woman(uid: String, name: String, age: Int = 30) = seeding { World.seedUser(uid, name, gender = 1, age = age, fields = PEDRALVA) }

  /** World's seeding, which waits with Tasks.await: that refuses the main thread, so the thread's looper is hidden meanwhile. */
  @Suppress("UNCHECKED_CAST")
  private fun <T> seeding(block: () -> T): T {
    // Reads Looper's private static thread-local through reflection. Removing the value makes the
    // current thread appear to have no looper while the block runs.
    val looper = Looper::class.java.getDeclaredField("sThreadLocal").apply { isAccessible = true }.get(null) as ThreadLocal<Looper>
    looper.remove()
    // The finally block puts the main looper back even when seeding throws, so later UI work still
    // finds it.
    try { return block() } finally { looper.set(Looper.getMainLooper()) }
  }

  /** Starts the app (MainActivity, as the launcher does) and waits for the cards tab to settle. */
  private fun start(restart: Boolean = false) {
    // Destroys the tab activity before the main one, then blanks the cached user's uid so the next
    // launch loads the user again.
    if (restart) { started.reversed().forEach { it.pause().stop().destroy() }; started.clear(); currentUser = currentUser.copy(uid = "") }
    // setup() drives MainActivity through create, start and resume, as a launch would.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
    tab = World.follow(main, TabActivity::class.java).also { started += it }.get()
    // Waits until the cards fragment has a view and shows a root other than loading.
    World.settle(8000) { cards.isAdded && cards.view != null && shown() !in listOf(null, R.id.rootLoading) }
  }

  private fun go(tabItem: Int) { tab.findViewById<View>(tabItem).performClick(); World.settle(300) }

  private fun ownedPremium() {
    World.settle(3000) { !cards.googleAccount }
    cards.payWith(owned = true)
    World.settle(300)
  }

  /**
   * Returns the id of the first visible root in this order, or null if none is visible.
   */
  private fun shown(): Int? = cards.cards.run { listOf(rootLoading, rootFound, rootEmpty, rootEverywhere, rootHidden, rootLocation) }
    .firstOrNull { it.visibility == View.VISIBLE }?.id

  /** Waits for [root] to show, the clock running (the empty state comes after a delay). */
  private fun waitFor(root: Int) = World.settle(5000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown() == root }

  private fun top(): View {
    World.settle(300)
    val rv = cards.cards.recyclerView
    // The RecyclerView is measured and laid out at a fixed 1080 by 1800, so it has child views to
    // return.
    rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1800, MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 1800)
    return rv.getChildAt(0)!!
  }

  /** A tap on the right of the photo: the next slide. */
  private fun View.touch() {
    val picture = findViewById<View>(R.id.picture)
    // The down and up events go straight to the picture view at the same point, forming a tap.
    picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000f, 10f, 0))
    picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000f, 10f, 0))
  }

  private fun pick(item: Int) {
    World.settle(300)
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong()); World.settle(500)
  }

  /**
   * Each sheet counts as shown while its tag is present in the tab activity's fragment manager.
   */
  private fun sheets() = listOf(OnboardingBottomSheet.TAG, WhatsNewBottomSheet.TAG).map { tab.supportFragmentManager.findFragmentByTag(it) != null }

  private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
  private fun View.stars() = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)
    .map { star -> findViewById<ImageView>(star).drawable?.let { shadowOf(it).createdFromResId } }
  private fun View.tap(id: Int) { findViewById<View>(id).performClick(); World.settle(500) }
  private fun Fragment.text(id: Int) = requireView().text(id)
  private fun Fragment.tap(id: Int) = requireView().tap(id)
  private fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

  private fun Activity.snack(): String? {
    // Advances the main clock one second, so a posted snackbar is attached before the search.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // Depth-first search of the view tree for the Material snackbar text view.
    fun find(v: View): TextView? = if (v.id == com.google.android.material.R.id.snackbar_text) v as TextView
      else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(window.decorView)?.text?.toString()
  }

  private fun tokens() = (doc("users", me)["tokens"] as Number).toInt()
  /**
   * Reads the task result straight away and treats a missing document as an empty map.
   */
  private fun doc(coll: String, id: String) = Firebase.firestore.collection(coll).document(id).get().result.data ?: emptyMap()
  private fun rtdb(path: String) = FirebaseDatabase.getInstance().reference.child(path).get().result.value
  /**
   * The short settle after the write lets listeners in the app react before the test continues.
   */
  private fun put(path: String, value: Any) { FirebaseDatabase.getInstance().reference.child(path).setValue(value); World.settle(50) }

  companion object {
    /**
     * man merges this map with + before the caller's fields, so any location a caller passes wins.
     */
    val PEDRALVA = mapOf("locality" to "Pedralva", "location_lat" to "38.756", "location_long" to "-9.201", "geoHash" to World.geoHash(38.756, -9.201))
  }
}
