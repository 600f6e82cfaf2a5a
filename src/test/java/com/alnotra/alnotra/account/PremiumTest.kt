/*
 * Tests the premium parts of the Account tab: the liked-by and disliked lists, matching from them,
 * and buying premium from those lists or from Preferences. Shared helpers, also used by
 * PreferencesTest, open the tab, tap and wait, read snackbars, and read Firestore documents and
 * Realtime Database paths through World.await. PaidBilling plays a billing client that answers
 * synchronously on the calling thread. payWith swaps it into a fragment's private billingClient by
 * reflection and makes the fragment query products again. Screens not given payWith keep their own
 * billing, and the tests expect fallback prices and the payments-unavailable snackbar from them.
 */
package com.alnotra.alnotra.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alnotra.alnotra.MainActivity
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.World
import com.alnotra.alnotra.account.preferences.EditPreferencesBottomSheet
import com.alnotra.alnotra.account.preferences.PreferencesFrg
import com.alnotra.alnotra.card.CardFrg
import com.alnotra.alnotra.utils.currentUser
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import com.google.apis.standin.GoogleApisServer
import com.google.firebase.Firebase
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.firestore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app for the signed-up user (prefs) and opens the Account tab. */
internal fun openAccountTab(): TabActivity {
  val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  // MainActivity sends the user remembered in prefs on to TabActivity, and follow builds that
  // started activity.
  val tabs = World.follow(main, TabActivity::class.java).get()
  val bar = tabs.findViewById<BottomNavigationView>(R.id.tabBar)
  // Waits up to 8 s for the tab bar to show; if it never does, settle returns false without
  // failing, and the tab is selected anyway.
  World.settle(8000) { bar.visibility == View.VISIBLE }
  bar.selectedItemId = R.id.account
  World.settle(300)
  return tabs
}

/**
 * Takes the last attached fragment of that type, so the newest screen wins; with none attached,
 * last() throws NoSuchElementException.
 */
internal inline fun <reified T : Fragment> TabActivity.shown(): T = supportFragmentManager.fragments.filterIsInstance<T>().last()
/**
 * performClick runs the listener at once, and the 300 ms settle lets the writes it starts land
 * before anything is asserted.
 */
internal fun Fragment.tap(id: Int) { requireView().findViewById<View>(id).performClick(); World.settle(300) }
internal fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
internal fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE
/**
 * If the read has not completed within World.await's 3 s, reading its result throws.
 */
internal fun doc(coll: String, id: String) = World.await(Firebase.firestore.collection(coll).document(id).get())
/**
 * value is null when nothing is stored at the path, which the tests use to show that no match was
 * made.
 */
internal fun rtdb(path: String) = World.await(FirebaseDatabase.getInstance().reference.child(path).get()).value
internal fun put(path: String, value: Any) = World.await(FirebaseDatabase.getInstance().reference.child(path).setValue(value))

/**
 * The text of the snackbar on screen (after its show animation), or null; then lets it time out, since Material holds
 * a snackbar asked for while another shows only weakly and a garbage collection in between drops it unseen.
 */
internal fun Activity.snack(): String? {
  // One second of idling lets the show animation run, so the snackbar's text view is in the
  // hierarchy.
  shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
  val found = mutableListOf<TextView>()
  // Walks the whole decor view depth-first and collects every snackbar text view; the last one
  // found is returned.
  fun walk(v: View) { if (v.id == com.google.android.material.R.id.snackbar_text) found += v as TextView
    if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
  walk(window.decorView)
  shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
  return found.lastOrNull()?.text?.toString()
}

/** The liked-by or disliked list's rows, laid out, as (name, like button). */
internal fun Fragment.rows(): List<Pair<String, View>> {
  // Any fragment other than LikedByFrg is taken to hold the disliked list.
  val rv = requireView().findViewById<RecyclerView>(if (this is LikedByFrg) R.id.recycler_view_liked_by else R.id.recycler_view_disliked)
  // A forced 1080 × 4000 layout makes the RecyclerView bind rows into child views; only rows that
  // fit in that height become children and are returned.
  rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
  rv.layout(0, 0, 1080, 4000)
  return (0 until rv.childCount).map { rv.getChildAt(it) }
    .map { it.findViewById<TextView>(R.id.username).text.toString() to it.findViewById<View>(R.id.likeBtn)!! }
}

/**
 * Always likes the top row, so after a like removes it, the next call reaches the row below.
 */
internal fun Fragment.likeFirst() { rows()[0].second.performClick(); World.settle(500) }
/**
 * Read in the order monthly, yearly, lifetime, the order of the expected lists in the tests.
 */
internal fun Fragment.prices() = listOf(R.id.monthlyPrice, R.id.yearlyPrice, R.id.lifetimePrice).map { text(it) }

/**
 * Play as a paying user meets it, for tests only: the three products are on sale, each purchase is paid and
 * [ack] is Play's answer to the app's acknowledgement; with [owned] the user holds a purchase already.
 */
class PaidBilling(private val paid: PurchasesUpdatedListener, var ack: Int, private val owned: Boolean) : BillingClient() {
  /**
   * A single purchase is reused for every flow; purchaseState 1 is Play's purchased state.
   */
  private val purchase = Purchase("""{"purchaseToken":"paid-1","purchaseState":1}""", "signature")
  /**
   * Products are served once, and every later query gets an empty product list.
   */
  private var served = false
  private fun result(code: Int = OK) = BillingResult.newBuilder().setResponseCode(code).build()
  /**
   * ProductDetails is built from JSON through its declared String constructor, opened by
   * reflection.
   */
  private fun product(json: String) = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
    .apply { isAccessible = true }.newInstance(json)
  /**
   * Each subscription has one base plan whose one offer has a single pricing phase with the
   * formatted price, e.g. subs("monthly", "3,49 €").
   */
  private fun subs(id: String, price: String) = product("""{"productId":"$id","type":"subs","title":"$id","name":"$id",
    "subscriptionOfferDetails":[{"basePlanId":"$id","offerIdToken":"offer-$id","pricingPhases":[{"formattedPrice":"$price"}]}]}""")
  /**
   * Reports a finished setup with OK right away, on the calling thread.
   */
  override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result())
  /**
   * Returns lifetime_premium as an in-app product and monthly and yearly as subscriptions, with
   * the prices the tests later read back.
   */
  override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
    listener.onProductDetailsResponse(result(), QueryProductDetailsResult.create(if (served) emptyList() else listOf(
      product("""{"productId":"lifetime_premium","type":"inapp","title":"l","name":"l","oneTimePurchaseOfferDetails":{"formattedPrice":"49,99 €"}}"""),
      subs("monthly", "3,49 €"), subs("yearly", "24,99 €")).also { served = true }, emptyList()))
  /**
   * Shows no UI: the screen's listener hears the paid purchase before launchBillingFlow returns
   * OK.
   */
  override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
    paid.onPurchasesUpdated(result(), listOf(purchase))
    return result()
  }
  /**
   * Answers with ack as the response code, so a test can fail the acknowledgement with ERROR and
   * later let it pass with OK.
   */
  override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
    listener.onAcknowledgePurchaseResponse(result(ack))
  override fun isReady() = true
  override fun getConnectionState() = ConnectionState.CONNECTED
  override fun endConnection() {}
  override fun isFeatureSupported(feature: String) = TODO()
  override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = TODO()
  override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = TODO()
  override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = TODO()
  override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = TODO()
  override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
  override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
  override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
  override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
  override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
  /**
   * With owned set, the same paid purchase is reported as already held; otherwise no purchases are
   * returned.
   */
  override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) =
    l.onQueryPurchasesResponse(result(), if (owned) listOf(purchase) else emptyList())
}

/**
 * Puts [PaidBilling] where the screen keeps its billing client and lets the screen query its products again (on the
 * cards screen, with [owned], that restores premium: without Play, the cards screen takes premium away).
 */
internal fun Fragment.payWith(ack: Int = OK, owned: Boolean = false): PaidBilling {
  // getDeclaredField reads only members declared on the concrete fragment class, so each screen
  // passed in must itself declare purchasesUpdatedListener, billingClient and checkProducts.
  fun field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }
  // Purchases from PaidBilling go to the fragment's own listener, as a real client would deliver
  // them.
  val billing = PaidBilling(field("purchasesUpdatedListener").get(this) as PurchasesUpdatedListener, ack, owned)
  field("billingClient").set(this, billing)
  // Invoking checkProducts makes the screen query its products again, now through PaidBilling,
  // which answers at once.
  javaClass.getDeclaredMethod("checkProducts").apply { isAccessible = true }.invoke(this)
  return billing
}

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
  @Before fun setUp() = World.reset()

  /**
   * Every test's own user is Max, signed up with the premium flag and likedBy counter set
   * explicitly.
   */
  private fun me(premium: Int, likedBy: Int = 0) = World.signedUpUser("Max", fields = mapOf("premium" to premium, "likedBy" to likedBy))

  /** Others who liked [me]: their users/ documents (fields over a signed-up woman's) and likedBy/{me}. */
  private fun likers(me: String, vararg people: Pair<String, Map<String, Any>>) {
    // Each liker is a signed-up woman with a fixed birthdate; the given map overrides any field,
    // e.g. username or hidden.
    people.forEach { (uid, f) -> World.await(Firebase.firestore.collection("users").document(uid).set(mapOf("uid" to uid,
      "username" to uid, "gender" to 1, "birthdate" to 700000000L, "signup_status" to 5, "disabled" to 0, "hidden" to 0, "language" to "en",
      "fcmToken" to "token-$uid") + f)) }
    // likedBy/{me} maps each liker's uid to true.
    World.await(Firebase.firestore.collection("likedBy").document(me).set(people.associate { it.first to true }))
  }

  /**
   * A match is keyed me_other with me as user1. Both sides get one unread entry, the conversation
   * opens with one system message, other's likedBy gains me, and other's token is sent a "New
   * match!" push.
   */
  private fun assertMatched(me: String, other: String) {
    val match = rtdb("matches/${me}_$other") as Map<*, *>
    assertEquals(listOf(me, other), listOf(match["user1"], match["user2"]))
    assertEquals(1L, (rtdb("user-matches/$other/${me}_$other") as Map<*, *>)["unread"])
    assertEquals(1L, (rtdb("user-matches/$me/${me}_$other") as Map<*, *>)["unread"])
    assertEquals("system", ((rtdb("messages/${me}_$other") as Map<*, *>).values.single() as Map<*, *>)["sender"])
    assertEquals(true, doc("likedBy", other).getBoolean(me))
    World.settle(3000) { GoogleApisServer.fcmSends("token-$other").isNotEmpty() }
    assertEquals("New match!", GoogleApisServer.fcmSends("token-$other").single().title)
  }

  @Test
  fun likedByListsLikersByPreferenceInPagesAndLikingBackMatches() {
    val me = me(premium = 1, likedBy = 3)
    // 147 uids m000 to m146, each gender 0, while Max by default is interested in women.
    val men = (0 until 147).map { "m%03d".format(it) to mapOf<String, Any>("gender" to 0) }.toTypedArray()
    // first page of 150: ana, 147 men, cleo (already swiped), eva (incognito); second page: bea, fay (hidden), gia
    likers(me, "ana" to emptyMap(), *men, "cleo" to emptyMap(), "eva" to mapOf("incognito" to true),
      "bea" to emptyMap(), "fay" to mapOf("hidden" to 1), "gia" to emptyMap())
    put("user-likes/$me/cleo", 0)
    val tabs = openAccountTab()
    // Premium is restored on the cards screen before the liked-by list is opened.
    tabs.shown<CardFrg>().payWith(owned = true)
    tabs.shown<AccountFrg>().tap(R.id.likedByBtn)
    val likedBy = tabs.shown<LikedByFrg>()
    // Both pages are read, and only ana, bea and gia pass the filters; the men, cleo, incognito
    // eva and hidden fay are left out.
    World.settle(5000) { likedBy.rows().size == 3 }
    val names = likedBy.rows().map { it.first }
    assertEquals(setOf("Ana", "Bea", "Gia"), names.toSet())

    // Two likes of the top row like the first two names shown; the third remains.
    likedBy.likeFirst(); likedBy.likeFirst()
    assertEquals(listOf(names[2]), likedBy.rows().map { it.first })
    val (first, second) = names.take(2).map { it.lowercase() }
    assertEquals(1L, rtdb("user-likes/$me/$first")); assertEquals(1L, rtdb("user-likes/$me/$second"))
    assertMatched(me, first); assertMatched(me, second)
    // The first liker's likedBy counter reads 1 after the like, while the liker documents are
    // seeded with no counter.
    assertEquals(1L, doc("users", first).get("likedBy", Long::class.java))
    // The match sets the match1 token flag for both users.
    assertEquals(true, doc("tokens", me).getBoolean("match1"))
    assertEquals(true, doc("tokens", first).getBoolean("match1"))

    // Liking the last row empties the list, and the screen goes back to Account with the tab bar
    // showing.
    likedBy.likeFirst()
    assertTrue(tabs.shown<AccountFrg>().isVisible)
    assertEquals(View.VISIBLE, tabs.findViewById<View>(R.id.tabBar).visibility)
  }

  @Test
  fun likingTheLowerOfTwoLikersWithTheSameNameRemovesTheirRowAndKeepsTheOther() {
    val me = me(premium = 1, likedBy = 3)
    // ana and bea share the username sam; the shown order Sam, Cleo, Sam proves they are not
    // merged into one row.
    likers(me, "ana" to mapOf("username" to "sam"), "cleo" to emptyMap(), "bea" to mapOf("username" to "sam"))
    val tabs = openAccountTab()
    tabs.shown<CardFrg>().payWith(owned = true)
    tabs.shown<AccountFrg>().tap(R.id.likedByBtn)
    val likedBy = tabs.shown<LikedByFrg>()
    World.settle(3000) { likedBy.rows().size == 3 }
    assertEquals(listOf("Sam", "Cleo", "Sam"), likedBy.rows().map { it.first })
    // Liking the lower Sam removes only that row, and the upper Sam is then liked from the top.
    likedBy.rows()[2].second.performClick(); World.settle(500)
    assertEquals(listOf("Sam", "Cleo"), likedBy.rows().map { it.first })
    likedBy.likeFirst()
    // Both same-named likers were liked, each by their own uid.
    assertEquals(listOf(1L, 1L), listOf(rtdb("user-likes/$me/ana"), rtdb("user-likes/$me/bea")))
  }

  @Test
  fun dislikedReLikesMatchOnlyWhoLikedMeAndTheListClosesWhenEmpty() {
    val me = me(premium = 1)
    likers(me, "ana" to emptyMap(), "bea" to emptyMap(), "cleo" to emptyMap())
    // All three were disliked with 0; dan has a 1, a like, so he is not on the disliked list.
    listOf("ana", "bea", "cleo").forEach { put("user-likes/$me/$it", 0) }
    // Only ana liked Max back; bea's entry for Max is 0, and cleo has none.
    put("user-likes/$me/dan", 1); put("user-likes/ana/$me", 1); put("user-likes/bea/$me", 0)
    val tabs = openAccountTab()
    tabs.shown<CardFrg>().payWith(owned = true)
    tabs.shown<AccountFrg>().tap(R.id.dislikedBtn)
    val disliked = tabs.shown<DislikedFrg>()
    World.settle(3000) { disliked.rows().size == 3 }
    val names = disliked.rows().map { it.first }
    assertEquals(setOf("Ana", "Bea", "Cleo"), names.toSet())

    disliked.likeFirst(); disliked.likeFirst()
    assertEquals(listOf(names[2]), disliked.rows().map { it.first })
    // The third like empties the list, which closes back to Account.
    disliked.likeFirst()
    listOf("ana", "bea", "cleo").forEach { assertEquals(1L, rtdb("user-likes/$me/$it")) }
    assertMatched(me, "ana")
    // Re-liking bea or cleo records the like but makes no match, because neither has a 1 for Max.
    assertNull(rtdb("matches/${me}_bea")); assertNull(rtdb("matches/${me}_cleo"))
    assertTrue(tabs.shown<AccountFrg>().isVisible)
  }

  @Test
  fun withoutPlayStoreThePanelsShowFallbackPricesAndNothingGrantsPremium() {
    val me = me(premium = 0, likedBy = 2)
    likers(me, "ana" to emptyMap(), "bea" to emptyMap())
    put("user-likes/$me/bea", 0)
    // No payWith here, so the screens use whatever billing they set up themselves.
    val tabs = openAccountTab()
    tabs.shown<AccountFrg>().tap(R.id.likedByBtn)
    val likedBy = tabs.shown<LikedByFrg>()
    World.settle(3000) { likedBy.rows().isNotEmpty() }
    likedBy.likeFirst()
    assertTrue(likedBy.visible(R.id.rootPrices))
    // Fallback prices are shown when no Play prices arrive.
    assertEquals(listOf("2.99€", "19.99€", "69.99€"), likedBy.prices())
    likedBy.tap(R.id.lifetimeButton); likedBy.tap(R.id.btnContinue)
    assertEquals("Payments are not available right now", tabs.snack())
    // ana's like was never recorded, because premium was never granted.
    assertNull(rtdb("user-likes/$me/ana"))

    likedBy.tap(R.id.btnClosePrices); likedBy.tap(R.id.back)
    tabs.shown<AccountFrg>().tap(R.id.dislikedBtn)
    val disliked = tabs.shown<DislikedFrg>()
    World.settle(3000) { disliked.rows().isNotEmpty() }
    disliked.likeFirst()
    assertEquals(listOf("2.99€", "19.99€", "69.99€"), disliked.prices())
    disliked.tap(R.id.btnContinue)
    assertEquals("Payments are not available right now", tabs.snack())
    // bea stays disliked with 0.
    assertEquals(0L, rtdb("user-likes/$me/bea"))
    // Premium stays 0 both in memory and in users/.
    assertEquals(0, currentUser.premium)
    assertEquals(0L, doc("users", me).get("premium", Long::class.java))
  }

  @Test
  fun likedByLifetimeIsGrantedOnlyWhenPlayAcknowledgesIt() {
    val me = me(premium = 0, likedBy = 1)
    likers(me, "ana" to emptyMap())
    val tabs = openAccountTab()
    tabs.shown<AccountFrg>().tap(R.id.likedByBtn)
    val likedBy = tabs.shown<LikedByFrg>()
    // The purchase is paid but its acknowledgement fails, so nothing may be granted.
    val billing = likedBy.payWith(ack = ERROR)
    World.settle(3000) { likedBy.rows().isNotEmpty() }
    likedBy.likeFirst()
    // The lifetime price comes from PaidBilling's in-app product, not the fallback.
    assertEquals("49,99 €", likedBy.text(R.id.lifetimePrice))
    likedBy.tap(R.id.lifetimeButton); likedBy.tap(R.id.btnContinue)
    assertEquals("Payments are not available right now", tabs.snack())
    assertEquals(0, currentUser.premium)
    assertEquals(0L, doc("users", me).get("premium", Long::class.java))

    // The same PaidBilling now acknowledges OK, and tapping Continue again repeats the purchase.
    billing.ack = OK
    likedBy.tap(R.id.btnContinue)
    assertEquals("Enjoy Premium!", tabs.snack())
    assertEquals(1, currentUser.premium)
    val user = doc("users", me)
    // The lifetime plan is recorded as the subscription, with a non-empty purchase date.
    assertEquals(listOf(1L, "lifetime"), listOf(user.get("premium", Long::class.java), user.getString("subscription")))
    assertTrue(user.getString("subscription_purchased_on")!!.isNotEmpty())
    // The price panel gives way to the found list, and the like then goes through.
    assertTrue(!likedBy.visible(R.id.rootPrices) && likedBy.visible(R.id.rootFound))
    likedBy.likeFirst()
    assertMatched(me, "ana")
  }

  @Test
  fun dislikedYearlyShowsThePlayPricesAndGrantsPremium() {
    val me = me(premium = 0)
    likers(me, "bea" to emptyMap())
    put("user-likes/$me/bea", 0)
    val tabs = openAccountTab()
    tabs.shown<AccountFrg>().tap(R.id.dislikedBtn)
    val disliked = tabs.shown<DislikedFrg>()
    // The default ack is OK, so the first purchase succeeds.
    disliked.payWith()
    World.settle(3000) { disliked.rows().isNotEmpty() }
    disliked.likeFirst()
    assertEquals(listOf("3,49 €", "24,99 €", "49,99 €"), disliked.prices())
    // Continue is tapped with no plan chosen, and the stored subscription is yearly.
    disliked.tap(R.id.btnContinue)
    assertEquals("Enjoy Premium!", tabs.snack())
    assertEquals("yearly", doc("users", me).getString("subscription"))
    assertEquals(1L, doc("users", me).get("premium", Long::class.java))
  }

  @Test
  fun preferencesMonthlyIsGrantedOnlyWhenPlayAcknowledgesItAndUnlocksThePremiumOptions() {
    val me = me(premium = 0)
    val tabs = openAccountTab()
    tabs.shown<AccountFrg>().tap(R.id.editPreferences)
    val preferences = tabs.shown<PreferencesFrg>()
    val billing = preferences.payWith(ack = ERROR)
    // switchHide is premium-only, so tapping it opens the price panel with the Play prices.
    preferences.tap(R.id.switchHide)
    assertTrue(preferences.visible(R.id.rootPrices))
    assertEquals(listOf("3,49 €", "24,99 €", "49,99 €"), preferences.prices())
    preferences.tap(R.id.monthlyButton); preferences.tap(R.id.btnContinue)
    assertEquals("Payments are not available right now", tabs.snack())
    assertEquals(0, currentUser.premium)

    billing.ack = OK
    preferences.tap(R.id.btnContinue)
    assertEquals("Enjoy Premium!", tabs.snack())
    assertEquals(listOf(1L, "monthly"), doc("users", me).let { listOf(it.get("premium", Long::class.java), it.getString("subscription")) })
    // Once premium, each premium switch writes true to its own users/ field.
    listOf(R.id.switchDistance to "hide_distance", R.id.switchHide to "incognito", R.id.switchOnline to "hide_online")
      .forEach { (switch, field) -> preferences.tap(switch); assertEquals(true, doc("users", me).getBoolean(field)) }
    // closed unmoved, no wanted height stays none
    preferences.tap(R.id.heightContainer)
    (tabs.supportFragmentManager.findFragmentByTag("EditPreferencesBottomSheet") as EditPreferencesBottomSheet).tap(R.id.closeBtn)
    assertEquals(0L, doc("users", me).get("height_wanted"))
    preferences.tap(R.id.heightContainer)
    (tabs.supportFragmentManager.findFragmentByTag("EditPreferencesBottomSheet") as EditPreferencesBottomSheet).run {
      // Moving the slider to 175 stores 175 and shows "175 cm" on the row.
      requireView().findViewById<Slider>(R.id.heightSlider).value = 175f; tap(R.id.closeBtn) }
    assertEquals(175L, doc("users", me).get("height_wanted"))
    assertEquals("175 cm", preferences.text(R.id.heightSubtitle))
  }
}
