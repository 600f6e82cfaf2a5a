/*
 * Hosts the app's four main tabs and loads the signed-in user's data before showing them. onCreate
 * builds the tab fragments, wires a connectivity observer that blocks touches behind a dialog
 * while offline, and starts a Play in-app update check. It then chains four Firestore reads
 * (profile, interests, times, tokens) that fill currentUser, interestsCurrentUser,
 * timesCurrentUser and tokensCurrentUser in that order. Once the times read succeeds, the
 * fragments are added hidden, the cards tab is selected and a live listener keeps verified and
 * disabled in sync, while the tokens read grants one-time login-streak rewards. Tab selection
 * swaps fragments through showFragment, which tracks the visible one in currentFragment, and
 * onDestroy detaches the listeners registered here.
 */
package com.alnotra.alnotra

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ListenerRegistration
import com.alnotra.alnotra.account.AccountFrg
import com.alnotra.alnotra.card.CardFrg
import com.alnotra.alnotra.chat.ChatFrg
import com.alnotra.alnotra.databinding.TabBinding
import com.alnotra.alnotra.meeting.MeetingFrg
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.NetworkStateManager
import com.alnotra.alnotra.utils.ScrollToTopDelegate
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentFragment
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.interestsCurrentUser
import com.alnotra.alnotra.utils.timesCurrentUser
import com.alnotra.alnotra.utils.tokensCurrentUser

/**
 * The back button is swallowed, so the tabs are only left by other navigation.
 */
class TabActivity : AppCompatActivity() {

    /**
     * Window context captured in onCreate; the update manager and the badge colour read it with
     * !!, so it must be set before either of them runs.
     */
    private var tabContext: Context? = null

    /**
     * Created by each showNoInternet call and dismissed by hideNoInternet, which only runs after
     * showNoInternet has set wasDisconnected, so the lateinit is initialised by the time it is
     * dismissed.
     */
    private lateinit var internetDialog: AlertDialog
    private lateinit var internetDialogBuilder: MaterialAlertDialogBuilder

    /**
     * True from the moment the offline dialog is shown until it is hidden; a connected signal that
     * arrives without a prior disconnect is ignored because of it.
     */
    private var wasDisconnected = false
    /**
     * Live listener on the user document, kept so it can be removed before re-registering and in
     * onDestroy.
     */
    private var userListener: ListenerRegistration? = null
    /**
     * Kept together with installStateListener so onDestroy can unregister the install listener if
     * the download never completes.
     */
    private var updateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Only an explicit true counts as connected, and it hides the dialog only if one is showing;
     * false and null both call showNoInternet.
     */
    private val activeNetworkStateObserver = Observer { aBoolean: Boolean? ->
        if (aBoolean == true) {
            if (wasDisconnected) {
                hideNoInternet()
            }
        }
        else {
            showNoInternet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fresh fragment instances and a null currentFragment on every creation, so showFragment
        // never tries to hide a fragment from an earlier instance. The index order 0..3 must match
        // the selectedTab values and the indexes used by the handlers below.
        fragments = listOf(CardFrg(), ChatFrg(), MeetingFrg(), AccountFrg())
        currentFragment = null
        setContentView(R.layout.tab)

        tabContext = window.context
        // The binding is stored in Values.tab; later methods and callbacks here reach the tab bar,
        // logo and badges through it.
        Values.tab = TabBinding.inflate(layoutInflater)
        setContentView(Values.tab.root)

        // Index of the last selected tab (0 cards, 1 chats, 2 meetings, 3 account); captured and
        // updated by the item-selected listener and read by the reselected listener.
        var selectedTab = 0

        // NO INTERNET
        internetDialogBuilder = MaterialAlertDialogBuilder(tabContext!!)
            .setTitle(StringUtils.getString(R.string.no_internet_connection).split("\n")[0])
            .setMessage(StringUtils.getString(R.string.no_internet_connection).split("\n")[1])
            .setNegativeButton("") { _: DialogInterface?, _: Int ->
            }
            .setPositiveButton("") { _: DialogInterface?, _: Int ->
            }

        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed. If
        // getInstance or the status is null, no observer is registered and the offline dialog
        // never appears.
        NetworkStateManager.getInstance()?.getNetworkConnectivityStatus()?.observe(
            this, activeNetworkStateObserver
        )

        // Starts white to match the cards tab, which is selected first.
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // These preference flags are reset on each creation; profileChanged and activitiesChanged
        // are later read when the cards and meetings tabs are selected.
        prefs?.askedFeedback = false
        prefs?.notifications = false
        prefs?.locationWasUpdated = false
        prefs?.profileChanged = false
        prefs?.preferencesChanged = false
        prefs?.activitiesChanged = false

        // The update check starts immediately and runs independently of the Firestore reads below.
        val appUpdateManager = AppUpdateManagerFactory.create(tabContext!!)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        checkForUpdates(appUpdateManager, appUpdateInfo)

        // Every branch assigns a fragment, so the !! on showFragment holds. Cards and meetings go
        // through handlers that may signal or re-add the fragment first; the status bar is white
        // only for cards and the fallback.
        Values.tab.tabBar.setOnItemSelectedListener { item ->
            var fragment: Fragment? = null
            when (item.itemId) {
                R.id.cards -> {
                    selectedTab = 0
                    fragment = handleCardsFragment()
                    events("go to cards")
                    window.statusBarColor = ContextCompat.getColor(this, R.color.white)
                }
                R.id.chats -> {
                    selectedTab = 1
                    fragment = fragments[1]
                    events("go to chats")
                    window.statusBarColor = ContextCompat.getColor(this, R.color.primaryLight)
                }
                R.id.meetings -> {
                    selectedTab = 2
                    fragment = handleMeetingsFragment()
                    events("go to meetings")
                    window.statusBarColor = ContextCompat.getColor(this, R.color.primaryLight)
                }
                R.id.account -> {
                    fragment = fragments[3]
                    selectedTab = 3
                    events("go to account")
                    window.statusBarColor = ContextCompat.getColor(this, R.color.primaryLight)
                }
                else -> {
                    fragment = CardFrg()
                    selectedTab = 0
                    window.statusBarColor = ContextCompat.getColor(this, R.color.white)
                }
            }
            showFragment(fragment!!)
            true
        }

        // CURRENT USER
        DB.usersRef.document(currentUserId()!!).get().addOnSuccessListener {
            // Profile read; currentUserId must be non-null here. Each field missing from the
            // document falls back to the value after ?:, e.g. a document without score or scores
            // gives score 5.0 and scores 1. If this read fails, none of the nested reads or the
            // tab setup run, and the tab bar is only made visible further down.
            currentUser.also { user ->
                user.username = it.getString("username") ?: ""
                user.bio = it.getString("bio") ?: ""
                user.country = it.getString("country") ?: ""
                user.disabled = it.get("disabled", Int::class.java) ?: 0
                user.gender = it.get("gender", Int::class.java) ?: 0
                user.hidden = it.get("hidden", Int::class.java) ?: 0
                user.interested_in = it.get("interested_in", Int::class.java) ?: 2
                user.interested_in_age_from = it.get("interested_in_age_from", Int::class.java) ?: 21
                user.interested_in_age_to = it.get("interested_in_age_to", Int::class.java) ?: 39
                user.language = it.getString("language") ?: "en"
                user.location_lat = it.getString("location_lat") ?: "0"
                user.location_long = it.getString("location_long") ?: "0"
                user.profile_image_0 = it.getString("profile_image_0") ?: ""
                user.profile_image_1 = it.getString("profile_image_1") ?: ""
                user.profile_image_2 = it.getString("profile_image_2") ?: ""
                user.score = it.get("score", Double::class.java) ?: 5.0
                user.scores = it.get("scores", Int::class.java) ?: 1
                user.notification_availability = it.getBoolean("notification_availability") ?: true
                user.notification_cancelled_chats = it.getBoolean("notification_cancelled_chats") ?: true
                user.notification_expiring_chats = it.getBoolean("notification_expiring_chats") ?: true
                user.notification_interest = it.getBoolean("notification_interest") ?: true
                user.height = it.get("height", Int::class.java) ?: 0
                // phone and email are always set to empty rather than read from the document.
                user.phone = ""
                user.readTick = it.getBoolean("read_tick") ?: true
                user.logins = it.get("logins", Int::class.java) ?: 1
                user.rated = it.getBoolean("rated") ?: false
                user.global = it.get("global", Int::class.java) ?: 0
                user.birthdate = it.get("birthdate", Int::class.java) ?: 0
                user.daily_likes = it.get("daily_likes", Int::class.java) ?: 0
                user.daily_dislikes = it.get("daily_dislikes", Int::class.java) ?: 0
                user.day_liked = it.getString("day_liked") ?: "01-01-2021"
                user.day_disliked = it.getString("day_disliked") ?: "01-01-2021"
                user.premium = it.get("premium", Int::class.java) ?: 0
                user.incognito = it.getBoolean("incognito") ?: false
                user.hide_distance = it.getBoolean("hide_distance") ?: false
                user.subscription = it.getString("subscription") ?: "none"
                user.email = ""
                user.liked_by = it.get("likedBy", Int::class.java) ?: 0
                user.height_wanted = it.get("height_wanted", Int::class.java) ?: 0
                user.livesIn = it.get("lives_in", String::class.java) ?: ""
                user.verified = it.get("verified", Int::class.java) ?: 0
                user.tokens = it.get("tokens", Int::class.java) ?: 0
                user.totalMatches = it.get("totalMatches", Int::class.java) ?: 0
                user.loginStreak = it.get("loginStreak", Int::class.java) ?: 0
                user.swipeStreak = it.get("swipeStreak", Int::class.java) ?: 0
                user.daySwiped = it.getString("day_swiped") ?: "01-01-2021"
                user.lookingFor = it.get("lookingFor", Int::class.java) ?: 3
                user.tokensPurchased = it.get("tokensPurchased", Int::class.java) ?: 0
                user.tokensUsed = it.get("tokensUsed", Int::class.java) ?: 0
                user.tokensDelete = it.getBoolean("tokensDelete") ?: false
                user.cannotDeleteBefore = it.getString("cannot_delete_before") ?: "01-01-2021"
                user.job = it.getString("job") ?: ""
                user.relationshipStatus = it.get("relationshipStatus", Int::class.java) ?: 5
                user.dailyEliteLikes = it.get("daily_elite_likes", Int::class.java) ?: 0
                user.dayEliteLiked = it.getString("day_elite_liked") ?: "01-01-2021"
            }
            // INTERESTS
            DB.interestsRef.document(currentUserId()!!).get().addOnSuccessListener {
                // Interests are requested only after the profile read succeeds; every flag
                // defaults to false when absent.
                interestsCurrentUser.also { user ->
                    user.chinese = it.getBoolean("chinese") ?: false
                    user.coffee = it.getBoolean("coffee") ?: false
                    user.indian = it.getBoolean("indian") ?: false
                    user.italian = it.getBoolean("italian") ?: false
                    user.japanese = it.getBoolean("japanese") ?: false
                    user.mexican = it.getBoolean("mexican") ?: false
                    user.tea = it.getBoolean("tea") ?: false
                    user.thai = it.getBoolean("thai") ?: false
                    user.greek = it.getBoolean("greek") ?: false
                    user.spanish = it.getBoolean("spanish") ?: false
                    user.lebanese = it.getBoolean("lebanese") ?: false
                    user.argentinian = it.getBoolean("argentinian") ?: false
                    user.american = it.getBoolean("american") ?: false
                    user.korean = it.getBoolean("korean") ?: false
                    user.smoothies = it.getBoolean("smoothies") ?: false
                    user.beer = it.getBoolean("beer") ?: false
                    user.wine = it.getBoolean("wine") ?: false
                    user.cocktails = it.getBoolean("cocktails") ?: false
                }
                // TIMES
                DB.timesRef.document(currentUserId()!!).get().addOnSuccessListener {
                    // Document keys carry a week_ or weekend_ prefix, while the object uses plain
                    // names for weekdays and a Weekend suffix for weekends.
                    timesCurrentUser.also { user ->
                        user.morning = it.getBoolean("week_morning") ?: false
                        user.lunch = it.getBoolean("week_lunch") ?: false
                        user.afternoon = it.getBoolean("week_afternoon") ?: false
                        user.dinner = it.getBoolean("week_dinner") ?: false
                        user.night = it.getBoolean("week_night") ?: false
                        user.morningWeekend = it.getBoolean("weekend_morning") ?: false
                        user.lunchWeekend = it.getBoolean("weekend_lunch") ?: false
                        user.afternoonWeekend = it.getBoolean("weekend_afternoon") ?: false
                        user.dinnerWeekend = it.getBoolean("weekend_dinner") ?: false
                        user.nightWeekend = it.getBoolean("weekend_night") ?: false
                    }
                    // TOKENS TAB
                    DB.tokensRef.document(currentUserId()!!).get().addOnSuccessListener {
                        // This callback is independent of the UI setup below, which runs as soon
                        // as this request is issued, so rewards may be granted after the tabs are
                        // already showing.
                        tokensCurrentUser.also { user ->
                            user.pictures = it.getBoolean("pictures") ?: false
                            user.bio = it.getBoolean("bio") ?: false
                            user.height = it.getBoolean("height") ?: false
                            user.livesIn = it.getBoolean("livesIn") ?: false
                            user.verify = it.getBoolean("verify") ?: false
                            user.rate = it.getBoolean("rate") ?: false
                            user.starred = it.getBoolean("starred") ?: false
                            user.photoChat = it.getBoolean("photoChat") ?: false
                            user.recommend = it.getBoolean("recommend") ?: false
                            user.instagram = it.getBoolean("instagram") ?: false
                            user.swipe10 = it.getBoolean("swipe10") ?: false
                            user.swipe50 = it.getBoolean("swipe50") ?: false
                            user.swipe100 = it.getBoolean("swipe100") ?: false
                            user.swipe250 = it.getBoolean("swipe250") ?: false
                            user.swipe500 = it.getBoolean("swipe500") ?: false
                            user.swipe1000 = it.getBoolean("swipe1000") ?: false
                            user.match1 = it.getBoolean("match1") ?: false
                            user.match3 = it.getBoolean("match3") ?: false
                            user.match5 = it.getBoolean("match5") ?: false
                            user.match10 = it.getBoolean("match10") ?: false
                            user.match25 = it.getBoolean("match25") ?: false
                            user.login7 = it.getBoolean("login7") ?: false
                            user.login14 = it.getBoolean("login14") ?: false
                            user.login30 = it.getBoolean("login30") ?: false
                            user.login90 = it.getBoolean("login90") ?: false
                            user.login180 = it.getBoolean("login180") ?: false
                            user.login365 = it.getBoolean("login365") ?: false
                            user.swipeDays7 = it.getBoolean("swipeDays7") ?: false
                            user.swipeDays14 = it.getBoolean("swipeDays14") ?: false
                            user.swipeDays30 = it.getBoolean("swipeDays30") ?: false
                            user.swipeDays90 = it.getBoolean("swipeDays90") ?: false
                            user.swipeDays180 = it.getBoolean("swipeDays180") ?: false
                            user.swipeDays365 = it.getBoolean("swipeDays365") ?: false
                            user.lookingFor = it.getBoolean("lookingFor") ?: false
                            user.email = it.getBoolean("email") ?: false
                            user.job = it.getBoolean("job") ?: false
                            user.relationshipStatus = it.getBoolean("relationshipStatus") ?: false
                        }
                        // The analytics user id is only set once all four reads have succeeded.
                        Firebase.analytics.setUserId(currentUser.uid)
                        // Only an exact streak match pays out, and the when takes at most one
                        // branch. Example: loginStreak 30 with login30 false credits 100 tokens
                        // and marks login30; at streak 31 nothing is granted, and a later load at
                        // 30 skips because the flag is now true.
                        when {
                            (currentUser.loginStreak == 365 && !tokensCurrentUser.login365) -> {
                                updateTokensTab(1000, "login365")
                                tokensCurrentUser.login365 = true
                            }
                            (currentUser.loginStreak == 180 && !tokensCurrentUser.login180) -> {
                                updateTokensTab(500, "login180")
                                tokensCurrentUser.login180 = true
                            }
                            (currentUser.loginStreak == 90 && !tokensCurrentUser.login90) -> {
                                updateTokensTab(250, "login90")
                                tokensCurrentUser.login90 = true
                            }
                            (currentUser.loginStreak == 30 && !tokensCurrentUser.login30) -> {
                                updateTokensTab(100, "login30")
                                tokensCurrentUser.login30 = true
                            }
                            (currentUser.loginStreak == 14 && !tokensCurrentUser.login14) -> {
                                updateTokensTab(50, "login14")
                                tokensCurrentUser.login14 = true
                            }
                            (currentUser.loginStreak == 7 && !tokensCurrentUser.login7) -> {
                                updateTokensTab(25, "login7")
                                tokensCurrentUser.login7 = true
                            }
                        }
                    }

                    // The fragments must be added hidden before selectedItemId is set, because
                    // setting it fires the item-selected listener, which calls handleCardsFragment
                    // and showFragment on fragments[0].
                    Values.tab.logo.visibility = View.INVISIBLE
                    addFragments()
                    Values.tab.tabBar.selectedItemId = R.id.cards
                    Values.tab.tabBar.visibility = View.VISIBLE
                    // Read once here, when the tabs first appear.
                    updateChatsBadge()
                    // Reselecting chats, meetings or account scrolls that fragment to the top if
                    // it implements ScrollToTopDelegate; reselecting cards does nothing.
                    Values.tab.tabBar.setOnItemReselectedListener {
                        if (selectedTab in 1..3) (fragments[selectedTab] as? ScrollToTopDelegate)?.scrollToTop()
                    }

                    // Any earlier registration is removed first, so at most one user-document
                    // listener is active.
                    userListener?.remove()
                    // Only verified and disabled are refreshed from later snapshots; if the
                    // snapshot is null, as on an error, both fall back to 0.
                    userListener = DB.usersRef.document(currentUser.uid).addSnapshotListener { documentSnapshot, _ ->
                        // listen for changes in verified and disabled
                        currentUser.verified = documentSnapshot?.get("verified", Int::class.java) ?: 0
                        currentUser.disabled = documentSnapshot?.get("disabled", Int::class.java) ?: 0
                    }

                }
            }
        }

    }


    /**
     * handleCardsFragment casts fragments[0] to this interface with a hard cast, so that fragment
     * must implement it or the cast throws.
     */
    interface FragmentCommunication {
        fun onSignalReceived(data: Any)
    }

    /**
     * Credits tokens in three places: the in-memory count (e.g. 40 + 25 = 65 for a seven-day
     * streak), the achievement flag merged into the tokens document without touching its other
     * keys, and a server-side increment on the user document, so concurrent increments add rather
     * than overwrite. None of the writes is awaited.
     */
    private fun updateTokensTab(tokens: Int, type: String) {
        currentUser.tokens = currentUser.tokens + tokens
        DB.tokensRef.document(currentUserId()!!).set(mapOf(
            type to true
        ), SetOptions.merge())
        DB.usersRef.document(currentUserId()!!).update(
            mapOf("tokens" to FieldValue.increment(tokens.toLong()))
        )
        analytics("earn_virtual_currency")
    }


    // *******
    // CARDS
    // *******

    private fun handleCardsFragment(): Fragment {
        // A hidden user gets only the hidden signal and an early return, so a pending
        // profileChanged flag stays set until a later selection when the user is not hidden.
        // Otherwise the flag is cleared before the signal is sent, so each change is signalled
        // once.
        val fragment = fragments[0]
        val communication = fragment as FragmentCommunication
        if (currentUser.hidden == 1) {
            communication.onSignalReceived("user hidden")
            return fragment
        }

        if (prefs?.profileChanged == true) {
            prefs?.profileChanged = false
            communication.onSignalReceived("profile changed")
        }

        return fragment
    }

    // *******
    // MEETINGS
    // *******

    private fun handleMeetingsFragment(): Fragment {
        // When activitiesChanged is set, the meetings fragment is removed and added again, hidden,
        // to the container; showFragment then shows it. The flag is left as it is here.
        val fragment = fragments[2]
        if (prefs?.activitiesChanged == true) {
            FragmentUtils.remove(fragment)
            FragmentUtils.add(supportFragmentManager, fragment, R.id.container, true)
        }
        return fragment
    }


    // ******************************
    // ADD FRAGMENTS && CHECK FOR UPDATE
    // ******************************

    private fun addFragments() {
        // All four fragments go into the same container hidden (the last argument), so nothing
        // appears until showFragment shows one.
        for (i in 0 until fragments.size) {
            val fragment = fragments[i]
            FragmentUtils.add(supportFragmentManager, fragment, R.id.container, true)
        }
    }

    private fun showFragment(f: Fragment) {
        // On the first call there is nothing to hide; afterwards the new fragment is shown and the
        // previous one hidden together.
        if (currentFragment == null) {
            FragmentUtils.show(f)
        }
        else {
            FragmentUtils.showHide(f, currentFragment!!)
        }
        currentFragment = f
    }

    private fun checkForUpdates(appUpdateManager: AppUpdateManager, appUpdateInfoTask: Task<AppUpdateInfo>) {
        // Create a listener to track request state updates; it unregisters itself once done.
        var listener = InstallStateUpdatedListener { }
        // The variable starts as a placeholder so this lambda can refer to it; the lambda captures
        // the variable, not its value, so when it runs, listener already holds this real listener.
        listener = InstallStateUpdatedListener { state: InstallState ->
            // Install the update once it has been downloaded.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
                appUpdateManager.unregisterListener(listener)
            }
        }

        // Stored so onDestroy can unregister it when the download never reaches DOWNLOADED.
        appUpdateManager.registerListener(listener)
        updateManager = appUpdateManager
        installStateListener = listener

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // A null staleness becomes -1 and never passes; only updates known for at least 2
                // days qualify, e.g. 1 day waits and 2 days starts the flow. Only the flexible
                // type is requested, with 1001 as the request code.
                if ((appUpdateInfo.clientVersionStalenessDays() ?: -1) >= 2) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            this,
                            1001)
                    }
                }
            }
        }
    }

    // BADGE MESSAGE NUMBER
    private fun updateChatsBadge() {
        // Counts matches with unread messages from one Realtime Database read, not a live
        // listener, so the badge reflects the state when the tabs were set up.
        if (currentUserId() == null) return
        DB.userMatchesRef(currentUserId()).orderByKey().get().addOnSuccessListener { snapshot: DataSnapshot ->
            val badge = Values.tab.tabBar.getOrCreateBadge(R.id.chats)
            badge.setBackgroundColor(ContextCompat.getColor(tabContext!!, R.color.secondary))
            var number = 0
            for (dataSnapshot in snapshot.children) {
                if (dataSnapshot.value == null) continue
                // unread must be a Long above 0; a missing or non-Long value counts as 0. Example:
                // children with unread 2, 0 and none give number 1.
                if ((dataSnapshot.child("unread").value as? Long ?: 0L) > 0L) number++
            }
            // The number is only assigned when positive; with zero the badge is hidden instead.
            if (number > 0) badge.number = number
            badge.isVisible = number > 0
        }
    }


    private fun showNoInternet() {
        // Touches on the window are blocked while the dialog is up and restored by hideNoInternet.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        internetDialog = internetDialogBuilder.show()
        wasDisconnected = true
    }
    private fun hideNoInternet() {
        internetDialog.dismiss()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        wasDisconnected = false
    }

    /**
     * Back presses are swallowed, so this activity is not closed by the back button.
     */
    override fun onBackPressed() {}

    /**
     * Detaches the Firestore listener and the install listener so neither fires after the activity
     * is gone.
     */
    override fun onDestroy() {
        userListener?.remove()
        userListener = null
        installStateListener?.let { updateManager?.unregisterListener(it) }
        installStateListener = null
        super.onDestroy()
    }


}
