/*
 * Drives the app's chat screens end to end under Robolectric for a signed-up user who has matches
 * with seeded profiles. It covers the Chats list, a single conversation, the match details page
 * and push handling. Each test seeds the Realtime Database and Firestore through the companion's
 * match and say helpers, then walks the UI through the step helpers (openChats, openChat, send,
 * chooseMedia, report, back). It reads back both the views and the stored values through rtdb and
 * doc. The fixed now, pushed into SystemClock in setUp, keeps relative labels such as yesterday
 * and the 48-hour countdown predictable.
 */
package com.alnotra.alnotra.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.fragments
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.FcmService
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.currentFragment
import com.giphy.sdk.ui.views.GifView
import com.google.apis.standin.GoogleApisServer
import com.google.firebase.Firebase
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.firestore.firestore
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration

/** Chats tab (J20), chat (J21), match details (J22) and push notifications (J37), two users with a match. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {
  /**
   * Uid returned by World.signedUpUser for the signed-in user; every match, message and report
   * path below is built from it.
   */
  private lateinit var me: String
  /**
   * Set only by openChats. openChat checks isInitialized before using it, and str and color read
   * it, so those helpers work only after a screen was opened.
   */
  private lateinit var tab: TabActivity
  /**
   * Read once when the instance is created, and JUnit builds a new instance for each test, so a
   * test's seeded times and its asserted labels share one reference instant.
   */
  private val now = System.currentTimeMillis()

  @Before fun setUp() {
    // Must come first so that data seeded by an earlier test cannot show up in this one.
    World.reset()
    // DateUtils reads Robolectric's clock, the app's Calendar the real one: put them together.
    SystemClock.setCurrentTimeMillis(now)
    // The returned uid is the sender and receiver id used in every match below.
    me = World.signedUpUser("Ana", gender = 1, interestedIn = 0)
    // These fields feed the details test: height 180 is shown as "180 cm", job, bio and lives_in
    // fill their rows, and verified makes the verified icon visible.
    World.seedUser("bruno", "bruno", fields = mapOf("bio" to "Cooks a lot", "job" to "Chef", "height" to 180,
      "verified" to 2, "lives_in" to "Brennholt"))
    // hide_distance is what makes carlos's details page show the distance_hidden text instead of
    // kilometres.
    World.seedUser("carlos", "carlos", fields = mapOf("hide_distance" to true, "language" to "pt"))
  }

  @Test
  fun matchesListShowsNewestFirstAndOpeningARowClearsItsUnread() {
    // dora is disabled, so her match must stay out of the list even though it is newer than
    // carlos's.
    World.seedUser("dora", "dora", fields = mapOf("disabled" to 1))
    // Bruno's match is 3 hours old, but the message at now - 1000 gives it the newest
    // last_message_at, so Bruno is first. The match sets unread to 1 and say adds 1, giving the
    // "2" asserted below.
    val mb = match(me, "bruno", now - 3 * HOUR)
    say(mb, "bruno", me, "Hello Ana", now - 1000)
    // Carlos's match has no message and is 30 hours old. A 48-hour countdown then has 18 hours
    // left, inside its last 23, so his chronometer is visible while Bruno's row, already written,
    // has it GONE.
    match("carlos", me, now - 30 * HOUR)
    match(me, "dora", now - HOUR)
    val rows = rows(openChats())
    assertEquals(listOf("Bruno", "Carlos"), rows.map { it.text(R.id.username) })
    // A match holding only the system message shows the congratulations string in its row, not the
    // stored last_message text.
    assertEquals(listOf("Hello Ana", str(R.string.congratulations)), rows.map { it.text(R.id.message) })
    // A message from today is labelled with its clock time in HH:mm form.
    assertEquals(SimpleDateFormat("HH:mm").format(now - 1000), rows[0].text(R.id.timeLabel))
    assertEquals("2", rows[0].text(R.id.unread))
    // Not written yet: the 48-hour countdown shows in its last 23 hours only
    assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.v<View>(R.id.chronometer).visibility })
    rows[0].v<View>(R.id.cell).performClick()
    // Opening the row resets my unread counter for that match; the settle waits for the stored 0
    // before the asserts.
    World.settle(2000) { rtdb("user-matches/$me/$mb/unread") == 0L }
    assertTrue(currentFragment is ChatLogFrg && currentFragment!!.isVisible)
    assertEquals(0L, rtdb("user-matches/$me/$mb/unread"))
    // Back on the list (fragments[1]), the read row's unread view is INVISIBLE rather than GONE.
    assertEquals(View.INVISIBLE, rows(fragments[1] as ChatFrg)[0].v<View>(R.id.unread).visibility)
  }

  @Test
  fun rowsShowPhotoGifAndSystemWordsTicksMeetingRingAndDay() {
    // eva's match gets no message, giving a third row with meeting status 0 and none of my
    // messages.
    World.seedUser("eva", "eva")
    val mb = match(me, "bruno", now - 5 * DAY)
    // Photo content is a download URL followed by Width and Height; the row shows only the photo
    // string for it.
    say(mb, me, "bruno", "https://firebasestorage.googleapis.com/v0/b/x/o/p.jpg?alt=media Width:40 Height:30", now - DAY, "photo")
    // Setting bruno's unread to 0 means he has read my photo, which gives its ticks the secondary
    // tint.
    DB.userMatchesRef("bruno").child("$mb/unread").setValue(0)
    DB.matchesRef(mb).child("last_meeting_status").setValue(1)
    val mc = match(me, "carlos", now - 5 * DAY)
    // carlos's unread stays at 2 (1 from the match, 1 from say), so the gif row's ticks stay gray.
    say(mc, me, "carlos", "Giphy ID: sgHighFive02 - Aspect ratio: 1.0", now - 3 * DAY + HOUR, "gif")
    DB.matchesRef(mc).child("last_meeting_status").setValue(3)
    // Matched at now - 4 DAY + HOUR with only the system message, so it sorts last.
    match(me, "eva", now - 4 * DAY + HOUR)
    val rows = rows(openChats())
    assertEquals(listOf(str(R.string.photo), str(R.string.gif), str(R.string.congratulations)), rows.map { it.text(R.id.message) })
    // now - DAY reads as yesterday, now - 3 DAY + HOUR as time_ago 3, and eva's match time as
    // time_ago 4.
    assertEquals(listOf(str(R.string.yesterday), tab.getString(R.string.time_ago, 3), tab.getString(R.string.time_ago, 4)),
      rows.map { it.text(R.id.timeLabel) })
    // Ticks on my messages: coloured once the other has read them
    val ticks = rows.map { it.v<View>(R.id.ticks) }
    // eva's row has no message of mine, so its ticks are INVISIBLE.
    assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), ticks.map { it.visibility })
    assertEquals(color(R.color.secondary), ticks[0].backgroundTintList!!.defaultColor)
    assertEquals(color(R.color.gray), ticks[1].backgroundTintList!!.defaultColor)
    // Meeting ring: 1 confirmed, 3 declined, 0 none yet
    assertEquals(listOf(R.drawable.circle_border_primary, R.drawable.circle_border_error, R.drawable.circle_border_secondary)
      .map { ContextCompat.getDrawable(tab, it)!!.constantState }, rows.map { it.v<View>(R.id.profileImage).background.constantState })
  }

  @Test
  fun likedYouTeaserCountsPeopleNotYetAnswered() {
    // Both dora and eva appear in my likedBy document, but eva already has an entry in my likes,
    // so only dora counts as unanswered and the singular person_liked text shows.
    World.seedUser("dora", "dora"); World.seedUser("eva", "eva")
    Firebase.firestore.collection("likedBy").document(me).set(mapOf("dora" to true, "eva" to true))
    DB.userLikesRef(me).child("eva").setValue(0)
    val chats = openChats()
    // With no matches yet, the empty state is shown together with the teaser.
    assertEquals(View.VISIBLE, chats.chats.rootEmpty.visibility)
    assertEquals(View.VISIBLE, chats.chats.person1.visibility)
    assertEquals(str(R.string.person_liked), chats.chats.peopleLabel.text)
    // A match arrives while the list is open: the list and its teaser
    match("bruno", me, now)
    // The new row arrives through the list's live listener, without reopening the tab.
    World.settle(2000) { chats.chats.peopleLabelFound.visibility == View.VISIBLE }
    assertEquals(listOf("Bruno"), rows(chats).map { it.text(R.id.username) })
    // Once a match is present, the teaser moves to peopleLabelFound and uses the person_liked_more
    // string.
    assertEquals(str(R.string.person_liked_more), chats.chats.peopleLabelFound.text)
  }

  @Test
  fun chatShowsTheLast25MessagesAndOlderOnesAtTheTop() {
    val mb = match(me, "bruno", now - DAY)
    // 29 messages one second apart plus the system message make 30 items, but only the newest 25,
    // m5 to m29, load at first.
    for (i in 1..29) say(mb, "bruno", me, "m$i", now - DAY + i * 1000)
    val log = openChat("Bruno")
    assertEquals(25, log.items.size)
    assertEquals("m29", messages(log).last())
    val rv = log.requireView().v<RecyclerView>(R.id.recycler_view_chatlog)
    // Scrolling to the top is what asks for the older page.
    rv.smoothScrollToPosition(0)
    // Advances the main looper 3 s so the smooth scroll finishes before waiting for the older
    // items.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    World.settle(2000) { log.items.size == 30 }
    assertEquals(30, log.items.size)
    val shown = messages(log).filter { it.startsWith("m") }
    // Checks that whatever run of messages is on screen is consecutive: each shown number equals
    // the first one plus its index, so the inserted older page neither duplicated nor skipped a
    // message.
    assertEquals(shown.indices.map { "m${shown[0].drop(1).toInt() + it}" }, shown)
    rv.scrollToPosition(0); World.settle(300)
    // The system message is the oldest item, so it sits above m1.
    assertEquals(listOf(str(R.string.congratulations), "m1", "m2"), messages(log).take(3))
  }

  @Test
  fun sendingTextUpdatesTheMatchForBothAndNotifiesTheOther() {
    // carlos is matched later than bruno; bruno has already written, carlos has not.
    val mc = match(me, "carlos", now - HOUR)
    val mb = match(me, "bruno", now - 2 * HOUR)
    say(mb, "bruno", me, "Hello Ana", now - 2 * HOUR + 1000)
    var log = openChat("Carlos")
    send(log, "Hi Carlos")
    // Sending clears the input box.
    assertEquals("", log.requireView().v<EditText>(R.id.edit_message).text.toString())
    assertEquals("Hi Carlos", messages(log).last())
    assertEquals(mapOf("last_message" to "Hi Carlos", "last_message_sent_by" to me),
      (rtdb("matches/$mc") as Map<*, *>).filterKeys { it == "last_message" || it == "last_message_sent_by" })
    // carlos's unread goes from the match's 1 to 2. My talked becomes 1, but both_talked stays 0
    // because carlos has not written.
    assertEquals(2L, rtdb("user-matches/carlos/$mc/unread"))
    assertEquals(1L, rtdb("user-matches/$me/$mc/talked"))
    assertEquals(0L, rtdb("matches/$mc/both_talked"))
    // Messages are keyed by send time, so the map's last value is taken as the message just sent.
    val sent = (rtdb("messages/$mc") as Map<*, *>).values.last() as Map<*, *>
    assertEquals(listOf("Hi Carlos", me), listOf(sent["content"], sent["sender"]))
    // The notification is looked up by carlos's token; exactly one send is expected, titled with
    // my name.
    assertTrue(World.settle(3000) { GoogleApisServer.fcmSends("token-carlos").isNotEmpty() })
    GoogleApisServer.fcmSends("token-carlos").single().let { assertEquals(listOf("Ana", "New message"), listOf(it.title, it.body)) }
    // Bruno has written already: now both have
    back(log)
    log = openChat("Bruno")
    send(log, "Hi Bruno")
    // bruno had already written, so my first message sets both_talked to 1.
    assertEquals(1L, rtdb("matches/$mb/both_talked"))
    back(log)
    val rows = rows(fragments[1] as ChatFrg)
    // The list is ordered by newest message, so the Bruno chat written last comes first, with
    // ticks on my own message.
    assertEquals(listOf("Hi Bruno", "Hi Carlos"), rows.map { it.text(R.id.message) })
    assertEquals(View.VISIBLE, rows[0].v<View>(R.id.ticks).visibility)
  }

  @Test
  fun photosFromGalleryAndCameraAreUploadedAndShownTheFirstEarnsTokens() {
    val mb = match(me, "bruno", now - HOUR)
    val log = openChat("Bruno")
    // BUTTON_POSITIVE of the media dialog starts the gallery pick; its result is fed back through
    // the activity's shadow.
    chooseMedia(log, AlertDialog.BUTTON_POSITIVE)
    val pick = shadowOf(tab).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
    // The picked file is the 40×30 JPEG written by jpeg().
    shadowOf(tab).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg(File(tab.cacheDir, "p.jpg")))))
    World.settle(3000) { log.items.size == 2 }
    val photo = (rtdb("messages/$mb") as Map<*, *>).values.last() as Map<*, *>
    assertEquals("photo", photo["type"])
    // Exactly one object is in storage, under message_photos/<match id>/photo_.
    val path = FirebaseStorage.getInstance().files.keys.single()
    assertTrue(path.startsWith("message_photos/$mb/photo_"))
    // The stored size is 500×375: the 40×30 picture scaled to a width of 500 keeps its 4:3 ratio.
    assertTrue((photo["content"] as String).matches(Regex("https://firebasestorage\\.googleapis\\.com/\\S+ Width:500 Height:375")))
    assertTrue(lastRow(log).findViewById<ImageView>(R.id.picture) != null)
    // After the first chat photo my tokens read 3 and photoChat is true in my tokens document.
    assertEquals(3L, (doc("users", me)["tokens"] as Number).toLong())
    assertEquals(true, doc("tokens", me)["photoChat"])
    // The camera writes into the app's Pictures folder through its FileProvider
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    chooseMedia(log, AlertDialog.BUTTON_NEUTRAL)
    val shot = shadowOf(tab).nextStartedActivityForResult.intent
    // The output Uri points at the app's own FileProvider authority.
    assertTrue(shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.toString().startsWith("content://${tab.packageName}.provider/"))
    // The capture is simulated by writing a JPEG into the single file the app created in its
    // Pictures folder before the result arrives.
    jpeg(tab.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single())
    shadowOf(tab).receiveResult(shot, Activity.RESULT_OK, null)
    World.settle(3000) { log.items.size == 3 }
    // Two stored objects now, one per photo.
    assertEquals(2, FirebaseStorage.getInstance().files.size)
    assertTrue(lastRow(log).findViewById<ImageView>(R.id.picture) != null)
    // Tokens are still 3 after the second photo.
    assertEquals(3L, (doc("users", me)["tokens"] as Number).toLong())
  }

  @Test
  fun gifFromGiphyIsSentAndShown() {
    val mb = match(me, "bruno", now - HOUR)
    val log = openChat("Bruno")
    // BUTTON_NEGATIVE opens the gif picker dialog; views() flattens its window to find the GifView
    // items.
    chooseMedia(log, AlertDialog.BUTTON_NEGATIVE)
    val gifs = views((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView).filterIsInstance<GifView>()
    // Picks the second gif shown in the dialog.
    gifs[1].performClick()
    World.settle(2000) { log.items.size == 2 }
    val sent = (rtdb("messages/$mb") as Map<*, *>).values.last() as Map<*, *>
    // A gif message stores its Giphy ID and aspect ratio as content and "gif" as type.
    assertEquals(listOf("Giphy ID: sgHighFive02 - Aspect ratio: 1.0", "gif"), listOf(sent["content"], sent["type"]))
    // The chat row shows the gif's title text.
    assertEquals("High five", lastRow(log).v<TextView>(R.id.gif).text.toString())
    back(log)
    // The list row shows the gif string rather than the stored content.
    assertEquals(str(R.string.gif), rows(fragments[1] as ChatFrg)[0].text(R.id.message))
  }

  @Test
  fun reportingKeepsTheMatchUnlessBlockedAndNotInterestedUnmatches() {
    val mb = match(me, "bruno", now - HOUR)
    val mc = match(me, "carlos", now - 2 * HOUR)
    var log = openChat("Bruno")
    // Reason item 3 opens a second list, and its item 1 stores "Spam" but keeps the match, so the
    // chat stays open.
    report(log, 3); pickItem(1)
    assertEquals("Spam", rtdb("reports/$me/bruno/reason"))
    assertTrue(log.isVisible)
    // Reason item 0, then item 0, stores "Inappropriate messages" and also deletes the match, its
    // messages and both user-matches entries.
    report(log, 0); pickItem(0)
    assertEquals("Inappropriate messages", rtdb("reports/$me/bruno/reason"))
    assertEquals(listOf(null, null, null, null), listOf("matches/$mb", "messages/$mb", "user-matches/$me/$mb", "user-matches/bruno/$mb").map { rtdb(it) })
    // After the deletion the app returns to the list, which now holds only Carlos.
    World.settle()
    assertTrue(fragments[1].isVisible)
    assertEquals(listOf("Carlos"), rows(fragments[1] as ChatFrg).map { it.text(R.id.username) })
    log = openChat("Carlos")
    // Reason item 4 asks no second question, stores no report, and still removes the match and
    // both user-matches entries.
    report(log, 4)
    assertNull(rtdb("reports/$me/carlos"))
    assertEquals(listOf(null, null, null), listOf("matches/$mc", "user-matches/$me/$mc", "user-matches/carlos/$mc").map { rtdb(it) })
    World.settle()
    // With no matches left, the list shows its empty state.
    assertEquals(View.VISIBLE, (fragments[1] as ChatFrg).chats.rootEmpty.visibility)
  }

  @Test
  fun backReturnsToTheListMarksTheChatReadAndStopsListening() {
    val mb = match(me, "bruno", now - HOUR)
    val log = openChat("Bruno")
    // Written while the chat is open: the live listener adds it, making 2 items.
    say(mb, "bruno", me, "Are you there?", now)
    World.settle(2000) { log.items.size == 2 }
    assertEquals("Are you there?", messages(log).last())
    back(log)
    assertTrue(fragments[1].isVisible && !log.isVisible)
    assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.tabBar).visibility)
    // Leaving the chat resets my unread to 0.
    assertEquals(0L, rtdb("user-matches/$me/$mb/unread"))
    // A message after leaving must not reach the closed chat, whose items stay at 2, while the
    // list row counts it as 1 unread.
    say(mb, "bruno", me, "Hello?", now + 1000)
    World.settle()
    assertEquals(2, log.items.size)
    assertEquals("1", rows(fragments[1] as ChatFrg)[0].text(R.id.unread))
  }

  @Test
  fun detailsShowTheMatchProfileAndShareIt() {
    match(me, "bruno", now - HOUR)
    val details = openDetails(openChat("Bruno"))
    // Title is name and age; the age comes from the seeded profile.
    assertEquals("Bruno • 30", details.text(R.id.titleLabel))
    assertEquals(View.VISIBLE, details.v<View>(R.id.verifiedIcon).visibility)
    assertEquals("180 cm", details.text(R.id.heightText))
    // The distance row joins the city with kms_away, here for 1 km.
    assertEquals("Valmora •  " + tab.getString(R.string.kms_away, 1), details.text(R.id.distanceText))
    assertEquals(listOf("Brennholt", "Chef", "Cooks a lot", "coffee, italian"),
      listOf(R.id.locationText, R.id.jobText, R.id.bioText, R.id.interestsLabel).map { details.text(it) })
    details.v<View>(R.id.btnShare).performClick()
    World.settle(500)
    // The chooser start may be recorded on the application or on the activity, so both are
    // checked.
    val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(tab).nextStartedActivity
    // The share text sits inside the chooser's wrapped EXTRA_INTENT.
    val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    assertTrue(text.contains("Bruno, 30 years old"))
  }

  @Test
  fun detailsHideTheDistanceAndEmptyFields() {
    match(me, "carlos", now - HOUR)
    val details = openDetails(openChat("Carlos"))
    assertEquals(str(R.string.distance_hidden), details.text(R.id.distanceText))
    // carlos has no height, lives_in, job or bio and is not verified, so all five views are GONE.
    assertEquals(List(5) { View.GONE },
      listOf(R.id.heightContainer, R.id.locationContainer, R.id.jobContainer, R.id.bioContainer, R.id.verifiedIcon)
        .map { details.v<View>(it).visibility })
  }

  @Test
  fun theChatsBadgeShowsTheUnreadChatsOnlyWhileThereAreAnyAndFcmStoresANewToken() {
    val mb = match(me, "bruno", now - HOUR)
    val mc = match(me, "carlos", now - HOUR)
    // Both chats start read, so no badge shows.
    for (m in listOf(mb, mc)) DB.userMatchesRef(me).child("$m/unread").setValue(0)
    openChats()
    assertNull(badge())
    // One message in each chat gives unread 1 per chat.
    say(mb, "bruno", me, "Hi", now); say(mc, "carlos", me, "Hi", now)
    // The badge is refreshed on each push here; onMessageReceived with an empty message is enough
    // to trigger it.
    val service = Robolectric.setupService(FcmService::class.java)
    fun push() { service.onMessageReceived(RemoteMessage(Bundle())); World.settle(500) }
    push()
    assertEquals(2, badge())
    // Opening and leaving a chat marks it read, taking that chat off the count.
    back(openChat("Bruno"))
    assertEquals(1, badge())
    back(openChat("Carlos"))
    assertNull(badge())
    say(mb, "bruno", me, "Still there?", now + 1000)
    push()
    assertEquals(1, badge())
    DB.userMatchesRef(me).child("$mb/unread").setValue(0) // read on another device
    push()
    assertNull(badge())
    // A new token is written to my users document as fcmToken.
    service.onNewToken("token-new")
    assertEquals("token-new", doc("users", me)["fcmToken"])
  }

  // ---- the user's steps ----

  private fun openTabs(): TabActivity {
    // MainActivity runs its start-up and then starts TabActivity, which World.follow picks up.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Waits until every tab fragment is added before any of them is used.
    return World.follow(main, TabActivity::class.java).get().also { World.settle(3000) { fragments.all { f -> f.isAdded } } }
  }

  private fun openChats(): ChatFrg {
    tab = openTabs()
    tab.findViewById<View>(R.id.chats).performClick()
    val chats = fragments[1] as ChatFrg
    // Ready only when items have loaded, each item has a laid-out row and every row shows a name;
    // before that, rows() could miss rows or read blank ones.
    World.settle(2000) { chats.items.isNotEmpty() && chats.items.size == chats.chats.recyclerViewChat.childCount && rows(chats).all { it.text(R.id.username).isNotEmpty() } }
    return chats
  }

  private fun openChat(name: String): ChatLogFrg {
    // Opens the tabs when no screen was opened yet or when the list is hidden behind a chat.
    if (!::tab.isInitialized || !fragments[1].isVisible) openChats()
    rows(fragments[1] as ChatFrg).first { it.text(R.id.username) == name }.v<View>(R.id.cell).performClick()
    World.settle(1500)
    // The click must have made the chat log the current fragment, or the cast fails.
    return currentFragment as ChatLogFrg
  }

  private fun openDetails(log: ChatLogFrg): View {
    log.requireView().v<View>(R.id.name).performClick()
    World.settle(1000)
    // Takes the most recently added DetailsFrg in the manager.
    return tab.supportFragmentManager.fragments.filterIsInstance<DetailsFrg>().last().requireView()
  }

  private fun send(log: ChatLogFrg, text: String) {
    log.requireView().v<EditText>(R.id.edit_message).setText(text)
    log.requireView().v<View>(R.id.btnSend).performClick()
    World.settle(1000)
  }

  private fun back(log: ChatLogFrg) { log.requireView().v<View>(R.id.back).performClick(); World.settle(1000) }

  private fun chooseMedia(log: ChatLogFrg, button: Int) {
    // btnPhoto opens a dialog whose three buttons choose gallery, gif or camera.
    log.requireView().v<View>(R.id.btnPhoto).performClick(); World.settle(300)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick(); World.settle(500)
  }

  /**
   * reason is the position of the item in the reasons list.
   */
  private fun report(log: ChatLogFrg, reason: Int) {
    log.requireView().v<View>(R.id.btnReport).performClick(); World.settle(300)
    pickItem(reason)
  }

  private fun pickItem(i: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, i, i.toLong()) }
    World.settle(500)
  }

  // ---- what the screen shows and the stand-ins hold ----

  private fun rows(chats: ChatFrg) = chats.chats.recyclerViewChat.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

  /**
   * Only rows with a messageText view are collected, so photo and gif rows are left out.
   */
  private fun messages(log: ChatLogFrg) = log.requireView().v<RecyclerView>(R.id.recycler_view_chatlog)
    .let { rv -> (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.messageText)?.text?.toString() } }

  /**
   * The bottom row currently laid out in the chat list.
   */
  private fun lastRow(log: ChatLogFrg) = log.requireView().v<RecyclerView>(R.id.recycler_view_chatlog).let { it.getChildAt(it.childCount - 1) }

  /** The number on the Chats badge, or null while no badge shows. */
  private fun badge() = Values.tab.tabBar.getBadge(R.id.chats)?.takeIf { it.isVisible }?.number

  /**
   * Both str and color need tab, so they run after a screen was opened.
   */
  private fun str(id: Int) = tab.getString(id)
  private fun color(id: Int) = ContextCompat.getColor(tab, id)

  companion object {
    // One hour in milliseconds; DAY is 86,400,000.
    const val HOUR = 3600_000L
    const val DAY = 24 * HOUR

    // The !! fails the test at once on an id missing from the view.
    fun <T : View> View.v(id: Int): T = findViewById(id)!!
    fun View.text(id: Int) = v<TextView>(id).text.toString()

    // Depth-first list of root and every descendant view.
    fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    // Reads the task's result without awaiting it, so the Realtime Database get() must already be
    // complete; a missing path gives null.
    fun rtdb(path: String): Any? = FirebaseDatabase.getInstance().reference.child(path).get().result.value
    // The !! requires the document to exist.
    fun doc(coll: String, id: String) = Firebase.firestore.collection(coll).document(id).get().result.data!!

    // Writes a 40×30 blue JPEG at quality 90 into file and returns that same file.
    fun jpeg(file: File) = file.also { f ->
      f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** A match of [a] (who liked back) and [b] made at [at], as LikedByRecycler.createMatch writes it. */
    fun match(a: String, b: String, at: Long): String {
      // The match id is the two uids joined by an underscore, a first.
      val m = "${a}_$b"
      DB.matchesRef(m).setValue(mapOf("user1" to a, "user2" to b, "match_date" to at, "both_talked" to 0,
        "last_meeting_status" to 0, "last_meeting_confirmed_by_user1" to 0, "last_meeting_confirmed_by_user2" to 0,
        "last_message" to "It's a match! Say hello.", "last_message_at" to at))
      // Both sides start with unread 1 and talked 0, which is why a fresh match shows 1 unread.
      for (u in listOf(a, b)) DB.userMatchesRef(u).child(m).updateChildren(mapOf("unread" to 1L, "talked" to 0L, "last_message_at" to at))
      // Likes are recorded in both directions with value 1.
      DB.userLikesRef(a).updateChildren(mapOf(b to 1)); DB.userLikesRef(b).updateChildren(mapOf(a to 1))
      // Messages are keyed by the timestamp string, so two writes with the same at in one match
      // overwrite each other.
      DB.messagesRef(m).child(at.toString()).setValue(mapOf("content" to "It's a match! Say hello.", "sent_at" to at, "sender" to "system"))
      return m
    }

    /** A message [from] sent to [to] at [at], written as ChatLogFrg.sendMessage writes it. */
    fun say(m: String, from: String, to: String, text: String, at: Long, type: String? = null) {
      DB.matchesRef(m).updateChildren(mapOf("last_message" to text, "last_message_at" to at, "last_message_sent_by" to from))
      // Only the receiver's unread grows, through a server-side increment.
      DB.userMatchesRef(to).child(m).updateChildren(mapOf("unread" to ServerValue.increment(1L), "last_message_at" to at))
      // Marks the sender as having talked in this match.
      DB.userMatchesRef(from).child(m).updateChildren(mapOf("last_message_at" to at, "talked" to 1))
      // type is added only when given, so plain text messages carry no type key.
      DB.messagesRef(m).child(at.toString()).setValue(mapOf("content" to text, "sent_at" to at, "sender" to from) + listOfNotNull(type?.let { "type" to it }))
    }
  }
}
