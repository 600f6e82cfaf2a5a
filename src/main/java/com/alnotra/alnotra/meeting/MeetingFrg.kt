/*
 * Shows the current user's pending meetings from their matches and, when there are none, a list of
 * nearby places. On view creation, checkMatches reads every match once from the realtime database
 * and turns each qualifying match into a Meeting through fetchUser and generateValue. One second
 * later, addMeetingsListener attaches two live queries that add, replace or drop entries in
 * arrMeetings. Each addition, replacement or removal is followed by populateMeetings, which sorts
 * the list, pushes it into a Groupie Section and switches between the found, loading and empty
 * panels tracked by lastStatus. Entering the empty panel calls addPlacesNearby, which shows cached
 * places from preferences or starts one search per user interest, and onDestroyView removes the
 * pending runnable and every live listener.
 */
package com.alnotra.alnotra.meeting

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.MeetingFragmentBinding
import com.alnotra.alnotra.model.Meeting
import com.alnotra.alnotra.model.OtherUser
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.recyclerview.item.MeetingRecycler
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.ScrollToTopDelegate
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.userInterestsSet
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Implements ScrollToTopDelegate so a host can scroll both the empty-state scroll view and the
 * meetings list back to the top.
 */
class MeetingFrg : Fragment(), ScrollToTopDelegate {

    /**
     * Holds the view passed to onViewCreated; the binding below is built from the same view.
     */
    private var currentView: View? = null
    /**
     * Bound in onViewCreated; the status panels, the list, the place rows and the scroll view are
     * all reached through it, so none of the helpers below may run before that.
     */
    private lateinit var meetings: MeetingFragmentBinding
    /**
     * Copy of the fragment's context taken in onViewCreated; later code dereferences it with !!
     * when it builds list items and reads app metadata.
     */
    private var meetingsContext: Context? = null
    /**
     * Created by the first updateRecyclerView call after each view creation and only updated after
     * that; because it is lateinit, reading it before that call throws.
     */
    private lateinit var meetingsSection: Section

    /**
     * True until updateRecyclerView has built a fresh adapter and Section for the current view;
     * onViewCreated resets it so a recreated view gets its own Section.
     */
    private var shouldInitRecyclerView = true

    /**
     * Meetings currently listed, at most one per matchId; the one-shot load and the live listeners
     * both write to it, each checking the matchId first, and populateMeetings sorts it in place.
     */
    var arrMeetings: MutableList<Meeting> = mutableListOf()

    // 0 = found, 1 = loading, 2 = empty, 3 = not decided yet
    private var lastStatus = 3

    /**
     * Nearby places as rows of loosely typed values, in the same shape that showPlacesNearby reads
     * by index and savePlaces writes as JSON.
     */
    internal var placesSelf: MutableList<MutableList<Any>> = mutableListOf()

    /**
     * Main-looper handler used only to delay attaching the live listeners.
     */
    private val meetingsHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a field so onDestroyView can cancel this same instance if the delay has not run yet.
     */
    private val addListenersRunnable = Runnable { addMeetingsListener() }
    /**
     * Each live query paired with its listener, so onDestroyView can detach exactly what
     * addMeetingsListener attached.
     */
    private val meetingsListeners: MutableList<Pair<Query, ChildEventListener>> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.meeting_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        meetings = MeetingFragmentBinding.bind(view)

        // All per-view state is reset here because the fragment instance and its fields can
        // outlive a destroyed view. Without the reset, an old lastStatus could block a panel
        // switch, and old meetings would stop the same matchIds from being added again.
        meetingsContext = context
        lastStatus = 3
        placesSelf = mutableListOf()
        arrMeetings = mutableListOf()
        shouldInitRecyclerView = true

        // An empty placeholder adapter; the first populateMeetings replaces it with a GroupAdapter
        // that holds meetingsSection.
        val adapter = GroupieAdapter()

        // Any disabled value other than 0 skips every database read and goes straight to the empty
        // panel, which in turn starts the nearby places.
        when (currentUser.disabled) {
            0 -> {
                checkMatches()
            }
            else -> {
                nothingToShow()
            }
        }

        // The list is set up after checkMatches is called because the database callbacks are
        // delivered later on the main thread, so they find this setup already done.
        meetings.recyclerViewMeeting.layoutManager = LinearLayoutManager(meetingsContext)
        meetings.recyclerViewMeeting.adapter = adapter
        // With no item animator, Section updates and the remove-and-re-add done on status changes
        // appear without animation.
        meetings.recyclerViewMeeting.itemAnimator = null

        meetings.settings.setOnClickListener{ openAvailability() }
    }

    /**
     * Cancels the delayed listener attach first, so a destroyed view cannot gain new listeners
     * afterwards, then detaches every registered query listener so none of them fires for this
     * view again.
     */
    override fun onDestroyView() {
        meetingsHandler.removeCallbacks(addListenersRunnable)
        meetingsListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        meetingsListeners.clear()
        super.onDestroyView()
    }

    /**
     * Rebuilds the whole list from arrMeetings on each call: it sorts the list, wraps every
     * meeting in a MeetingRecycler item and hands them to updateRecyclerView, or falls back to the
     * empty panel when arrMeetings is empty.
     */
    private fun populateMeetings() {
        if (atLeastOneMeeting()) {
            meetings.apply {
                val adapter: MutableList<com.xwray.groupie.Item<GroupieViewHolder>> =
                    arrayListOf()

                // The comparator sorts ascending by each flag and then by score, and reversed
                // flips the result, so true flags and higher scores come first. For example, a
                // confirmed meeting with score 3.0 lands above a proposal with score 4.8, and of
                // two proposals the one scored 4.8 comes before the one scored 4.1.
                arrMeetings.sortWith(
                    compareBy<Meeting> { meeting -> meeting.confirmed }
                        .thenBy { meeting -> meeting.proposal }
                        .thenBy { meeting -> meeting.waiting }
                        .thenBy { meeting -> meeting.needToChat }
                        .thenBy { meeting -> meeting.score }
                        .reversed()
                )

                // requireActivity and the !! context mean this must only run while the fragment is
                // attached to its activity.
                arrMeetings.forEach { meeting ->
                    adapter.add(MeetingRecycler(meeting, meetingsContext!!, requireActivity()))
                }

                // found runs after the items are handed over, so the panel becomes visible with
                // the new list already in place.
                updateRecyclerView(adapter)
                found()
            }
        } else {
            nothingToShow()
        }
    }

    private fun atLeastOneMeeting(): Boolean = arrMeetings.isNotEmpty()

    /**
     * Copies the shown fields of a fetched user into a new Meeting, together with the match's
     * user1 and user2 ids. A missing id becomes an empty string and a missing score becomes 5.0.
     * The status flags and matchId are left for the caller to set.
     */
    private fun generateValue(user: OtherUser, user1: String?, user2: String?): Meeting {
        val meeting = Meeting()

        meeting.apply {
            username = user.username
            picture = user.profile_image_0
            userId = user.uid
            locationLat = user.location_lat
            locationLong = user.location_long
            this.user1 = user1 ?: ""
            this.user2 = user2 ?: ""
            fcmToken = user.fcmToken ?: ""
            language = user.language
            score = user.score ?: 5.0
            // A missing scores count becomes 1; a present one is narrowed to Int.
            scores = user.scores?.toInt() ?: 1
        }

        return meeting
    }

    /**
     * Loads the current user's matches once and classifies each one by its match record.
     * last_meeting_status 1 gives a confirmed meeting. Status 0 with both_talked 1 gives a
     * proposal or a waiting meeting if the other user is within 100 km. Status 0 with both_talked
     * 0 gives a need-to-chat meeting when this user has not talked yet. Other status values, or a
     * missing or disabled other user, only count down matchesLeft.
     */
    private fun checkMatches() {
        DB.userMatchesRef(currentUser.uid).get().addOnSuccessListener {
            // With no match entries at all, the empty panel is shown at once and the loading panel
            // never appears.
            when (it.childrenCount) {
                0L -> {
                    nothingToShow()
                }
                else -> {
                    // Loading is shown only once at least one match exists; each later
                    // populateMeetings or noMeeting call moves the panel on.
                    loading()

                    // Every asynchronous branch below may finish in any order, so each one checks
                    // arrMeetings for the matchId before adding. Each match that gives no meeting
                    // counts down; when none gave one, the empty state shows.
                    var matchesLeft = it.childrenCount
                    // Take 3 matches where one gives a meeting and two do not: matchesLeft goes
                    // from 3 to 2 to 1 and never reaches 0. Even if it did, nothingToShow would
                    // keep the found panel because arrMeetings is not empty.
                    val noMeeting = { if (--matchesLeft == 0L) nothingToShow() }
                    it.children.forEach { children ->
                        val matchId = children.key!!

                        // the match id is made of both user ids, the other one is the one to fetch
                        val users = matchId.split("_")
                        // For the key A_B and current user B, users[0] is A and stays the other
                        // user; for current user A it switches to users[1], which is B.
                        var otherUser = users[0]

                        if (currentUser.uid == users[0]) {
                            otherUser = users[1]
                        }

                        DB.matchesRef(matchId).get().addOnSuccessListener { value ->
                            val user1 = value.child("user1").value as? String ?: currentUser.uid
                            // A missing user1 or user2 field falls back to the current user's own
                            // id.
                            val user2 = value.child("user2").value as? String ?: currentUser.uid
                            // A missing status counts as 0, so such a match goes on to the
                            // both_talked checks.
                            val lastMeetingStatus = value.child("last_meeting_status").value as? Long ?: 0
                            when {
                                lastMeetingStatus == 1L -> {
                                    // Confirmed meetings are added without the distance check that
                                    // proposals go through.
                                    fetchUser(otherUser) { user ->
                                        if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                            val availableMeeting = generateValue(user, user1, user2)

                                            availableMeeting.apply {
                                                this.matchId = matchId
                                                confirmed = true
                                            }

                                            // A match that is already listed, for example by the
                                            // live listener attached a second later, is left as it
                                            // is and does not count down matchesLeft.
                                            if (arrMeetings.none { meeting -> meeting.matchId == availableMeeting.matchId }) {
                                                arrMeetings.add(availableMeeting)

                                                populateMeetings()
                                            }
                                        } else noMeeting()
                                    }
                                }
                                lastMeetingStatus == 0L -> {
                                    when (value.child("both_talked").value as? Long ?: 0) {
                                        1L -> {
                                            // The flags read below come from the match snapshot
                                            // already in hand; this work only runs once the read
                                            // of this match's messages succeeds.
                                            DB.messagesRef(matchId).get().addOnSuccessListener {
                                                val lastMeetingConfirmedByUser1 =
                                                    value.child("last_meeting_confirmed_by_user1").value as? Long ?: 0
                                                val lastMeetingConfirmedByUser2 =
                                                    value.child("last_meeting_confirmed_by_user2").value as? Long ?: 0

                                                fetchUser(otherUser) { user ->
                                                    if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                                        // Both users must be within 100 km of each other; a
                                                        // farther user counts down just like a missing one.
                                                        checkDistance(user) { valid ->
                                                            if (valid) {
                                                                val availableMeeting = generateValue(user, user1, user2)
                                                                availableMeeting.matchId = matchId

                                                                // Waiting means the current user has already
                                                                // confirmed on their side, and otherwise the meeting
                                                                // is a proposal. For example, with user2 equal to
                                                                // the current uid and
                                                                // last_meeting_confirmed_by_user2 = 1, the meeting
                                                                // is marked waiting even if user1 has confirmed
                                                                // nothing.
                                                                if ((user1 == currentUser.uid && lastMeetingConfirmedByUser1 == 1L) ||
                                                                    (user2 == currentUser.uid && lastMeetingConfirmedByUser2 == 1L)
                                                                ) {
                                                                    availableMeeting.waiting = true
                                                                } else {
                                                                    availableMeeting.proposal = true
                                                                }

                                                                if (arrMeetings.none { meeting -> meeting.matchId == availableMeeting.matchId }) {
                                                                    arrMeetings.add(availableMeeting)
                                                                    populateMeetings()
                                                                }
                                                            } else noMeeting()
                                                        }
                                                    } else noMeeting()
                                                }
                                            }
                                        }
                                        0L -> {
                                            // Reads this user's own talked flag under their match
                                            // entry. Only a missing or 0 value makes a
                                            // need-to-chat meeting; any other value counts the
                                            // match down.
                                            DB.userMatchesRef(currentUser.uid).child(matchId)
                                                .child("talked").get().addOnSuccessListener {
                                                if ((it.value as? Long ?: 0) == 0L) {
                                                    fetchUser(otherUser) { user ->
                                                        if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                                            val availableMeeting = generateValue(user, user1, user2)
                                                            availableMeeting.apply {
                                                                this.matchId = matchId
                                                                needToChat = true
                                                            }

                                                            if (arrMeetings.none { meeting -> meeting.matchId == availableMeeting.matchId }) {
                                                                arrMeetings.add(availableMeeting)
                                                                populateMeetings()
                                                            }
                                                        } else noMeeting()
                                                    }
                                                } else noMeeting()
                                            }
                                        }
                                    }
                                }
                                else -> noMeeting()
                            }
                        }
                    }
                }
            }
        }

        // Scheduled right after the one-shot reads start, not after they finish. onChildAdded also
        // reports matches that already exist, so the same matchIds reach both paths, and that is
        // why every add checks arrMeetings for the matchId.
        meetingsHandler.postDelayed(addListenersRunnable, 1000)
    }

    /**
     * Attaches one child listener for matches where the current user is user1 and one for matches
     * where they are user2. key[0] is the field compared with the current uid and key[1] is the
     * field holding the other user. For a match with user1 = A and user2 = B seen by A, the first
     * query fires and possibleUser is B.
     */
    private fun addMeetingsListener() {
        val keys = arrayOf(arrayOf("user1", "user2"), arrayOf("user2", "user1"))
        keys.forEach { key ->
            val query = DB.matchesRef().orderByChild(key[0]).equalTo(currentUser.uid)
            // Each query and its listener are stored as they are added, so onDestroyView can
            // remove both registrations.
            meetingsListeners.add(query to query
                .addChildEventListener(object : ChildEventListener {
                    // Uses the same three cases as checkMatches and skips matchIds that are
                    // already listed, but it never counts anything down or shows the empty panel
                    // itself.
                    override fun onChildAdded(value: DataSnapshot, previousChildName: String?) {
                        val matchId: String = value.key!!
                        val user1: String = value.child("user1").value as? String ?: currentUser.uid
                        val user2: String = value.child("user2").value as? String ?: currentUser.uid
                        when {
                            // A missing status makes this comparison false instead of defaulting
                            // to 0 as checkMatches does, so such a match can only reach the
                            // both_talked == 0 case below.
                            value.child("last_meeting_status").value as? Long == 1L -> {
                                //user confirmed
                                val possibleUser = (value.child(key[1]).value as? String) ?: ""

                                fetchUser(possibleUser) { user ->
                                    if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                        val availableMeeting = generateValue(user, user1, user2)
                                        availableMeeting.apply {
                                            this.matchId = matchId
                                            this.confirmed = true
                                        }
                                        if (arrMeetings.none { meeting -> meeting.matchId == availableMeeting.matchId }) {
                                            arrMeetings.add(availableMeeting)

                                            populateMeetings()
                                        }
                                    }
                                }
                            }
                            // Both fields must be present with exactly these values; a missing
                            // both_talked matches neither this case nor the next.
                            value.child("last_meeting_status").value as? Long == 0L &&
                                value.child("both_talked").value as? Long == 1L -> {
                                DB.messagesRef(matchId).get().addOnSuccessListener {
                                    //waiting for both to confirm
                                    val lastMeetingConfirmedByUser1 =
                                        value.child("last_meeting_confirmed_by_user1").value as? Long ?: 0
                                    val lastMeetingConfirmedByUser2 =
                                        value.child("last_meeting_confirmed_by_user2").value as? Long ?: 0

                                    val possibleUser = (value.child(key[1]).value as? String) ?: ""

                                    fetchUser(possibleUser) { user ->
                                        if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                            checkDistance(user) { valid ->
                                                if (valid) {
                                                    val availableMeeting = generateValue(user, user1, user2)
                                                    availableMeeting.matchId = matchId

                                                    if ((user1 == currentUser.uid && lastMeetingConfirmedByUser1 == 1L) ||
                                                        (user2 == currentUser.uid && lastMeetingConfirmedByUser2 == 1L)
                                                    ) {
                                                        availableMeeting.waiting = true
                                                    } else {
                                                        availableMeeting.proposal = true
                                                    }

                                                    if (arrMeetings.none { meeting -> meeting.matchId == availableMeeting.matchId }) {
                                                        arrMeetings.add(availableMeeting)
                                                        populateMeetings()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // This case does not look at last_meeting_status, so a match whose
                            // status is neither 0 nor 1 still shows as need-to-chat while
                            // both_talked is 0.
                            value.child("both_talked").value as? Long == 0L -> {
                                DB.userMatchesRef(currentUser.uid).child(matchId)
                                    .child("talked").get().addOnSuccessListener {
                                    //need to chat
                                    if (it.value as? Long ?: 0 == 0L) {
                                        // The other user is read from the field named by key[1],
                                        // the one not matched by this query.
                                        val possibleUser = (value.child(key[1]).value as? String) ?: ""

                                        fetchUser(possibleUser) { user ->
                                            if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                                val availableMeeting = generateValue(user, user1, user2)
                                                availableMeeting.apply {
                                                    this.matchId = matchId
                                                    this.needToChat = true
                                                }

                                                if (arrMeetings.none { meeting -> meeting.matchId == availableMeeting.matchId }) {
                                                    arrMeetings.add(availableMeeting)

                                                    populateMeetings()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Updates replace an existing entry instead of skipping it, so a change of
                    // status (for example proposal to confirmed) shows up. The removed entry is
                    // re-added at the end and reordered by the sort in populateMeetings. A confirmed
                    // entry is never turned back: the answer to an earlier change may land after it.
                    override fun onChildChanged(value: DataSnapshot, previousChildName: String?) {
                        val matchId: String = value.key!!
                        val user1: String = value.child("user1").value as? String ?: currentUser.uid
                        val user2: String = value.child("user2").value as? String ?: currentUser.uid
                        when {
                            // A confirmed status always wins: any existing entry for the match is
                            // removed and replaced, whatever its earlier flags were.
                            value.child("last_meeting_status").value as? Long == 1L -> {
                                //user confirmed
                                val possibleUser = (value.child(key[1]).value as? String) ?: ""

                                fetchUser(possibleUser) { user ->
                                    if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                        val availableMeeting = generateValue(user, user1, user2)
                                        availableMeeting.apply {
                                            this.matchId = matchId
                                            this.confirmed = true
                                        }

                                        // The removal goes by the first index with this matchId;
                                        // every add path checks matchId first, so no second entry
                                        // is left behind.
                                        val possibleMeeting =
                                            arrMeetings.firstOrNull { meeting -> meeting.matchId == availableMeeting.matchId }

                                        if (possibleMeeting != null) {
                                            arrMeetings.removeAt(arrMeetings.indexOfFirst { meeting ->
                                                meeting.matchId == availableMeeting.matchId
                                            })
                                        }
                                        // The replacement is appended at the end, and the sort
                                        // inside populateMeetings moves it to its place.
                                        arrMeetings.add(availableMeeting)
                                        populateMeetings()
                                    }
                                }
                            }
                            value.child("last_meeting_status").value as? Long == 0L &&
                                value.child("both_talked").value as? Long == 1L -> {
                                DB.messagesRef(matchId).get().addOnSuccessListener {
                                    //waiting for both to confirm
                                    val lastMeetingConfirmedByUser1 =
                                        value.child("last_meeting_confirmed_by_user1").value as? Long ?: 0
                                    val lastMeetingConfirmedByUser2 =
                                        value.child("last_meeting_confirmed_by_user2").value as? Long ?: 0

                                    val possibleUser = (value.child(key[1]).value as? String) ?: ""

                                    fetchUser(possibleUser) { user ->
                                        if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                            // Unlike a confirmed update, an entry whose user fails
                                            // the distance check here is left in the list rather
                                            // than removed.
                                            checkDistance(user) { valid ->
                                                if (valid && arrMeetings.none { meeting -> meeting.matchId == matchId && meeting.confirmed }) {
                                                    val availableMeeting = generateValue(user, user1, user2)
                                                    availableMeeting.matchId = matchId

                                                    if ((user1 == currentUser.uid && lastMeetingConfirmedByUser1 == 1L) ||
                                                        (user2 == currentUser.uid && lastMeetingConfirmedByUser2 == 1L)
                                                    ) {
                                                        availableMeeting.waiting = true
                                                    } else {
                                                        availableMeeting.proposal = true
                                                    }

                                                    val possibleMeeting = arrMeetings.firstOrNull { meeting ->
                                                        meeting.matchId == availableMeeting.matchId
                                                    }

                                                    if (possibleMeeting != null) {
                                                        arrMeetings.removeAt(arrMeetings.indexOfFirst { meeting ->
                                                            meeting.matchId == availableMeeting.matchId
                                                        })
                                                    }

                                                    arrMeetings.add(availableMeeting)
                                                    populateMeetings()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // While this user has not talked, the entry is replaced with a
                            // need-to-chat one; once their talked flag is set, the entry is
                            // dropped instead.
                            value.child("both_talked").value as? Long == 0L -> {
                                //waiting for one to talk
                                DB.userMatchesRef(currentUser.uid).child(matchId)
                                    .child("talked").get().addOnSuccessListener {
                                    //need to chat
                                    if (it.value as? Long ?: 0 == 0L) {
                                        val possibleUser = (value.child(key[1]).value as? String) ?: ""

                                        fetchUser(possibleUser) { user ->
                                            if (user != "empty" && (user as OtherUser).disabled == 0L) {
                                                val availableMeeting = generateValue(user, user1, user2)
                                                availableMeeting.apply {
                                                    this.matchId = matchId
                                                    this.needToChat = true
                                                }

                                                val possibleMeeting = arrMeetings.firstOrNull { meeting ->
                                                    meeting.matchId == availableMeeting.matchId
                                                }

                                                if (possibleMeeting != null) {
                                                    arrMeetings.removeAt(arrMeetings.indexOfFirst { meeting ->
                                                        meeting.matchId == availableMeeting.matchId
                                                    })
                                                }

                                                arrMeetings.add(availableMeeting)
                                                populateMeetings()
                                            }
                                        }
                                    } else {
                                        val possibleMeeting =
                                            arrMeetings.firstOrNull { meeting -> meeting.matchId == matchId }
                                        if (possibleMeeting != null) {
                                            arrMeetings.removeAt(arrMeetings.indexOfFirst { meeting -> meeting.matchId == matchId })
                                            // If this removal empties the list, populateMeetings
                                            // switches to the empty panel, which may load nearby
                                            // places.
                                            populateMeetings()
                                        }
                                    }
                                }
                            }
                            else -> {
                                // no longer pending, drop it from the list
                                val possibleMeeting =
                                    arrMeetings.firstOrNull { meeting -> meeting.matchId == matchId }
                                if (possibleMeeting != null) {
                                    arrMeetings.removeAt(arrMeetings.indexOfFirst { meeting -> meeting.matchId == matchId })
                                    populateMeetings()
                                }
                            }
                        }
                    }

                    // A deleted match removes its meeting; the key is nullable by type, and a null
                    // key matches no listed meeting, so nothing changes.
                    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                        val matchId = dataSnapshot.key

                        val possibleMeeting = arrMeetings.firstOrNull { meeting -> meeting.matchId == matchId }
                        if (possibleMeeting != null) {
                            arrMeetings.removeAt(arrMeetings.indexOfFirst { meeting -> meeting.matchId == matchId })
                            populateMeetings()
                        }
                    }

                    // Moves in query order are ignored because populateMeetings applies its own
                    // sort.
                    override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                    }

                }))
        }
    }

    private fun checkDistance(user: OtherUser, callback: (Boolean) -> Unit) {
        val currentUserLocation = Location("currentUserLocation").apply {
            latitude = currentUser.location_lat.toDouble()
            longitude = currentUser.location_long.toDouble()
        }
        val userLocation = Location("userLocation").apply {
            latitude = user.location_lat.toDouble()
            longitude = user.location_long.toDouble()
        }

        callback((currentUserLocation.distanceTo(userLocation) / 1000) <= 100)
    }

    /**
     * Reads a user document from DB.usersRef and passes the callback either an OtherUser or the
     * string "empty". "empty" is also sent when the document is missing or the read fails, and
     * callers compare with it before casting. Most fields get a default when absent or of another
     * type, but username, birthdate, gender and disabled are cast without one, so the document
     * must hold them with those types.
     */
    private fun fetchUser(userId: String, callback: (Any) -> Unit) {
        DB.usersRef.document(userId).get()
            .addOnSuccessListener { value ->
                if (value.exists()) {
                    // Hard cast: the document must hold username as a string.
                    val username = value["username"] as String
                    val bio = value["bio"] as? String ?: ""
                    val locationLat = value["location_lat"] as? String ?: "0"
                    val locationLong = value["location_long"] as? String ?: "0"
                    val birthdate = value["birthdate"] as Long
                    val gender = value["gender"] as Long
                    val profilePhoto0 = value["profile_image_0"] as? String ?: ""
                    val profilePhoto1 = value["profile_image_1"] as? String ?: ""
                    val profilePhoto2 = value["profile_image_2"] as? String ?: ""
                    // Fields not read from the document, such as following, the badges, distance,
                    // vibeType and typeWhyHere, get fixed values for this screen.
                    val following = false
                    val pushNotification = value["notification_interest"] as? Boolean ?: true
                    val fcmToken = value["fcmToken"] as? String ?: ""
                    val height = value["height"] as? Long ?: 0
                    val country = value["country"] as? String ?: "default"
                    val language = value["language"] as? String ?: "en"
                    val score = value["score"] as? Double ?: 5.0
                    val scores = value["scores"] as? Long ?: 1
                    val badge1 = false
                    val badge2 = false
                    val badge3 = false
                    val badge4 = false
                    val badge5 = false
                    val badge6 = false
                    val badge7 = false
                    val badge8 = false
                    val badge9 = false
                    val badge10 = false
                    val badge11 = false
                    val badge12 = false
                    val badge13 = false
                    val badge14 = false
                    val badge15 = false
                    val badge16 = false
                    val badge17 = false
                    val badge18 = false
                    val badge19 = false
                    val badge20 = false
                    val badge21 = false
                    val badge22 = false
                    val badge23 = false
                    val badge24 = false
                    val badge25 = false
                    val badge26 = false
                    val badge27 = false
                    val badge28 = false
                    // Callers keep only users whose disabled value is 0.
                    val disabled = value["disabled"] as Long
                    val distance = 100.0
                    val vibeType = mutableSetOf<String>()
                    val typeWhyHere = 50
                    val likedBy = value["likedBy"] as? Long ?: 0
                    val readTick = value["read_tick"] as? Boolean ?: true
                    val interestedInAgeFrom = value["interested_in_age_from"] as? Long ?: 18
                    val interestedInAgeTo = value["interested_in_age_to"] as? Long ?: 60
                    val interestedIn = value["interested_in"] as? Long ?: 2
                    val disableProfile = value["incognito"] as? Boolean ?: false
                    val hideDistance = value["hide_distance"] as? Boolean ?: false
                    // An absent login timestamp is replaced by a fixed base plus a random offset
                    // of 1 to 10000.
                    val lastLogin =
                        value["last_login_timestamp"] as? Long ?: (1241067996 + (1L..10000L).random())
                    val locality = value["locality"] as? String ?: ""
                    val livesIn = value["lives_in"] as? String ?: ""
                    val verified = false
                    // level is taken from the document's verified field, while the verified
                    // argument itself stays false.
                    val level = value["verified"] as? Long ?: 0
                    val lookingFor = value["lookingFor"] as? Long ?: 3
                    val job = value["job"] as? String ?: ""
                    val hidden = value["hidden"] as? Long ?: 0
                    val relationshipStatus = value["relationshipStatus"] as? Long ?: 5

                    // The arguments are positional, so their order must match OtherUser's
                    // constructor exactly; reordering them would quietly swap fields of the same
                    // type, such as the Long values.
                    callback(
                        OtherUser(
                            userId,
                            username,
                            bio,
                            birthdate,
                            country,
                            disabled,
                            fcmToken,
                            gender,
                            hidden,
                            language,
                            locationLat,
                            locationLong,
                            profilePhoto0,
                            profilePhoto1,
                            profilePhoto2,
                            score,
                            scores,
                            following,
                            verified,
                            pushNotification,
                            height,
                            badge1,
                            badge2,
                            badge3,
                            badge4,
                            badge5,
                            badge6,
                            badge7,
                            badge8,
                            badge9,
                            badge10,
                            badge11,
                            badge12,
                            badge13,
                            badge14,
                            badge15,
                            badge16,
                            badge17,
                            badge18,
                            badge19,
                            badge20,
                            badge21,
                            badge22,
                            badge23,
                            badge24,
                            badge25,
                            badge26,
                            badge27,
                            badge28,
                            distance,
                            vibeType,
                            typeWhyHere,
                            likedBy,
                            readTick,
                            interestedInAgeFrom,
                            interestedInAgeTo,
                            interestedIn,
                            disableProfile,
                            hideDistance,
                            lastLogin,
                            locality,
                            livesIn,
                            verified,
                            level,
                            lookingFor,
                            job,
                            relationshipStatus
                        )
                    )
                } else {
                    // A document that does not exist gives the same "empty" result as a failed
                    // read.
                    callback("empty")
                }
            }
            .addOnFailureListener { callback("empty") }
    }

    /**
     * Each panel helper acts only when lastStatus changes. Repeated calls, such as the one
     * populateMeetings makes on every update, therefore do not reset visibility or restart the
     * animation.
     */
    private fun found() {
        if (lastStatus != 0) {
            lastStatus = 0

            meetings.apply {
                rootLoading.visibility = View.INVISIBLE
                rootEmpty.visibility = View.INVISIBLE
                rootFound.visibility = View.VISIBLE
                emptyMeetingsAnimation.cancelAnimation()
            }
        }
    }

    /**
     * Only checkMatches calls this, once matches exist; it stops the empty animation in case that
     * panel was showing.
     */
    private fun loading() {
        if (lastStatus != 1) {
            lastStatus = 1

            meetings.apply {
                rootEmpty.visibility = View.INVISIBLE
                rootFound.visibility = View.INVISIBLE
                rootLoading.visibility = View.VISIBLE
                emptyMeetingsAnimation.cancelAnimation()
            }
        }
    }

    /**
     * Switches to the empty panel only when arrMeetings is really empty, and shows the found panel
     * instead if a meeting arrived meanwhile. A call while already in state 2 does nothing, so
     * places load once each time the empty state is entered.
     */
    private fun nothingToShow() {
        if (lastStatus != 2) {
            if (!atLeastOneMeeting()) {
                lastStatus = 2

                meetings.apply {
                    rootLoading.visibility = View.INVISIBLE
                    rootFound.visibility = View.INVISIBLE
                    rootEmpty.visibility = View.VISIBLE
                    emptyMeetingsAnimation.playAnimation()
                }

                // Places are loaded only when the empty panel is entered, never while meetings are
                // listed.
                addPlacesNearby()
            } else {
                found()
            }
        }
    }


    /** Start of places nearby */
    private fun addPlacesNearby() {
        // A set activitiesChanged flag forces a new search. Otherwise the cached JSON under
        // placesNearby is shown if there is any, and a missing cache also triggers a search. The
        // flag is cleared at the end either way.
        if (prefs?.activitiesChanged == true) {
            prefs?.activitiesChanged
            retrievePlaces()
        } else {
            val preferences = prefs?.preferences
            val editor = preferences?.edit()

            val gson = Gson()
            // Gson returns null for a null string, which is how a first run with no cache reaches
            // retrievePlaces.
            val previousPlaces: MutableList<MutableList<Any>>? =
                gson.fromJson(preferences?.getString("placesNearby", null),
                    object : TypeToken<MutableList<MutableList<Any>>>() {}.type)

            when (previousPlaces) {
                null -> {
                    retrievePlaces()
                }
                else -> {
                    placesSelf = previousPlaces
                    // showPlacesNearby reads places[0] directly, so the cached list is expected to
                    // hold at least one row.
                    showPlacesNearby(previousPlaces)
                    val placesToAdd = gson.toJson(previousPlaces)
                    editor?.putString("placesNearby", placesToAdd)?.apply()
                }
            }
        }
        prefs?.activitiesChanged = false
    }

    /**
     * Starts one Places search per interest of the current user. Each result handler
     * (retrievePlacesPage) gets this fragment, the full interest list, its own position, the
     * overall cap of 15 and its per-interest quota.
     */
    private fun retrievePlaces() {
        // Runs once the interest set is available; placesSelf is cleared so this round's results
        // start from an empty list.
        userInterestsSet(currentUser.uid) { initialInterest ->
            val interests = initialInterest.toTypedArray()
            placesSelf = mutableListOf()

            val ai = meetingsContext!!.applicationInfo
            val value = ai?.metaData
            // The key comes from the manifest meta-data entry PLACES_KEY; a missing entry leaves
            // it null.
            val placesKey = value?.getString("PLACES_KEY")

            val locale = Locale.getDefault().language
            // One mutable holder shared by every search started in this round, beginning at 15, so
            // a value stored in it by any search is seen by all of them.
            val maxPlaces = Ref.IntRef().apply { element = 15 }
            val keywords: MutableList<String> = mutableListOf()

            interests.forEach { keywords.add(it) }

            // The per-interest quota shrinks as interests grow: 2 interests give 8 each, 3 give 5,
            // 4 give 4, 5 give 3, more than 5 give 1, and 0 or 1 interest gives 10. With 3
            // interests, 3 × 5 reaches the shared cap of 15 exactly, while 4 × 4 = 16 exceeds it.
            val results = when (interests.size) {
                2 -> 8
                3 -> 5
                4 -> 4
                5 -> 3
                else -> {
                    if (interests.size > 5) {
                        1
                    } else {
                        10
                    }
                }
            }


            // keywords starts as a copy of interests and is rewritten by position, so each URL
            // uses the mapped keyword for its own interest.
            for ((currentPos, i) in interests.withIndex())  {
                var type: String
                // A fresh counter for each interest, unlike maxPlaces, which all interests share.
                val placesFound = Ref.IntRef()

                // coffee or tea searches type cafe with no keyword, beer or wine searches type
                // bar, cocktails searches type night_club, american uses the keyword burger with
                // type restaurant, smoothies keeps its own name with no type, and any other
                // interest uses its name with type restaurant.
                when (i) {
                    "smoothies" -> {
                        type = ""
                    }
                    "cocktails" -> {
                        keywords[currentPos] = ""
                        type = "night_club"
                    }
                    "american" -> {
                        keywords[currentPos] = "burger"
                        type = "restaurant"
                    }
                    "coffee", "tea" -> {
                        keywords[currentPos] = ""
                        type = "cafe"
                    }
                    "beer", "wine" -> {
                        keywords[currentPos] = ""
                        type = "bar"
                    }
                    else -> {
                        type = "restaurant"
                    }
                }

                // The search is centred on the current user's stored coordinates with a radius of
                // 3000 and the device language; keyword and type come from the mapping above.
                val places =
                    "${Values.places}json?location=${currentUser.location_lat},${currentUser.location_long}&radius=3000&keyword=${keywords[currentPos]}&language=$locale&type=$type&key=$placesKey"

                // Each search runs on the IO dispatcher, and its type goes into a new holder for
                // each interest.
                ThreadUtils.runOnUiThread {
                    GlobalScope.launch(Dispatchers.IO) {
                        retrievePlacesPage(places, Ref.ObjectRef<String>().apply { element = type }, this@MeetingFrg,
                            interests, currentPos, maxPlaces, placesFound, results)
                    }
                }
            }
        }
    }

    /**
     * Writes the list as JSON under placesNearby, the key that addPlacesNearby reads the next time
     * the empty panel is entered; apply writes it asynchronously.
     */
    internal fun savePlaces(placesSelf: MutableList<MutableList<Any>>) {
        val preferences = prefs?.preferences
        val editor = preferences?.edit()
        val gson = Gson()
        val placesToAdd = gson.toJson(placesSelf)
        editor?.putString("placesNearby", placesToAdd)?.apply()
    }

    /**
     * Each row is read by position: 0 is the name, 1 the address, 2 the link opened by
     * openPreview, 3 the interest for checkType, 4 a value printed before the star, and 5 an id
     * for stored details. The UI part is posted to the UI thread and fills up to 15 fixed rows.
     * places[0] is read unconditionally, so the list must not be empty.
     */
    internal fun showPlacesNearby(places: MutableList<MutableList<Any>>) {
        ThreadUtils.runOnUiThread {
            meetings.placesLabel.visibility = View.VISIBLE

            val totalSize = places.size

            meetings.place1Emoji.text = checkType(places[0][3] as? String ?: "italian")
            // For a row named Roma with value 4.5, the label reads Roma • 4.5 ⭐️; a name that is
            // not a string is printed as null.
            val place1Text = (places[0][0] as? String) + " • " + places[0][4] + " ⭐️"

            meetings.place1Name.text = place1Text
            meetings.place1Address.text = places[0][1] as? String

            meetings.place1Container.setOnClickListener {
                openPreview(places[0][2] as? String ?: "")
            }

            meetings.place1Container.visibility = View.VISIBLE

            // Rows 2 to 15 repeat one pattern: each is filled and shown when the list is long
            // enough, and otherwise set to GONE so rows from an earlier, longer list disappear.
            if (totalSize >= 2) {
                meetings.place2Container.visibility = View.VISIBLE

                meetings.place2Emoji.text = checkType(places[1][3] as? String ?: "italian")
                val place2Text = (places[1][0] as? String) + " • " + places[1][4] + " ⭐️"

                meetings.place2Name.text = place2Text
                meetings.place2Address.text = places[1][1] as? String

                meetings.place2Container.setOnClickListener {
                    openPreview(places[1][2] as? String ?: "")
                }

                meetings.place2Container.visibility = View.VISIBLE
            } else {
                meetings.place2Container.visibility = View.GONE
            }

            if (totalSize >= 3) {
                meetings.place3Container.visibility = View.VISIBLE

                meetings.place3Emoji.text = checkType(places[2][3] as? String ?: "italian")
                val place3Text = (places[2][0] as? String) + " • " + places[2][4] + " ⭐️"
                meetings.place3Name.text = place3Text
                meetings.place3Address.text = places[2][1] as? String

                meetings.place3Container.setOnClickListener {
                    openPreview(places[2][2] as? String ?: "")
                }

                meetings.place3Container.visibility = View.VISIBLE
            } else {
                meetings.place3Container.visibility = View.GONE
            }

            if (totalSize >= 4) {
                meetings.place4Container.visibility = View.VISIBLE

                meetings.place4Emoji.text = checkType(places[3][3] as? String ?: "italian")
                val place4Text = (places[3][0] as? String) + " • " + places[3][4] + " ⭐️"
                meetings.place4Name.text = place4Text
                meetings.place4Address.text = places[3][1] as? String

                meetings.place4Container.setOnClickListener {
                    openPreview(places[3][2] as? String ?: "")
                }

                meetings.place4Container.visibility = View.VISIBLE
            } else {
                meetings.place4Container.visibility = View.GONE
            }

            if (totalSize >= 5) {
                meetings.place5Container.visibility = View.VISIBLE

                meetings.place5Emoji.text = checkType(places[4][3] as? String ?: "italian")
                val place5Text = (places[4][0] as? String) + " • " + places[4][4] + " ⭐️"
                meetings.place5Name.text = place5Text
                meetings.place5Address.text = places[4][1] as? String

                meetings.place5Container.setOnClickListener {
                    openPreview(places[4][2] as? String ?: "")
                }

                meetings.place5Container.visibility = View.VISIBLE
            } else {
                meetings.place5Container.visibility = View.GONE
            }

            if (totalSize >= 6) {
                meetings.place6Container.visibility = View.VISIBLE

                meetings.place6Emoji.text = checkType(places[5][3] as? String ?: "italian")
                val place6Text = (places[5][0] as? String) + " • " + places[5][4] + " ⭐️"
                meetings.place6Name.text = place6Text
                meetings.place6Address.text = places[5][1] as? String

                meetings.place6Container.setOnClickListener {
                    openPreview(places[5][2] as? String ?: "")
                }

                meetings.place6Container.visibility = View.VISIBLE
            } else {
                meetings.place6Container.visibility = View.GONE
            }

            if (totalSize >= 7) {
                meetings.place7Container.visibility = View.VISIBLE

                meetings.place7Emoji.text = checkType(places[6][3] as? String ?: "italian")
                val place7Text = (places[6][0] as? String) + " • " + places[6][4] + " ⭐️"
                meetings.place7Name.text = place7Text
                meetings.place7Address.text = places[6][1] as? String

                meetings.place7Container.setOnClickListener {
                    openPreview(places[6][2] as? String ?: "")
                }

                meetings.place7Container.visibility = View.VISIBLE
            } else {
                meetings.place7Container.visibility = View.GONE
            }

            if (totalSize >= 8) {
                meetings.place8Container.visibility = View.VISIBLE

                meetings.place8Emoji.text = checkType(places[7][3] as? String ?: "italian")
                val place8Text = (places[7][0] as? String) + " • " + places[7][4] + " ⭐️"
                meetings.place8Name.text = place8Text
                meetings.place8Address.text = places[7][1] as? String

                meetings.place8Container.setOnClickListener {
                    openPreview(places[7][2] as? String ?: "")
                }

                meetings.place8Container.visibility = View.VISIBLE
            } else {
                meetings.place8Container.visibility = View.GONE
            }

            if (totalSize >= 9) {
                meetings.place9Container.visibility = View.VISIBLE

                meetings.place9Emoji.text = checkType(places[8][3] as? String ?: "italian")
                val place9Text = (places[8][0] as? String) + " • " + places[8][4] + " ⭐️"
                meetings.place9Name.text = place9Text
                meetings.place9Address.text = places[8][1] as? String

                meetings.place9Container.setOnClickListener {
                    openPreview(places[8][2] as? String ?: "")
                }

                meetings.place9Container.visibility = View.VISIBLE
            } else {
                meetings.place9Container.visibility = View.GONE
            }

            if (totalSize >= 10) {
                meetings.place10Container.visibility = View.VISIBLE

                meetings.place10Emoji.text = checkType(places[9][3] as? String ?: "italian")
                val place10Text = (places[9][0] as? String) + " • " + places[9][4] + " ⭐️"
                meetings.place10Name.text = place10Text
                meetings.place10Address.text = places[9][1] as? String

                meetings.place10Container.setOnClickListener {
                    openPreview(places[9][2] as? String ?: "")
                }

                meetings.place10Container.visibility = View.VISIBLE
            } else {
                meetings.place10Container.visibility = View.GONE
            }

            if (totalSize >= 11) {
                meetings.place11Container.visibility = View.VISIBLE

                meetings.place11Emoji.text = checkType(places[10][3] as? String ?: "italian")
                val place11Text = (places[10][0] as? String) + " • " + places[10][4] + " ⭐️"
                meetings.place11Name.text = place11Text
                meetings.place11Address.text = places[10][1] as? String

                meetings.place11Container.setOnClickListener {
                    openPreview(places[10][2] as? String ?: "")
                }

                meetings.place11Container.visibility = View.VISIBLE
            } else {
                meetings.place11Container.visibility = View.GONE
            }

            if (totalSize >= 12) {
                meetings.place12Container.visibility = View.VISIBLE

                meetings.place12Emoji.text = checkType(places[11][3] as? String ?: "italian")
                val place12Text = (places[11][0] as? String) + " • " + places[11][4] + " ⭐️"
                meetings.place12Name.text = place12Text
                meetings.place12Address.text = places[11][1] as? String

                meetings.place12Container.setOnClickListener {
                    openPreview(places[11][2] as? String ?: "")
                }

                meetings.place12Container.visibility = View.VISIBLE
            } else {
                meetings.place12Container.visibility = View.GONE
            }

            if (totalSize >= 13) {
                meetings.place13Container.visibility = View.VISIBLE

                meetings.place13Emoji.text = checkType(places[12][3] as? String ?: "italian")
                val place13Text = (places[12][0] as? String) + " • " + places[12][4] + " ⭐️"
                meetings.place13Name.text = place13Text
                meetings.place13Address.text = places[12][1] as? String

                meetings.place13Container.setOnClickListener {
                    openPreview(places[12][2] as? String ?: "")
                }

                meetings.place13Container.visibility = View.VISIBLE
            } else {
                meetings.place13Container.visibility = View.GONE
            }

            if (totalSize >= 14) {
                meetings.place14Container.visibility = View.VISIBLE

                meetings.place14Emoji.text = checkType(places[13][3] as? String ?: "italian")
                val place14Text = (places[13][0] as? String) + " • " + places[13][4] + " ⭐️"
                meetings.place14Name.text = place14Text
                meetings.place14Address.text = places[13][1] as? String

                meetings.place14Container.setOnClickListener {
                    openPreview(places[13][2] as? String ?: "")
                }

                meetings.place14Container.visibility = View.VISIBLE
            } else {
                meetings.place14Container.visibility = View.GONE
            }

            // Row fifteen is the last one, matching the cap of 15 set in retrievePlaces; any
            // entries beyond it are not shown.
            if (totalSize >= 15) {
                meetings.place15Container.visibility = View.VISIBLE

                meetings.place15Emoji.text = checkType(places[14][3] as? String ?: "italian")
                val place15Text = (places[14][0] as? String) + " • " + places[14][4] + " ⭐️"
                meetings.place15Name.text = place15Text
                meetings.place15Address.text = places[14][1] as? String

                meetings.place15Container.setOnClickListener {
                    openPreview(places[14][2] as? String ?: "")
                }

                meetings.place15Container.visibility = View.VISIBLE
            } else {
                meetings.place15Container.visibility = View.GONE
            }
        }

        // This part runs on the calling thread, right after the UI block is posted.
        val ai = meetingsContext!!.packageManager.getApplicationInfo(meetingsContext!!.packageName, PackageManager.GET_META_DATA)
        val apiKey = ai.metaData.getString("PLACES_KEY")

        // Rows shorter than six entries, or with an empty id, skip the details lookup.
        places.forEach { place ->
            if (place.size >= 6 &&
                place[5] != "") {
                val name = place[0] as? String ?: ""
                val link = place[2] as? String ?: ""
                val type = place[3] as? String ?: ""

                val id = place[5] as String
                val country = currentUser.country
                // city, priceLevel and phone start empty and are passed as mutable holders to
                // fetchPlaceDetails.
                val city = Ref.ObjectRef<String>().apply { element = "" }
                val priceLevel = Ref.ObjectRef<String>().apply { element = "" }
                val phone = Ref.ObjectRef<String>().apply { element = "" }

                DB.placesRef.document(id).get()
                    .addOnSuccessListener { document ->
                        // only places not stored yet get their details fetched
                        if (document == null || !document.exists()) {
                            val placesDetails =
                                "${Values.placesDetails}json?reference=${id}&key=$apiKey"

                            // lifecycleScope ties this request to the fragment's lifecycle.
                            lifecycleScope.launch(Dispatchers.IO) {
                                fetchPlaceDetails(
                                    placesDetails,
                                    priceLevel,
                                    phone,
                                    id,
                                    name,
                                    link,
                                    country,
                                    city,
                                    type
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * Maps an interest name to an emoji; an unknown name gets the same pizza as italian, which is
     * also the default when a row has no type.
     */
    private fun checkType(type: String): String {
        return when (type) {
            "american" -> "🍔"
            "italian" -> "🍕"
            "indian" -> "🍛"
            "smoothies" -> "🍍"
            "wine" -> "🍷"
            "beer" -> "🍺"
            "cocktails" -> "🍹"
            "tea" -> "🫖"
            "coffee" -> "☕️"
            "mexican" -> "🌮"
            "chinese" -> "🥢"
            "thai" -> "🍳"
            "japanese" -> "🍣"
            "spanish" -> "🥘"
            "greek" -> "🥗"
            "korean" -> "🍲"
            "lebanese" -> "🧆"
            "argentinian" -> "🍖"
            else -> "🍕"
        }
    }

    /**
     * Records the event through events, then hands the link to whichever app handles ACTION_VIEW
     * for it.
     */
    private fun openPreview(url: String) {
        events("open map places nearby")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
    /** End of places nearby */

    private fun openAvailability() {
        // Shown through the activity's fragment manager under a fixed tag.
        val avail = AvailabilityBottomSheet()
        avail.show(requireActivity().supportFragmentManager, "AvailabilityBottomSheet")
    }

    /**
     * The first call after a view is created installs a new GroupAdapter holding one Section.
     * Later calls pass the full list to Section.update, which diffs it against the items already
     * shown instead of rebuilding. setHideWhenEmpty hides the Section when it is given no items.
     */
    private fun updateRecyclerView(items: List<Item<GroupieViewHolder>>) {
        fun init() {
            meetings.recyclerViewMeeting.apply {
                layoutManager = LinearLayoutManager(meetingsContext)
                adapter = GroupAdapter<GroupieViewHolder>().apply {
                    meetingsSection = Section(items)
                    meetingsSection.setHideWhenEmpty(true)
                    add(meetingsSection)
                }
            }
            // Cleared only after the Section exists, so updateItems never touches an uninitialised
            // meetingsSection.
            shouldInitRecyclerView = false
        }

        fun updateItems() = meetingsSection.update(items)

        if (shouldInitRecyclerView) {
            init()
        } else {
            updateItems()
        }
    }

    /**
     * Resets both the empty-state scroll view and the meetings list, since either panel may be the
     * one showing.
     */
    override fun scrollToTop() {
        meetings.scrollEmpty.smoothScrollTo(0,0)
        meetings.recyclerViewMeeting.layoutManager?.scrollToPosition(0)
    }
}
