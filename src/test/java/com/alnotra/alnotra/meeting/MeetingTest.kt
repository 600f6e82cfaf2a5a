/*
 * Exercises the Meetings tab under Robolectric: which matches appear and in what order, answering
 * proposals, the confirmed meeting's sheet with shared times and places, the availability sheet,
 * and nearby places when nothing is left to plan. Tests seed matches and times, awaiting each
 * write, then openMeetings starts the app afresh and selects the tab. Rows are read through
 * rows(), which lays the list out tall enough for every row. They are tapped through tap(), which
 * first restores the window's own layout. Results are checked in the match nodes through rtdb, in
 * the Firestore places and times documents, in recorded FCM sends and in started intents.
 */
package com.alnotra.alnotra.meeting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.databinding.AvailabilityBsBinding
import com.alnotra.alnotra.databinding.MeetingBsBinding
import com.alnotra.alnotra.databinding.MeetingFragmentBinding
import com.alnotra.alnotra.fragments
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.timesCurrentUser
import com.google.apis.standin.GoogleApisServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.format.TextStyle
import java.util.Locale

/** The Meetings tab: the list and answering proposals, the confirmed meeting's sheet, availability, nearby places. */
@RunWith(RobolectricTestRunner::class)
class MeetingTest {
  /**
   * Kept so that close() can end the previous run before openMeetings starts another.
   */
  private var main: ActivityController<MainActivity>? = null
  private var tabs: ActivityController<TabActivity>? = null
  private lateinit var me: String

  @Before fun setUp() {
    World.reset()
    me = World.signedUpUser("Ana", gender = 1, interestedIn = 0)
  }

  /** Both activities end, so that a start within the test begins from its own MainActivity (ActivityUtils starts from the top one). */
  @After fun close() { tabs?.pause()?.stop()?.destroy(); main?.pause()?.stop()?.destroy() }

  /** A match in the shape LikedByRecycler.createMatch writes, with [fields] over it; [talked1] is user1's talked flag. */
  private fun match(user1: String, user2: String, fields: Map<String, Any> = emptyMap(), talked1: Long = 0): String {
    // c is both the match time and the key of its system message.
    val id = "${user1}_$user2"; val c = System.currentTimeMillis()
    // fields are added last with +, so they replace the defaults for the same keys.
    World.await(DB.matchesRef(id).setValue(mapOf("user1" to user1, "user2" to user2, "match_date" to c, "both_talked" to 0,
      "last_meeting_status" to 0, "last_meeting_confirmed_by_user1" to 0, "last_meeting_confirmed_by_user2" to 0,
      "last_message" to "Congratulations", "last_message_at" to c) + fields))
    // Each write is awaited so the data is there before the app starts reading it.
    World.await(DB.userMatchesRef(user1).child(id).updateChildren(mapOf("unread" to 1L, "talked" to talked1, "last_message_at" to c)))
    World.await(DB.userMatchesRef(user2).child(id).updateChildren(mapOf("unread" to 1L, "talked" to 0L, "last_message_at" to c)))
    World.await(DB.messagesRef(id).child("$c").setValue(mapOf("content" to "Congratulations", "sent_at" to c, "sender" to "system")))
    return id
  }

  private fun times(uid: String, vararg on: String) =
    World.await(DB.timesRef.document(uid).set(Values.listOfAvailabilities.associateWith { it in on }))

  /**
   * Paths are relative to matchesRef, so callers pass "<match id>/<field>".
   */
  private fun rtdb(path: String) = World.await(DB.matchesRef(path).get()).value

  /**
   * Advances the main looper by the given seconds to fire delayed work, then settles for 300 ms.
   */
  private fun tick(seconds: Long = 1) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); World.settle(300) }

  /** Starts the app for the signed-up user and opens the Meetings tab (its live listeners start after 1 s). */
  private fun openMeetings(): MeetingFrg {
    // Ends any activities from an earlier call so the new start begins at its own MainActivity.
    close()
    main = Robolectric.buildActivity(MainActivity::class.java).setup()
    tabs = World.follow(main!!.get(), TabActivity::class.java)
    // Waits until the Meetings fragment is added before selecting its tab.
    World.settle(8000) { fragments[2].isAdded }
    Values.tab.tabBar.selectedItemId = R.id.meetings
    // Two seconds is enough to pass the 1 s delay before the live listeners start.
    tick(2)
    return fragments[2] as MeetingFrg
  }

  /**
   * Binds over the fragment's existing view; no new views are inflated.
   */
  private fun MeetingFrg.screen() = MeetingFragmentBinding.bind(requireView())

  /** The list's rows, laid out, as (shown name, row). */
  private fun MeetingFrg.rows(): List<Pair<String, View>> {
    val list = screen().recyclerViewMeeting
    // Lays the list out at 1080×4000 so rows below the visible area get views too.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    // Each row is paired with its name text, which for a proposal holds the whole sentence.
    return (0 until list.childCount).map { list.getChildAt(it) }.map { it.findViewById<TextView>(R.id.name).text.toString() to it }
  }

  /** The names shown once at least [n] rows are there (or 5 s passed). */
  private fun MeetingFrg.names(n: Int): List<String> { World.settle(5000) { rows().size >= n }; World.settle(300); return rows().map { it.first } }

  /**
   * Waits until the names equal expected exactly, and returns whatever is shown at the end for the
   * assert.
   */
  private fun MeetingFrg.namesOnce(expected: List<String>): List<String> { World.settle(5000) { rows().map { it.first } == expected }; return rows().map { it.first } }

  private fun MeetingFrg.row(name: String): View {
    // Matched by prefix, because a proposal's name view holds "<name> would like to meet you".
    World.settle(5000) { rows().any { it.first.startsWith(name) } }
    return rows().first { it.first.startsWith(name) }.second
  }

  /** Touches [id] in [name]'s row as a finger would, the window laid out as it is (rows() lays the list out larger). */
  private fun MeetingFrg.tap(name: String, id: Int) {
    // Waits for the row to exist before re-laying out the window.
    row(name)
    // Re-lays out the window at its own width and height, undoing the tall layout from rows(), so
    // the touch lands where it would on screen.
    requireView().rootView.apply { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(0, 0, width, height) }
    val list = screen().recyclerViewMeeting
    // Touches the view with id inside the first row whose name starts with name.
    World.touch((0 until list.childCount).map { list.getChildAt(it) }
      .first { it.findViewById<TextView>(R.id.name).text.startsWith(name) }.findViewById<View>(id)!!)
  }

  private fun sends(uid: String): List<String> {
    // Waits for a send to token-<uid>, then formats each send as "title | body".
    World.settle(3000) { GoogleApisServer.fcmSends("token-$uid").isNotEmpty() }
    return GoogleApisServer.fcmSends("token-$uid").map { "${it.title} | ${it.body}" }
  }

  private fun openedLink(): String? {
    // The start can be recorded on the activity or the application; anything other than
    // ACTION_VIEW counts as no link opened.
    val intent: Intent? = shadowOf(tabs!!.get()).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return intent?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
  }

  /**
   * Returns null while the place document does not exist.
   */
  private fun place(id: String) = World.await(DB.placesRef.document(id).get()).data

  private fun waitForPlace(id: String): Map<String, Any>? { World.settle(5000) { place(id) != null }; return place(id) }

  @Test
  fun listShowsConfirmedThenProposalsThenWaitingThenNeedToChat() {
    listOf("bruno" to 1.0, "carlos" to 2.0, "duarte" to 3.0, "eduardo" to 4.0).forEach { (uid, score) ->
      World.seedUser(uid, uid.replaceFirstChar { it.uppercase() }, fields = mapOf("score" to score)) }
    match(me, "eduardo")
    match("duarte", me, mapOf("both_talked" to 1, "last_meeting_confirmed_by_user2" to 1))
    // Both have talked and nobody has confirmed: a proposal, shown with "would like to meet you".
    match(me, "carlos", mapOf("both_talked" to 1))
    // Status 1 is a confirmed meeting, which comes first.
    match("bruno", me, mapOf("both_talked" to 1, "last_meeting_status" to 1))
    assertEquals(listOf("Bruno", "Carlos would like to meet you", "Duarte", "Eduardo"), openMeetings().names(4))
  }

  @Test
  fun listLeavesOutFarAwayAndDisabledUsersAndChatsIAlreadyStarted() {
    // These coordinates put bruno far away, which drops him from the list.
    World.seedUser("bruno", "Bruno", fields = mapOf("location_lat" to "52.52", "location_long" to "13.405"))
    World.seedUser("carlos", "Carlos", fields = mapOf("disabled" to 1))
    World.seedUser("duarte", "Duarte")
    World.seedUser("eduardo", "Eduardo")
    match(me, "bruno", mapOf("both_talked" to 1))
    match(me, "carlos", mapOf("both_talked" to 1, "last_meeting_status" to 1))
    match(me, "duarte", talked1 = 1)
    match(me, "eduardo")
    assertEquals(listOf("Eduardo"), openMeetings().names(1))
  }

  @Test
  fun confirmingAProposalSetsMyFlagAndWhenBothConfirmedMakesTheMeeting() {
    World.seedUser("carlos", "Carlos", fields = mapOf("score" to 4.0))
    World.seedUser("duarte", "Duarte")
    val alone = match(me, "carlos", mapOf("both_talked" to 1))
    // duarte has already confirmed as user1, so my confirmation completes the pair.
    val both = match("duarte", me, mapOf("both_talked" to 1, "last_meeting_confirmed_by_user1" to 1))
    val frg = openMeetings()
    frg.tap("Carlos", R.id.confirmBtn); tick()
    assertEquals(1L, rtdb("$alone/last_meeting_confirmed_by_user1"))
    assertEquals(0L, rtdb("$alone/last_meeting_status"))
    assertEquals(listOf("Ana wants to meet you | Open the app to see the meeting"), sends("carlos"))
    // Carlos now sits below Duarte's proposal as a waiting row.
    listOf("Duarte would like to meet you", "Carlos").let { assertEquals(it, frg.namesOnce(it)) }
    assertEquals("Waiting for Carlos to confirm", frg.row("Carlos").findViewById<TextView>(R.id.title).text.toString())

    // As user2 my flag completes the pair and the status becomes 1; duarte is told to pick a place
    // and time.
    frg.tap("Duarte", R.id.confirmBtn); tick()
    assertEquals(1L, rtdb("$both/last_meeting_confirmed_by_user2"))
    assertEquals(1L, rtdb("$both/last_meeting_status"))
    assertEquals(listOf("Ana wants to meet you | You both want to meet. Pick a place and time."), sends("duarte"))
    listOf("Duarte", "Carlos").let { assertEquals(it, frg.namesOnce(it)) }
    // After five more seconds, the confirmed row's button reads "Plan the date".
    tick(5)
    assertEquals("Plan the date", frg.row("Duarte").findViewById<TextView>(R.id.confirmBtn)?.text?.toString())
  }

  @Test
  fun decliningAProposalSetsMyFlagTwoAndStatusThree() {
    World.seedUser("carlos", "Carlos")
    val id = match("carlos", me, mapOf("both_talked" to 1))
    val frg = openMeetings()
    // rejectBtn asks first; BUTTON_NEGATIVE of that dialog is what declines.
    frg.row("Carlos").findViewById<View>(R.id.rejectBtn).performClick(); World.settle(300)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); tick()
    assertEquals(2L, rtdb("$id/last_meeting_confirmed_by_user2"))
    assertEquals(0L, rtdb("$id/last_meeting_confirmed_by_user1"))
    assertEquals(3L, rtdb("$id/last_meeting_status"))
    // With the only match declined, the empty state shows.
    assertEquals(View.VISIBLE, frg.screen().rootEmpty.visibility)
  }

  @Test
  fun matchesThatGiveNoMeetingShowTheEmptyState() {
    World.seedUser("bruno", "Bruno", fields = mapOf("location_lat" to "52.52", "location_long" to "13.405"))
    World.seedUser("carlos", "Carlos", fields = mapOf("disabled" to 1))
    World.seedUser("duarte", "Duarte"); World.seedUser("eduardo", "Eduardo")
    match(me, "bruno", mapOf("both_talked" to 1))
    // carlos is disabled, so even a status-1 match gives no row.
    match(me, "carlos", mapOf("last_meeting_status" to 1))
    match(me, "duarte", talked1 = 1)
    // Status 3 is a declined meeting, which is left out.
    match("eduardo", me, mapOf("both_talked" to 1, "last_meeting_status" to 3))
    // No user document exists for fabio or gil, so these matches give no rows either.
    match(me, "fabio", mapOf("both_talked" to 1)); match(me, "gil") // no such users
    val screen = openMeetings().screen()
    World.settle(5000) { screen.rootEmpty.visibility == View.VISIBLE }
    // Once the empty state shows, the loading view is INVISIBLE.
    assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(screen.rootLoading, screen.rootEmpty).map { it.visibility })
  }

  @Test
  fun reloadAfterActivitiesChangedShowsTheMeetingsAgain() {
    World.seedUser("carlos", "Carlos")
    match(me, "carlos", mapOf("both_talked" to 1))
    val frg = openMeetings()
    // The flag is read on the next selection of the tab, so switching away and back triggers the
    // reload.
    prefs!!.activitiesChanged = true
    Values.tab.tabBar.selectedItemId = R.id.cards; World.settle(300)
    Values.tab.tabBar.selectedItemId = R.id.meetings; tick(2)
    assertEquals(listOf("Carlos would like to meet you"), frg.names(1))
    assertEquals(View.VISIBLE, frg.screen().rootFound.visibility)
  }

  /** Opens the confirmed meeting's sheet from its row and waits until both its times and places are filled. */
  private fun openSheet(frg: MeetingFrg, name: String): MeetingBsBinding {
    // A confirmed row's confirmBtn opens the sheet, which is then found by its tag.
    frg.row(name).findViewById<View>(R.id.confirmBtn).performClick(); World.settle(300)
    val sheet = tabs!!.get().supportFragmentManager.findFragmentByTag("MeetingBottomSheet")!!
    val bs = MeetingBsBinding.bind(sheet.requireView())
    // closeBtn turns visible once both times and places are filled.
    World.settle(8000) { bs.closeBtn.visibility == View.VISIBLE }
    return bs
  }

  @Test
  fun confirmedMeetingSuggestsThreeTimesAndPlacesForSharedInterestsAndSavesThem() {
    // bruno shares italian with me, and the two night slots.
    World.seedUser("bruno", "Bruno", interests = listOf("italian", "wine"), times = listOf("week_night", "weekend_night", "week_morning"))
    // My slots are week and weekend nights only, so every shared slot is a night one.
    times(me, "week_night", "weekend_night")
    val id = match("bruno", me, mapOf("both_talked" to 1, "last_meeting_status" to 1))
    val bs = openSheet(openMeetings(), "Bruno")
    // day(n) gives the full weekday name n days ahead in the default locale.
    val day = { n: Long -> LocalDate.now().plusDays(n).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()) }
    assertEquals("Suggested times", bs.timeLabel.text.toString())
    assertEquals(listOf("Tomorrow • Night", "${day(2)} • Night", "${day(3)} • Night"),
      listOf(bs.firstDateLabel, bs.secondDateLabel, bs.thirdDateLabel).map { it.text.toString() })
    // Pizza Rapido (3.6 stars) and Harbour Inn Grill (a hotel) are left out
    assertEquals("Suggested places", bs.placeLabel.text.toString())
    // Only one place passes, so the second label and buttons 2 to 5 are GONE.
    assertEquals("Trattoria Nonna Vela", bs.firstPlaceLabel.text.toString())
    assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE), listOf(bs.secondPlaceLabel, bs.place2Button,
      bs.place3Button, bs.place4Button, bs.place5Button).map { it.visibility })
    // The shared interest is stored on the match under interests.
    assertEquals(listOf("italian"), (rtdb("$id/interests") as Map<*, *>).values.toList())
    bs.place1Button.performClick()
    // A maps search link with the place name as query and the place id.
    val link = "https://www.google.com/maps/search/?api=1&query=Trattoria+Nonna+Vela&query_place_id=vm05"
    assertEquals(link, openedLink())
    // Opening the link also stores the place in places, with contacted false.
    assertEquals(mapOf("name" to "Trattoria Nonna Vela", "link" to link, "country" to "Portugal", "website" to "https://trattoria-nonna-vela.example",
      "phone" to "+351 21 555 0105", "city" to "Valmora", "interest" to "italian", "contacted" to false), waitForPlace("vm05"))
  }

  @Test
  fun confirmedMeetingSaysNoDatesAndNoPlacesWhenNothingFits() {
    World.seedUser("bruno", "Bruno", times = listOf("week_morning"), interests = listOf("korean"),
      fields = mapOf("location_lat" to "52.52", "location_long" to "13.405"))
    match(me, "bruno", mapOf("both_talked" to 1, "last_meeting_status" to 1))
    val bs = openSheet(openMeetings(), "Bruno")
    assertEquals("No times in common yet", bs.timeLabel.text.toString())
    assertEquals(View.GONE, bs.firstDateLabel.visibility)
    assertEquals("No places found nearby", bs.placeLabel.text.toString())
    assertEquals(View.GONE, bs.firstPlaceLabel.visibility)
  }

  @Test
  fun availabilityTogglesWriteMyTimesAndTheLastSlotCannotBeCleared() {
    val frg = openMeetings()
    // settings opens the availability sheet, found by its tag.
    frg.screen().settings.performClick(); World.settle(300)
    val sheet = tabs!!.get().supportFragmentManager.findFragmentByTag("AvailabilityBottomSheet")!!
    val av = AvailabilityBsBinding.bind(sheet.requireView())
    // The signed-up user starts with week dinner and weekend lunch on, week morning off.
    assertEquals(listOf(true, true, false), listOf(av.dinnerWeek, av.lunchWeekend, av.morningWeek).map { it.isChecked })
    // Reads the stored keys whose value is true.
    val stored = { World.await(DB.timesRef.document(me).get()).data!!.filterValues { it == true }.keys }
    av.morningWeek.performClick(); World.settle(300)
    assertEquals(setOf("week_dinner", "weekend_lunch", "week_morning"), stored())
    // The document holds all ten availability keys, true or false.
    assertEquals(10, World.await(DB.timesRef.document(me).get()).data!!.size)
    // Clearing dinner and lunch leaves week morning as the only slot.
    listOf<CheckBox>(av.dinnerWeek, av.lunchWeekend).forEach { it.performClick(); World.settle(300) }
    assertEquals(setOf("week_morning"), stored())
    // Clearing the last slot is refused: the stored set and timesCurrentUser.morning stay set, and
    // the sheet shows a message.
    av.morningWeek.performClick(); tick()
    assertEquals(setOf("week_morning"), stored())
    assertTrue(timesCurrentUser.morning)
    val texts = mutableListOf<String>()
    // Collects every TextView text under v, to find that message anywhere in the sheet's window.
    fun walk(v: View) { if (v is TextView) texts += v.text.toString(); if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
    walk((sheet as com.google.android.material.bottomsheet.BottomSheetDialogFragment).dialog!!.window!!.decorView)
    assertTrue(texts.toString(), "Please select at least one time" in texts)
  }

  @Test
  fun noMeetingsShowNearbyPlacesForMyInterestsCachedUntilActivitiesChange() {
    // coffee is my only active interest.
    World.await(DB.interestsRef.document(me).set(mapOf("coffee" to true, "italian" to false)))
    var frg = openMeetings()
    var screen = frg.screen()
    // Waits for the rated place names, which contain a star.
    World.settle(5000) { screen.place1Name.text.contains("⭐") }
    assertEquals(View.VISIBLE, screen.rootEmpty.visibility)
    // Two coffee places, each with its rating; the third row is GONE.
    assertEquals(listOf("Copper Kettle Café • 4.6 ⭐️", "Leaf & Steam Tea House • 4.4 ⭐️"), listOf(screen.place1Name, screen.place2Name).map { it.text.toString() })
    assertEquals("Rua do Carmo 3, Valmora", screen.place1Address.text.toString())
    assertEquals(View.GONE, screen.place3Container.visibility)
    screen.place1Container.performClick()
    // Café is percent-encoded in the query.
    assertEquals("https://www.google.com/maps/search/?api=1&query=Copper+Kettle+Caf%C3%A9&query_place_id=vm02", openedLink())
    assertEquals("Valmora", waitForPlace("vm02")!!["city"])
    // The places list is cached in prefs under placesNearby.
    assertTrue(prefs!!.preferences.getString("placesNearby", "")!!.contains("Copper Kettle Café"))

    // Interests change without activitiesChanged, so reopening shows the cached coffee places.
    World.await(DB.interestsRef.document(me).set(mapOf("coffee" to false, "italian" to true)))
    frg = openMeetings(); screen = frg.screen()
    assertEquals("Copper Kettle Café • 4.6 ⭐️", screen.place1Name.text.toString())

    // Setting the flag and reselecting the tab reloads for italian, giving one place, and clears
    // the flag.
    prefs!!.activitiesChanged = true
    Values.tab.tabBar.selectedItemId = R.id.cards; World.settle(300)
    Values.tab.tabBar.selectedItemId = R.id.meetings
    World.settle(5000) { frg.screen().place1Name.text.startsWith("Trattoria") }
    screen = frg.screen()
    assertEquals("Trattoria Nonna Vela • 4.7 ⭐️", screen.place1Name.text.toString())
    assertEquals(View.GONE, screen.place2Container.visibility)
    assertEquals(false, prefs!!.activitiesChanged)
  }
}
