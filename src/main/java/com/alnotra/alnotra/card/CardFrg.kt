/*
 * Runs the swipe deck. start shows a state screen or, with a location, startSearch loads past
 * swipes, interests and times and runs a radius search; buildUser turns each candidate uid into an
 * OtherUser, checkUser filters it into usersQueue and checkUsersToAdd moves queued users into
 * usersAdded and items until three cards show. When results run out, keepSearching steps through
 * same-country pages, the everywhere question, a 500 km radius and every user, with flags allowing
 * one search at a time. Swipes pop card 0, record it, award tokens and refill the deck; premium or
 * a rewarded ad lifts the daily like limit.
 */
package com.alnotra.alnotra.card

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.StringUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.gms.location.LocationServices
import com.google.common.collect.ImmutableList
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.databinding.CardFragmentBinding
import com.alnotra.alnotra.model.OtherUser
import com.alnotra.alnotra.model.Token
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.recyclerview.item.UserCard
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.convertAge
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.disallowedCountries
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.getStringByLocale
import com.alnotra.alnotra.utils.sendNotification
import com.alnotra.alnotra.utils.todayFormatted
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.tomorrowFormatted
import com.alnotra.alnotra.utils.updateTokens
import com.alnotra.alnotra.utils.yesterdayFormatted
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Collections
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Cards tab. usersAdded and items are parallel lists (index 0 is the card on top); usersQueue
 * holds accepted users waiting for a place in the deck of three. Candidates come from the radius
 * around the user, then the same country, then (with "everywhere" on) a wider radius and anyone.
 */
class CardFrg : Fragment(), TabActivity.FragmentCommunication {

    /**
     * Bound in onViewCreated; onSignalReceived checks isInitialized because a signal can arrive
     * before the view exists.
     */
    lateinit var cards: CardFragmentBinding
    /**
     * Context captured with the view; several methods dereference it with !!, so they must run
     * only after onViewCreated.
     */
    var cardsContext: Context? = null
    /**
     * Created by the first updateRecyclerView after each view creation and only updated after
     * that, so it always mirrors items.
     */
    private lateinit var cardsSection: Section
    /**
     * True until updateRecyclerView builds cardsSection; onViewCreated sets it again because a new
     * view needs a new adapter, and refresh reads it to know whether a section exists.
     */
    private var shouldInitRecyclerView = true

    /**
     * Groupie items for the adapter, in the same order as usersAdded: every swipe removes index 0
     * from both.
     */
    val items: MutableList<Item<GroupieViewHolder>> = mutableListOf()
    val usersAdded: MutableList<OtherUser> = mutableListOf()
    // Everyone put in the deck since the last refresh, so nobody is shown twice
    val usersAddedTmp: MutableList<OtherUser> = mutableListOf()
    val usersQueue: MutableList<OtherUser> = mutableListOf()
    /**
     * The last swiped user, held only in memory; being lateinit, reading it before any swipe
     * throws.
     */
    lateinit var lastSwiped: OtherUser
    // Filled and read from the search coroutines at the same time; usersChecked holds the uids
    // already weighed by the current kind of search
    val currentUserSwipes: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    val usersChecked: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Cleared by radiusSearch and refresh; while false, checkUser drops users beyond radiusKm, and
     * keepSearching and the add functions return without starting a query.
     */
    var radiusCompleted = false
    var documentsRadius = 0
    /**
     * Page size of the paged searches: page n asks for documentsLimit * n documents, so the third
     * same-country page has limit 150.
     */
    var documentsLimit = 50L
    /**
     * Each Completed flag is set once a query returns fewer documents than its limit, meaning that
     * kind of search has nothing left.
     */
    var countryCompleted = false
    var neighboringCompleted = false
    var othersCompleted = false
    // true while the next search of that kind starts from its first page
    var firstCountry = true
    var firstNeighboring = true
    var firstOthers = true
    /**
     * Read after the location lookups, which receive this fragment; false ends the search with the
     * empty screen.
     */
    var userAllowedCountries = true
    val listOfCountries: List<String> = disallowedCountries

    /**
     * Radius in km that checkUser enforces while a radius search runs: RADIUS_KM first,
     * NEIGHBORING_KM for nearby countries.
     */
    private var radiusKm = RADIUS_KM
    /**
     * Pages already fetched for the same-country and all-users searches; they grow the query limit
     * and reset on a first page.
     */
    private var countryPages = 0L
    private var otherPages = 0L
    /**
     * Set while searchUsers waits for its query and checks, so no second query overlaps; cleared
     * on success and on failure.
     */
    private var searching = false
    /**
     * Copied into every OtherUser that buildUser makes once the all-users search has begun; only
     * refresh sets it back.
     */
    private var searchingOthers = false
    /**
     * Only the most recently launched search coroutine; refresh cancels this one.
     */
    private var searchJob: Job? = null
    /**
     * Loaded by startSearch; buildUser compares each candidate with them, and they stay empty if
     * those reads fail.
     */
    private var myInterests: Set<String> = emptySet()
    private var myTimes: Set<String> = emptySet()

    lateinit var billingClient: BillingClient
    val products: MutableList<ProductDetails> = mutableListOf()
    /**
     * Decides whether the out-of-likes screen also offers the premium panel.
     */
    var googleAccount = true
    /**
     * Index into the plan lists in buyPackage: 0 monthly, 1 yearly, 2 lifetime.
     */
    private var selectedPlan = 1
    /**
     * Stored on the user document once the purchase of the selected plan is acknowledged.
     */
    private var chosenPlan = "yearly"

    /**
     * Null until an ad has loaded or after loading failed; showOutOfLikes offers the ad button
     * only when it is set.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Keeps showRewarded from opening a second ad while one is on screen.
     */
    private var adShowing = false

    /**
     * Registered in onViewCreated, before the fragment starts, as activity result launchers
     * require.
     */
    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cards = CardFragmentBinding.bind(view)
        cardsContext = context
        // lastSwiped lives only in memory, so a rewind flag left from an earlier run is void
        prefs?.isLastSwipeLeft = false

        // Vertical scrolling is off so the deck moves only through the swipe gestures below.
        cards.recyclerView.layoutManager = object : LinearLayoutManager(cardsContext) {
            override fun canScrollVertically() = false
        }
        cards.recyclerView.adapter = GroupieAdapter()
        shouldInitRecyclerView = true
        // No item animations: changes from Section.update appear at once.
        cards.recyclerView.itemAnimator = null
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // Drag to reorder is refused; only left and right swipes are handled.
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
                // The swiped view has been moved off screen; notifying the change rebinds it in
                // place before the action removes the item. Position -1 means the holder is no
                // longer bound and is skipped.
                if (vh.bindingAdapterPosition >= 0) cards.recyclerView.adapter?.notifyItemChanged(vh.bindingAdapterPosition)
                // Left is a dislike, the other allowed direction, right, a like.
                if (direction == ItemTouchHelper.LEFT) dislikeAction() else likeAction()
            }
        }).attachToRecyclerView(cards.recyclerView)

        // Either fine or coarse location being granted is enough to go on.
        locationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.any { it }) checkLocation()
            else analytics("location_denied_cards")
        }

        with(cards) {
            btnFilters.setOnClickListener { FiltersBottomSheet().show(requireActivity().supportFragmentManager, FiltersBottomSheet.TAG) }
            tokensButton.setOnClickListener { Values.tab.tabBar.selectedItemId = R.id.account }
            btnLocation.setOnClickListener {
                locationPermissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            btnHidden.setOnClickListener { showProfileAgain() }
            // Yes stores global 1 and continues the search; No stores 2 and shows the empty screen
            // with no delay.
            btnEverywhereYes.setOnClickListener { setGlobal(1); keepSearching() }
            btnEverywhereNo.setOnClickListener { setGlobal(2); nothingToShow(0L) }
            btnClose.setOnClickListener { rootCongratulations.visibility = View.INVISIBLE }
            chatLabel.setOnClickListener {
                rootCongratulations.visibility = View.INVISIBLE
                Values.tab.tabBar.selectedItemId = R.id.chats
            }
            adButton.setOnClickListener { showRewarded() }
            premiumButton.setOnClickListener { showPrices("") }
            btnSeePremium.setOnClickListener { showPrices("") }
            btnClosePremium.setOnClickListener { rootPremium.visibility = View.INVISIBLE }
            btnClosePrices.setOnClickListener { closePrices(); events("close premium cards") }
            monthlyButton.setOnClickListener { selectPlan(0) }
            yearlyButton.setOnClickListener { selectPlan(1) }
            lifetimeButton.setOnClickListener { selectPlan(2) }
            btnContinue.setOnClickListener { buyPackage() }
        }
        // start runs before the deck is redrawn: when the fragment outlives its view, items still
        // holds the old cards, and they go into the new RecyclerView because
        // shouldInitRecyclerView is true again.
        start()
        if (items.isNotEmpty()) updateRecyclerView(items)
        showSheets()

        // purchasesUpdatedListener is a property initialized when the fragment is constructed, so
        // it exists here; pending purchases are enabled for the one-time lifetime product.
        billingClient = BillingClient.newBuilder(cardsContext!!).setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        // Connects the billing client and queries the products through CheckProductsListener.
        checkProducts()
        events("cards open")
    }

    /**
     * Messages from TabActivity; ignored until the view binding exists.
     */
    override fun onSignalReceived(data: Any) {
        if (!::cards.isInitialized) return
        when (data) {
            "user hidden" -> show(cards.rootHidden)
            "profile changed" -> refresh()
        }
    }

    private fun start() {
        // A hidden profile wins over a disabled one; only a visible, enabled account reaches the
        // location check.
        when {
            currentUser.hidden == 1 -> show(cards.rootHidden)
            currentUser.disabled != 0 -> nothingToShow(0L)
            else -> checkLocation()
        }
    }

    /** Starts the whole search again, e.g. after the filters or the profile changed. */
    fun refresh() {
        // The running search is cancelled first, so its coroutine and child checks stop at their
        // next suspension point before the lists are cleared.
        searchJob?.cancel()
        items.clear(); usersAdded.clear(); usersAddedTmp.clear(); usersQueue.clear(); usersChecked.clear()
        radiusCompleted = false; countryCompleted = false; neighboringCompleted = false; othersCompleted = false
        firstCountry = true; firstNeighboring = true; firstOthers = true
        searching = false; searchingOthers = false; radiusKm = RADIUS_KM
        // Before the view exists only the state is reset; onViewCreated calls start later.
        if (!::cards.isInitialized) return
        // cardsSection exists only after a first updateRecyclerView; otherwise the next call
        // builds it.
        if (!shouldInitRecyclerView) cardsSection.update(items)
        start()
        events("cards refreshed")
    }

    //region LOCATION
    private fun checkLocation() {
        // No context before onViewCreated, so nothing happens.
        val ctx = cardsContext ?: return
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }
        // show returns Unit, so this line shows the location screen and leaves.
        if (!granted) return show(cards.rootLocation)
        // A location looked up earlier, flagged by updateLocation, is reused without asking the
        // location provider.
        if (prefs?.locationWasUpdated == true) return startSearch()
        loading()
        // lastLocation may be null when the device has no recent fix; that and a failure fall back
        // to the stored coordinates.
        LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
            .addOnSuccessListener { location: Location? -> if (location != null) updateLocation(location) else storedLocation() }
            .addOnFailureListener { storedLocation() }
    }

    private fun storedLocation() {
        // Coordinates stored as the string "0" count as never set; one nonzero coordinate is
        // enough to search.
        if (currentUser.location_lat != "0" || currentUser.location_long != "0") startSearch() else show(cards.rootLocation)
    }

    private fun updateLocation(location: Location) {
        // Key taken from the manifest's application meta-data.
        val apiKey = requireContext().applicationInfo?.metaData?.getString("PLACES_KEY")
        val url = "${Values.mapsApi}/maps/api/geocode/json?address=${location.latitude},${location.longitude}&sensor=false&language=en&key=$apiKey"
        // Launched in the view's lifecycle scope, so leaving the screen cancels it; the lookups
        // run on IO, the rest back on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                lookUpCountryFromMapsApi(url, location, this@CardFrg)
                lookUpCityFromMapsApi(url)
            }
            prefs?.locationWasUpdated = true
            // userAllowedCountries is read only after both lookups have returned.
            if (userAllowedCountries) startSearch() else nothingToShow(0L)
        }
    }
    //endregion

    //region SEARCH
    private fun startSearch() {
        loading()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Each child key is a uid this user already swiped; checkUser and the searches
                // skip those users.
                DB.userLikesRef(currentUser.uid).get().await().children.forEach { it.key?.let { key -> currentUserSwipes.add(key) } }
                myInterests = trueKeys(DB.interestsRef.document(currentUser.uid))
                myTimes = trueKeys(DB.timesRef.document(currentUser.uid))
            } catch (e: Exception) {
                analytics("cards_reads_failed")
            }
            // Every search begins with the 50 km radius.
            radiusSearch(RADIUS_KM)
        }
    }

    private suspend fun radiusSearch(km: Double) {
        // The new radiusKm and the cleared radiusCompleted make checkUser drop users farther than
        // km until the radius search completes.
        radiusKm = km
        radiusCompleted = false
        // GeoFire takes meters, so 50 km becomes 50,000 m; the bounds are geohash ranges covering
        // the circle, handed with this fragment to AddUsersFromRadius.
        val bounds = GeoFireUtils.getGeoHashQueryBounds(myLocation(), km * 1000)
        AddUsersFromRadius(DB.usersRef, this, bounds).run()
    }

    /**
     * An unparsable coordinate becomes 0.0.
     */
    private fun myLocation() = GeoLocation(currentUser.location_lat.toDoubleOrNull() ?: 0.0, currentUser.location_long.toDoubleOrNull() ?: 0.0)

    /**
     * Keys whose value is exactly true; a missing document gives an empty set.
     */
    private suspend fun trueKeys(ref: DocumentReference): Set<String> =
        ref.get().await().data?.filterValues { it == true }?.keys ?: emptySet()

    /** The user behind uid, or null when the document is missing, unfinished or unreadable. */
    suspend fun buildUser(uid: String): OtherUser? = try {
        val doc = DB.usersRef.document(uid).get().await()
        // n, s and b read one field and fall back to def when it is missing or of another type; n
        // accepts any Number, so integers read back as Long or Double both work.
        fun n(key: String, def: Long) = (doc.get(key) as? Number)?.toLong() ?: def
        fun s(key: String, def: String = "") = doc.get(key) as? String ?: def
        fun b(key: String, def: Boolean = false) = doc.get(key) as? Boolean ?: def
        // Only a user whose signup_status is 5 becomes a card; a missing document gives null.
        if (!doc.exists() || n("signup_status", 0) != 5L) null else {
            val food = trueKeys(DB.interestsRef.document(uid))
            val times = trueKeys(DB.timesRef.document(uid))
            val lat = s("location_lat", "0")
            val long = s("location_long", "0")
            // GeoFire returns meters, divided here to km and truncated later by toInt: 12,700 m
            // becomes 12.7 and then 12.
            val distance = GeoFireUtils.getDistanceBetween(myLocation(), GeoLocation(lat.toDoubleOrNull() ?: 0.0, long.toDoubleOrNull() ?: 0.0)) / 1000
            // Online means a login less than ONLINE_SECONDS ago. The time match is the share of my
            // times the other user also has: 3 of my 4 gives 75.0, and no times of mine gives 0.0.
            // Common interests are the intersection of both sets.
            OtherUser(uid, s("username"), s("bio"), n("birthdate", 0), s("country", "default"), n("disabled", 0),
                s("fcmToken"), n("gender", 0), n("hidden", 0), s("language", "en"), lat, long,
                s("profile_image_0"), s("profile_image_1"), s("profile_image_2"),
                (doc.get("score") as? Number)?.toDouble() ?: 5.0, n("scores", 1),
                System.currentTimeMillis() / 1000 - n("last_login_timestamp", 0) < ONLINE_SECONDS, searchingOthers,
                b("notification_interest", true), n("height", 0),
                "chinese" in food, "coffee" in food, "indian" in food, "italian" in food, "japanese" in food, "mexican" in food,
                "lebanese" in food, "argentinian" in food, "american" in food, "korean" in food, "wine" in food, "beer" in food,
                "cocktails" in food, "smoothies" in food, "tea" in food, "thai" in food, "greek" in food, "spanish" in food,
                "week_afternoon" in times, "week_dinner" in times, "week_lunch" in times, "week_morning" in times, "week_night" in times,
                "weekend_afternoon" in times, "weekend_dinner" in times, "weekend_lunch" in times, "weekend_morning" in times, "weekend_night" in times,
                if (myTimes.isEmpty()) 0.0 else myTimes.count { it in times } * 100.0 / myTimes.size,
                myInterests.intersect(food), distance.toInt(), n("likedBy", 0), b("read_tick", true),
                n("interested_in_age_from", 18), n("interested_in_age_to", 60), n("interested_in", 2),
                b("incognito"), b("hide_distance"), n("last_login_timestamp", 0), s("locality"), s("lives_in"), b("hide_online"),
                n("verified", 0), n("lookingFor", 3), s("job"), n("relationshipStatus", 5))
        }
    } catch (e: Exception) {
        // Any exception while reading gives null, which checkUser ignores.
        null
    }

    /** Queues user when the stored preferences accept them; fills the deck up to three cards. */
    suspend fun checkUser(user: OtherUser?) {
        // Disabled, hidden and incognito users are never queued.
        if (user == null || user.disabled != 0L || (user.hidden ?: 0L) != 0L || user.incognito) return
        // interested_in 0 or 1 asks for that gender; any other value, 2 by default, accepts all.
        if (currentUser.interested_in in 0..1 && user.gender != currentUser.interested_in.toLong()) return
        // Both age bounds are inclusive: with 18..60, a user aged 60 passes.
        if (convertAge(user.birthdate) !in currentUser.interested_in_age_from..currentUser.interested_in_age_to) return
        // Checked only while the radius search runs; later searches accept any distance.
        if (!radiusCompleted && user.distance > radiusKm) return
        // The height wish applies to premium users only, and height 0 always passes: with
        // height_wanted 170, heights 1 to 169 are refused.
        if (currentUser.premium == 1 && (user.height ?: 0L).toInt() in 1 until currentUser.height_wanted) return
        // checkUser runs in concurrent coroutines on Dispatchers.Default; switching to Main
        // serializes the duplicate checks and list changes and lets checkUsersToAdd touch the
        // views.
        withContext(Dispatchers.Main) {
            if (usersQueue.none { it.uid == user.uid } && usersAddedTmp.none { it.uid == user.uid } && !currentUserSwipes.contains(user.uid)) {
                usersQueue.add(user)
                // Only a deck below three cards takes the head of the queue; the rest waits in
                // usersQueue.
                if (items.size < 3) checkUsersToAdd(usersQueue.first())
            }
        }
    }

    fun checkUsersToAdd(user: OtherUser) {
        // The user leaves the queue even when already swiped or shown, so a stale entry cannot
        // stay at its head.
        usersQueue.remove(user)
        if (!currentUserSwipes.contains(user.uid) && usersAdded.none { it.uid == user.uid }) {
            usersAdded.add(user)
            usersAddedTmp.add(user)
            items.add(UserCard(user, user.distance, requireContext(), this))
        }
        // The recursion fills the deck: with one card and three queued users, two are added and
        // one stays queued; then the view updates once.
        if (items.size < 3 && usersQueue.isNotEmpty()) checkUsersToAdd(usersQueue.first())
        else updateRecyclerView(items)
    }

    /** Next step once the radius search is done and nothing is left to show. */
    fun keepSearching() {
        // During the radius search or while a query is in flight, an empty deck only shows the
        // spinner; the running search calls back when it ends.
        if (!radiusCompleted || searching) {
            if (items.isEmpty()) loading()
            return
        }
        when {
            // Order: same country until exhausted; then nothing more if all users are done; the
            // everywhere question while global is 0; nothing when global is not 1; nearby
            // countries once; then every user.
            !countryCompleted -> addUsersSameCountry(firstCountry)
            othersCompleted -> nothingToShow()
            currentUser.global == 0 -> askGlobal()
            currentUser.global != 1 -> nothingToShow(0L)
            !neighboringCompleted -> addNeighboringCountries(firstNeighboring)
            else -> addOtherUsers(firstOthers)
        }
    }

    fun addUsersSameCountry(first: Boolean) {
        if (searching || !radiusCompleted) return
        // A first page restarts the page count and forgets the uids checked by an earlier kind of
        // search.
        if (first) { countryPages = 0; usersChecked.clear() }
        firstCountry = false
        // The result grows page by page: page 1 asks for 50, page 2 for 100, and the uids of page
        // 1 are already in usersChecked and skipped.
        val limit = documentsLimit * ++countryPages
        // startAt and endAt on the same value select exactly the user's own country.
        val query = DB.usersRef.orderBy("country").startAt(currentUser.country).endAt(currentUser.country).limit(limit)
        // A page with fewer documents than its limit means the country holds no more users: page 2
        // with limit 100 returning 80 ends it.
        searchUsers(query) { found -> if (found < limit) countryCompleted = true }
        events("cards same country search")
    }

    /** Users of the nearby countries: everyone in a wider radius, the own country being done. */
    fun addNeighboringCountries(first: Boolean) {
        if (searching || !radiusCompleted) return
        firstNeighboring = false
        // Marked completed before searching, so the next keepSearching goes on to every user; a
        // later call only forwards to keepSearching.
        neighboringCompleted = true
        if (!first) return keepSearching()
        usersChecked.clear()
        if (items.isEmpty()) loading()
        // radiusSearch with 500 km clears radiusCompleted, so checkUser drops users beyond 500 km
        // until that search completes.
        searchJob = viewLifecycleOwner.lifecycleScope.launch { radiusSearch(NEIGHBORING_KM) }
        events("cards neighboring countries search")
    }

    fun addOtherUsers(first: Boolean) {
        if (searching || !radiusCompleted) return
        if (first) { otherPages = 0; usersChecked.clear() }
        firstOthers = false
        // From here on, built users carry searchingOthers true.
        searchingOthers = true
        val limit = documentsLimit * ++otherPages
        // Ordering by geoHash takes users regardless of place, paged like the country search.
        searchUsers(DB.usersRef.orderBy("geoHash").limit(limit)) { found -> if (found < limit) othersCompleted = true }
        events("cards other users search")
    }

    private fun searchUsers(query: Query, done: (Int) -> Unit) {
        // searching stays true until the query and all its checks are done, which holds off
        // keepSearching and the add functions.
        searching = true
        if (items.isEmpty()) loading()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            val docs = try { query.get().await().documents } catch (e: Exception) {
                searching = false
                // Cancellation from refresh is rethrown so the coroutine ends; other failures just
                // end this search.
                if (e is CancellationException) throw e
                return@launch
            }
            // The own uid, swiped users and uids checked by this kind of search are skipped; the
            // rest are built and checked concurrently, awaitAll waiting for every one.
            docs.map { it.id }.filter { it != currentUser.uid && !currentUserSwipes.contains(it) && !usersChecked.contains(it) }
                .map { uid -> async(Dispatchers.Default) { checkUser(buildUser(uid)); usersChecked.add(uid) } }.awaitAll()
            // docs.size counts skipped documents too, so it can be compared with the query limit.
            done(docs.size)
            searching = false
            // Nothing queued and nothing shown: the next kind of search starts at once.
            if (usersQueue.isEmpty() && items.isEmpty()) keepSearching()
        }
    }

    /**
     * Called after a swipe: refill from the queue, else search further when the deck is empty,
     * else keep showing the cards.
     */
    private fun fillDeck() {
        when {
            items.size < 3 && usersQueue.isNotEmpty() -> checkUsersToAdd(usersQueue.first())
            items.isEmpty() -> keepSearching()
            else -> found()
        }
    }
    //endregion

    //region SWIPES
    fun likeAction() {
        if (usersAdded.isEmpty()) return
        // Free users get LIKES_PER_DAY likes a day; premium users are not limited.
        if (outOfLikes()) {
            events("out of likes cards")
            return showOutOfLikes()
        }
        val person = swipe(1)
        // dailyCount restarts at 1 on a new day and writes the count and day together.
        currentUser.daily_likes = dailyCount(currentUser.day_liked, currentUser.daily_likes, "daily_likes", "day_liked")
        currentUser.day_liked = today()
        flash(cards.likedAnimation)
        checkMatch(person)
        events("like cards")
    }

    fun dislikeAction() {
        if (usersAdded.isEmpty()) return
        swipe(0)
        currentUser.daily_dislikes = dailyCount(currentUser.day_disliked, currentUser.daily_dislikes, "daily_dislikes", "day_disliked")
        currentUser.day_disliked = today()
        events("dislike cards")
    }

    fun eliteLikeAction() {
        if (usersAdded.isEmpty()) return
        // Elite likes used today, 0 when the last one was on another day.
        val used = if (currentUser.dayEliteLiked == today()) currentUser.dailyEliteLikes else 0
        // Past the daily allowance, 1 free or 5 premium, each elite like costs ELITE_TOKENS from
        // tokens minus tokensUsed; with too few, the price screen opens naming the top card's
        // user.
        if (used >= (if (currentUser.premium == 1) ELITE_PREMIUM else ELITE_FREE)) {
            if (currentUser.tokens - currentUser.tokensUsed < ELITE_TOKENS) return showPrices(usersAdded[0].username)
            currentUser.tokensUsed += ELITE_TOKENS
            DB.usersRef.document(currentUser.uid).update(mapOf("tokensUsed" to currentUser.tokensUsed))
            analytics("spend_virtual_currency")
        }
        val person = swipe(2)
        currentUser.dailyEliteLikes = dailyCount(currentUser.dayEliteLiked, currentUser.dailyEliteLikes, "daily_elite_likes", "day_elite_liked")
        currentUser.dayEliteLiked = today()
        flash(cards.likedAnimation)
        checkMatch(person)
        events("elite like cards")
    }

    /** Takes the top card away and records the swipe (0 dislike, 1 like, 2 elite like). */
    private fun swipe(value: Int): OtherUser {
        // Both parallel lists lose index 0 so usersAdded and items stay aligned.
        val person = usersAdded.removeAt(0)
        items.removeAt(0)
        updateRecyclerView(items)
        lastSwiped = person
        // True only for a dislike.
        prefs?.isLastSwipeLeft = value == 0
        // The uid joins the swiped set, so later searches and queue refills skip this user.
        currentUserSwipes.add(person.uid)
        // The value is stored under the other user's uid; checkMatch reads the mirror entry, where
        // 1 or 2 counts as a like.
        DB.userLikesRef(currentUser.uid).updateChildren(mapOf(person.uid to value))
        // A like or elite like also raises the other user's likedBy count and adds this user to
        // their liked-by document, merged so earlier entries stay.
        if (value > 0) {
            DB.usersRef.document(person.uid).update(mapOf("likedBy" to FieldValue.increment(1)))
            DB.likedByRef.document(person.uid).set(mapOf(currentUser.uid to true), SetOptions.merge())
        }
        flash(if (value == 0) cards.leftLabel else cards.rightLabel)
        countSwipeDay()
        // The swipe count is the size of the swiped set, which includes the swipes loaded at
        // search start.
        award(SWIPE_TOKENS, currentUserSwipes.size)
        // Runs after the swipe is recorded, so fillDeck sees the shortened deck.
        fillDeck()
        return person
    }

    /** Today's new count for a daily counter, written with its day. */
    private fun dailyCount(day: String, count: Int, countKey: String, dayKey: String): Int {
        // The same day adds one, a new day restarts: 19 likes today becomes 20, any count from
        // yesterday becomes 1.
        val n = if (day == today()) count + 1 else 1
        DB.usersRef.document(currentUser.uid).update(mapOf(countKey to n, dayKey to today()))
        return n
    }

    private fun countSwipeDay() {
        // Counted once per day; either the preference or the user field already holding today
        // stops it.
        if (prefs?.daySwiped == today() || currentUser.daySwiped == today()) return
        prefs?.daySwiped = today()
        // The streak grows only when the last swipe day was yesterday; a gap restarts it at 1.
        currentUser.swipeStreak = if (currentUser.daySwiped == yesterdayFormatted()) currentUser.swipeStreak + 1 else 1
        currentUser.daySwiped = today()
        DB.usersRef.document(currentUser.uid).update(mapOf("swipeStreak" to currentUser.swipeStreak, "day_swiped" to today()))
        award(SWIPE_DAYS_TOKENS, currentUser.swipeStreak)
    }

    private fun award(table: List<Triple<Int, KMutableProperty1<Token, Boolean>, Int>>, count: Int) {
        // Takes the first entry whose threshold is reached and whose flag is unset, so one call
        // pays one reward: with 55 swipes and swipe10 already set, swipe50 pays 10 tokens; further
        // reached rewards come on later calls.
        table.firstOrNull { count >= it.first && !it.second.get(tokensCurrentUser) }?.let { (_, flag, tokens) ->
            flag.set(tokensCurrentUser, true)
            updateTokens(cards.rootView, tokens, flag.name, cardsContext!!)
        }
    }

    private fun flash(view: View) {
        view.visibility = View.VISIBLE
        (view as? LottieAnimationView)?.playAnimation()
        // The view hides again after 500 ms.
        view.postDelayed({ view.visibility = View.GONE }, 500)
    }

    private fun checkMatch(person: OtherUser) {
        // The other user's entry for this user: 1 or 2 means they liked back.
        DB.userLikesRef(person.uid).child(currentUser.uid).get().addOnSuccessListener {
            if (it.value == 1L || it.value == 2L) createMatch(person)
        }
    }

    /** Same records as a like back from the liked-by list. */
    private fun createMatch(person: OtherUser) {
        val uid = currentUser.uid
        val uid1 = person.uid
        // Both orders of the two uids are looked up, so a match made from either side is not
        // created again.
        DB.matchesRef("${uid}_$uid1").get().addOnSuccessListener { first ->
            if (first.exists()) return@addOnSuccessListener
            DB.matchesRef("${uid1}_$uid").get().addOnSuccessListener { second ->
                if (second.exists()) return@addOnSuccessListener
                val match = "${uid}_$uid1"
                val c = Calendar.getInstance().timeInMillis
                val congratulations = StringUtils.getString(R.string.congratulations)
                // The match opens with the congratulations text as last_message; the message
                // itself is keyed by the same timestamp in ms.
                DB.matchesRef(match).setValue(mapOf("user1" to uid, "user2" to uid1, "match_date" to c, "both_talked" to 0,
                    "last_meeting_status" to 0, "last_meeting_confirmed_by_user1" to 0, "last_meeting_confirmed_by_user2" to 0,
                    "last_message" to congratulations, "last_message_at" to c))
                // Each of the two users gets the match in their list, marked unread.
                listOf(uid, uid1).forEach { DB.userMatchesRef(it).child(match).updateChildren(mapOf("unread" to 1L, "talked" to 0L, "last_message_at" to c)) }
                DB.messagesRef(match).child(c.toString()).setValue(mapOf("content" to congratulations, "sent_at" to c, "sender" to "system"))
                val fcmToken = person.fcmToken ?: ""
                // The notification goes out in the other user's language, only when they have a
                // token.
                if (fcmToken.isNotEmpty()) {
                    sendNotification(fcmToken,
                        getStringByLocale(cardsContext!!, R.string.new_connection, person.language),
                        getStringByLocale(cardsContext!!, R.string.congratulations_message, person.language))
                }
                // The local total is raised along with the stored one, so award sees the new
                // count.
                currentUser.totalMatches += 1
                DB.usersRef.document(uid).update(mapOf("totalMatches" to FieldValue.increment(1)))
                award(MATCH_TOKENS, currentUser.totalMatches)
                // The other user's match count and rewards are handled from here as well.
                updateOtherUserMatches(uid1)
                showCongratulations(person)
                analytics("users_liked_each_other_cards")
                events("matched from cards")
            }
        }
    }

    private fun updateOtherUserMatches(userId: String) {
        DB.usersRef.document(userId).get().addOnSuccessListener { user ->
            val totalMatches = (user.get("totalMatches", Int::class.javaObjectType) ?: 0) + 1
            DB.usersRef.document(userId).update(mapOf("totalMatches" to totalMatches))
            // Rewards are paid only when the new total equals a threshold exactly: the third match
            // pays 25.
            val (_, flag, tokens) = MATCH_TOKENS.firstOrNull { it.first == totalMatches } ?: return@addOnSuccessListener
            DB.tokensRef.document(userId).get().addOnSuccessListener {
                // The flag in their tokens document keeps the reward from being paid twice.
                if (it.getBoolean(flag.name) != true) {
                    DB.tokensRef.document(userId).set(mapOf(flag.name to true), SetOptions.merge())
                    DB.usersRef.document(userId).update(mapOf("tokens" to FieldValue.increment(tokens.toLong())))
                }
            }
        }
    }

    private fun showCongratulations(person: OtherUser) {
        Glide.with(cardsContext!!).load(person.profile_image_0).circleCrop().into(cards.congratulationsImage)
        cards.rootCongratulations.visibility = View.VISIBLE
    }
    //endregion

    //region STATES
    private fun show(root: View) {
        // Exactly one of these eight screens is visible; the others keep their layout space as
        // INVISIBLE.
        with(cards) {
            listOf(rootLoading, rootFound, rootEmpty, rootEverywhere, rootHidden, rootLocation, rootPremium, rootUpdate)
                .forEach { it.visibility = if (it === root) View.VISIBLE else View.INVISIBLE }
        }
    }

    private fun loading() = show(cards.rootLoading)

    private fun found() {
        // A hidden profile or the like limit overrides the cards screen.
        if (currentUser.hidden == 1) return show(cards.rootHidden)
        if (outOfLikes()) return showOutOfLikes()
        show(cards.rootFound)
        cards.emptyCardsAnimation.cancelAnimation()
    }

    fun askGlobal() = show(cards.rootEverywhere)

    /** Empty state once delay ms have passed without new cards (late results can still land). */
    fun nothingToShow(delay: Long = 1000L) {
        // After delay ms the deck and queue are checked again, so results that landed in the
        // meantime keep the cards screen.
        cards.rootView.postDelayed({
            if (items.isEmpty() && usersQueue.isEmpty()) {
                show(cards.rootEmpty)
                cards.chronometer.stop()
                // rootEmpty also serves "out of likes"; here it tells that no one is left
                cards.emptyLabel.setText(R.string.card_fragment_everywhere_label)
                // Countdown, ad and subtitle belong to the out-of-likes use of this screen and are
                // hidden.
                listOf(cards.emptySubtitle, cards.chronometer, cards.adButton, cards.adSubtitle, cards.or).forEach { it.visibility = View.GONE }
                cards.emptyCardsAnimation.playAnimation()
            }
        }, delay)
    }

    /**
     * Every stored day (day_liked, daySwiped, dayWatched and the others) is compared against the
     * string from this one helper.
     */
    private fun today() = tomorrowFormatted(0)

    /**
     * A free user with day_liked today and 20 likes is out; on another day the stored count no
     * longer counts.
     */
    private fun outOfLikes() = currentUser.premium != 1 && currentUser.day_liked == today() && currentUser.daily_likes >= LIKES_PER_DAY

    /** Out of likes until midnight: a countdown, an ad when one is loaded, Premium when it can be paid. */
    private fun showOutOfLikes() {
        show(cards.rootEmpty)
        cards.emptyCardsAnimation.playAnimation()
        cards.emptyLabel.setText(R.string.card_fragment_empty_label)
        cards.emptySubtitle.visibility = View.VISIBLE
        // Next local midnight in epoch ms.
        val midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        with(cards.chronometer) {
            // A countdown chronometer counts toward base in elapsed-realtime terms: with 2 hours
            // to midnight, base is now plus 2 hours.
            base = SystemClock.elapsedRealtime() + (midnight - System.currentTimeMillis())
            format = StringUtils.getString(R.string.left, "%s")
            isCountDown = true
            // At zero the countdown stops and the deck is filled again.
            setOnChronometerTickListener { if (SystemClock.elapsedRealtime() >= base) { stop(); resume() } }
            start()
            visibility = View.VISIBLE
        }
        // The ad is offered only when one is loaded and none was watched today.
        val ad = rewardedInterstitialAd != null && prefs?.dayWatched != today()
        listOf(cards.adButton, cards.adSubtitle, cards.or).forEach { it.visibility = if (ad) View.VISIBLE else View.GONE }
        // The premium panel is shown on top of the empty screen, after show has hidden it.
        if (googleAccount) cards.rootPremium.visibility = View.VISIBLE
    }

    private fun resume() {
        cards.chronometer.stop()
        // fillDeck refills from the queue, searches further or shows the cards.
        fillDeck()
    }

    private fun setGlobal(global: Int) {
        // 0 means not asked yet, 1 everywhere, 2 not; keepSearching branches on it.
        currentUser.global = global
        DB.usersRef.document(currentUser.uid).update(mapOf("global" to global))
        events("everywhere $global in cards")
    }

    private fun showProfileAgain() {
        currentUser.hidden = 0
        DB.usersRef.document(currentUser.uid).update(mapOf("hidden" to 0))
        Alerts.snackBarSuccess(StringUtils.getString(R.string.your_profile_is_now_visible_again), cards.rootView, cardsContext!!)
        refresh()
    }

    private fun showSheets() {
        val fragmentManager = requireActivity().supportFragmentManager
        // The first run shows onboarding; later runs show what's new when the app version changed.
        if (prefs?.onboarding != true) {
            OnboardingBottomSheet().show(fragmentManager, OnboardingBottomSheet.TAG)
            prefs?.onboarding = true
        } else if (prefs?.lastVersion != Values.appVersion) {
            WhatsNewBottomSheet().show(fragmentManager, WhatsNewBottomSheet.TAG)
        }
        // Written in both cases, so onboarding is not followed by what's new on the next start.
        prefs?.lastVersion = Values.appVersion
    }
    //endregion

    //region ADS
    fun loadInterstitialRewarded() {
        val ctx = cardsContext ?: return
        RewardedInterstitialAd.load(ctx, AD_UNIT_ID, AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                // Kept for showRewarded and the out-of-likes screen.
                rewardedInterstitialAd = ad
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Cleared on failure, so the out-of-likes screen hides the ad button.
                rewardedInterstitialAd = null
                analytics("rewarded_ad_failed_cards")
            }
        })
    }

    fun setRewardedShown(shown: Boolean) {
        adShowing = shown
        // When the ad closes and likes are available again, the deck is refilled.
        if (!shown && !outOfLikes()) resume()
    }

    private fun showRewarded() {
        val ad = rewardedInterstitialAd ?: return
        if (adShowing) return
        setRewardedShown(true)
        ad.fullScreenContentCallback = RewardedAdCallback(this)
        // The reward resets daily_likes to 0 locally and in the user document, and marks today as
        // watched so no second ad is offered today.
        ad.show(requireActivity()) { _ ->
            prefs?.dayWatched = today()
            currentUser.daily_likes = 0
            DB.usersRef.document(currentUser.uid).update(mapOf("daily_likes" to 0))
            analytics("rewarded_ad_watched")
            events("rewarded ad watched cards")
        }
    }
    //endregion

    //region PREMIUM
    fun showPrices(username: String) {
        // The yearly plan is preselected; the fixed prices show while the store's product details
        // are not loaded.
        selectPlan(1)
        cards.monthlyPrice.text = subscriptionPrice("monthly") ?: "2.99€"
        cards.yearlyPrice.text = subscriptionPrice("yearly") ?: "19.99€"
        cards.lifetimePrice.text = products.find { it.productId == "lifetime_premium" }?.oneTimePurchaseOfferDetails?.formattedPrice ?: "69.99€"
        cards.rootFound.visibility = View.INVISIBLE
        cards.rootPremium.visibility = View.INVISIBLE
        cards.rootPrices.visibility = View.VISIBLE
        events("show prices cards $username")
    }

    /**
     * Price of the first pricing phase of the first offer, or null.
     */
    private fun subscriptionPrice(id: String) = products.find { it.productId == id }
        ?.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.formattedPrice

    private fun closePrices() {
        cards.rootPrices.visibility = View.INVISIBLE
        resume()
    }

    private fun selectPlan(plan: Int) {
        selectedPlan = plan
        // The chosen plan is fully opaque with a bordered shape, the others at 0.8 alpha.
        listOf(cards.monthlyButton, cards.yearlyButton, cards.lifetimeButton).forEachIndexed { i, button ->
            button.alpha = if (i == plan) 1f else 0.8f
            button.setBackgroundResource(if (i == plan) R.drawable.shape_round_rect_border else R.drawable.shape_round_rect)
        }
        events("selected plan $plan cards")
    }

    private fun buyPackage() {
        chosenPlan = listOf("monthly", "yearly", "lifetime")[selectedPlan]
        // The lifetime plan's product id is lifetime_premium, unlike its stored plan name; without
        // loaded details an error snackbar appears.
        val product = products.find { it.productId == listOf("monthly", "yearly", "lifetime_premium")[selectedPlan] } ?: return run {
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), cards.rootView, cardsContext!!)
            analytics("cannot_make_payments")
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        // Subscriptions need an offer token; the one-time product has none.
        product.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { params.setOfferToken(it) }
        billingClient.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
    }

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when {
            // OK with purchases handles each one; ITEM_ALREADY_OWNED counts as a restore and
            // grants premium at once.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> purchases.forEach { handlePurchase(it) }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> analytics("billing_user_canceled_payment")
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                setPremium(1)
                closePrices()
                analytics("billing_item_already_owned")
                events("purchase restored cards")
            }
            else -> {
                Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), cards.rootView, cardsContext!!)
                analytics("billing_error")
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED ones are acknowledged; a pending purchase is left as it is.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(), acknowledgePurchaseResponseListener)
        }
    }

    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Alerts.snackBarError(StringUtils.getString(R.string.cannot_pay), cards.rootView, cardsContext!!)
            analytics("billing_acknowledge_error")
            return@AcknowledgePurchaseResponseListener
        }
        // Premium is granted only after a successful acknowledgment.
        setPremium(1)
        DB.usersRef.document(currentUser.uid).update(mapOf("subscription" to chosenPlan, "subscription_purchased_on" to todayFormatted()))
        Alerts.snackBarSuccess(StringUtils.getString(R.string.enjoy_premium), cards.rootView, cardsContext!!)
        closePrices()
        analytics("purchase")
        events("premium purchased cards")
    }

    private fun setPremium(premium: Int) {
        currentUser.premium = premium
        DB.usersRef.document(currentUser.uid).update(mapOf("premium" to premium))
    }

    private fun checkProducts() {
        // The lifetime product is queried as in-app, the two plans as subscriptions;
        // CheckProductsListener receives both queries.
        fun product(id: String, type: String) = QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()
        val inApp = QueryProductDetailsParams.newBuilder()
            .setProductList(ImmutableList.of(product("lifetime_premium", BillingClient.ProductType.INAPP))).build()
        val subs = QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(
            product("monthly", BillingClient.ProductType.SUBS), product("yearly", BillingClient.ProductType.SUBS))).build()
        billingClient.startConnection(CheckProductsListener(this, true, inApp, subs))
    }

    /** Premium follows the store: an owned subscription or lifetime purchase keeps or restores it. */
    fun checkReceipt() {
        // Premium changes only when both queries answered OK, since a failed one never raises
        // answers to 2. No subscription but a purchased lifetime product while premium is 0 sets
        // premium to 1.
        var owned = false
        var answers = 0
        listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).forEach { type ->
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
                if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) owned = true
                if (++answers == 2 && owned != (currentUser.premium == 1)) {
                    setPremium(if (owned) 1 else 0)
                    events(if (owned) "premium restored cards" else "premium ended cards")
                }
            }
        }
    }
    //endregion

    fun updateRecyclerView(items: List<Item<GroupieViewHolder>>) {
        // Blocking from a card removes only its item; its user goes here
        if (usersAdded.size > items.size) usersAdded.firstOrNull { currentUserSwipes.contains(it.uid) }?.let { usersAdded.remove(it) }
        // The first call after view creation replaces the empty GroupieAdapter from onViewCreated
        // with a GroupAdapter holding a new Section.
        if (shouldInitRecyclerView) {
            cardsSection = Section(items)
            cards.recyclerView.adapter = GroupAdapter<GroupieViewHolder>().apply { add(cardsSection) }
            shouldInitRecyclerView = false
        } else cardsSection.update(items)
        // A card put back on top would otherwise open above the one shown
        cards.recyclerView.scrollToPosition(0)
        // An empty deck leaves the current state screen as it is.
        if (items.isNotEmpty()) found()
    }

    companion object {
        private const val RADIUS_KM = 50.0
        private const val NEIGHBORING_KM = 500.0
        /**
         * Daily likes for non-premium users.
         */
        private const val LIKES_PER_DAY = 20
        private const val ELITE_FREE = 1
        /**
         * Daily elite likes before tokens are spent.
         */
        private const val ELITE_PREMIUM = 5
        private const val ELITE_TOKENS = 10
        /**
         * A last login within an hour counts as online.
         */
        private const val ONLINE_SECONDS = 3600L
        // Google's published test unit for rewarded interstitial ads
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/5354046379"
        /**
         * Each triple is count reached, Token flag, tokens paid, in ascending order, since award
         * takes the first reached entry not yet paid.
         */
        private val SWIPE_TOKENS = listOf(Triple(10, Token::swipe10, 5), Triple(50, Token::swipe50, 10), Triple(100, Token::swipe100, 25),
            Triple(250, Token::swipe250, 50), Triple(500, Token::swipe500, 100), Triple(1000, Token::swipe1000, 200))
        private val SWIPE_DAYS_TOKENS = listOf(Triple(7, Token::swipeDays7, 15), Triple(14, Token::swipeDays14, 30), Triple(30, Token::swipeDays30, 75),
            Triple(90, Token::swipeDays90, 150), Triple(180, Token::swipeDays180, 300), Triple(365, Token::swipeDays365, 500))
        private val MATCH_TOKENS = listOf(Triple(1, Token::match1, 10), Triple(3, Token::match3, 25), Triple(5, Token::match5, 50),
            Triple(10, Token::match10, 100), Triple(25, Token::match25, 150))
    }
}
