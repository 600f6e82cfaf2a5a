package com.alnotra.alnotra.chat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.ChatFragmentBinding
import com.alnotra.alnotra.model.OtherUser
import com.alnotra.alnotra.model.UserChat
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.recyclerview.item.UserChatRecycler
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.ScrollToTopDelegate
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.registerForRemoteNotification
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/**
 * Lists the current user's matches. listOfUserMatches, listOfTimestamps and items are parallel
 * lists: index i in each refers to the same match key, so every insert or removal must touch all
 * three at the same index.
 */
class ChatFrg : Fragment(), ScrollToTopDelegate {

    lateinit var chats: ChatFragmentBinding
    var chatsContext: Context? = null
    private lateinit var chatsSection: Section

    private var currentView: View? = null
    private var shouldInitRecyclerView = true

    val items = mutableListOf<Item<GroupieViewHolder>>()

    val listOfUserMatches = mutableListOf<String>()
    var listOfTimestamps = mutableListOf<Int>()

    /**
     * 0 = found, 1 = loading, 2 = empty. It starts at 3 so that whichever state is shown first
     * always runs. Each state method returns early when already in its state, so its side effects
     * (liked-by lookup, notification prompt, animation) run once per transition.
     */
    private var lastStatus = 3

    private var alreadyLiked = mutableListOf<String>()
    private var picturesToShow = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chat_fragment, container, false)
    }

    private lateinit var launcher: ActivityResultLauncher<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view

        chats = ChatFragmentBinding.bind(view)
        chatsContext = context

        val adapter = GroupieAdapter()
        // A disabled user gets the empty state only; no match listeners are attached.
        if (currentUser.disabled == 0) {
            showLoading()
            registerForRemoteNotification()
            addUserMatchesListener()
        } else nothingToShow()

        // checkUserNotifications() uses launcher. It is reached only through found(), which runs
        // from database callbacks delivered after this method has returned, so launcher is
        // assigned by then.
        launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) registerForRemoteNotification()
            else Alerts.snackBarInfo(StringUtils.getString(R.string.enable_notifications), chats.rootViewChat, chatsContext!!)
        }

        chats.recyclerViewChat.apply {
            layoutManager = LinearLayoutManager(chatsContext)
            setAdapter(adapter)
            // Items are replaced with new instances on every update; with no animator there is no
            // change animation for those swaps.
            itemAnimator = null
        }
    }

    /**
     * Fills alreadyLiked with the ids from the current user's likedBy document and picturesToShow
     * with the first profile image of qualifying users. completion runs at once when that document
     * does not exist. If the document exists but adds no keys and alreadyLiked is still empty, no
     * fetch runs and completion is not called.
     */
    private fun checkAlreadyLiked(completion: (Boolean) -> Unit) {
        alreadyLiked.clear(); picturesToShow.clear()
        DB.likedByRef.document(currentUser.uid).get().addOnSuccessListener { documentSnapshotliked ->
            if (documentSnapshotliked.exists()) {
                documentSnapshotliked.data?.forEach {
                    // Each key is used as a usersRef document id.
                    alreadyLiked.add(it.key)
                }

                alreadyLiked.forEachIndexed { index, key ->
                    DB.usersRef.document(key).get().addOnSuccessListener { documentCase ->

                        val disabled = (documentCase.get("disabled", Int::class.javaObjectType) as? Int) ?: 0
                        // Missing fields count as 0 or false, so a user document passes these
                        // checks without them, except signup_status, which must be exactly 5.
                        val hidden = (documentCase.get("hidden", Int::class.javaObjectType) as? Int) ?: 0
                        val incognito = (documentCase.getBoolean("incognito") ?: false)
                        val signupStatus = (documentCase.get("signup_status", Int::class.javaObjectType) as? Int) ?: 0

                        // Only visible, finished profiles count as pending likes
                        if (disabled == 0 && hidden == 0 && !incognito && signupStatus == 5) {

                            // Users the current user already has an entry for under userLikesRef
                            // are left out.
                            DB.userLikesRef(currentUser.uid).child(key).get().addOnSuccessListener { snapshotDislikes ->
                                if (!snapshotDislikes.exists()) {
                                    val picture = documentCase.getString("profile_image_0") ?: ""
                                    picturesToShow.add(picture)
                                }
                                // completion is tied to the fetch for the last index in alreadyLiked.
                                if (index == alreadyLiked.size - 1) completion(true)
                            }
                        } else if (index == alreadyLiked.size - 1) completion(true)
                    }
                }
            } else completion(true)
        }
    }


    //region MANAGE RELATIONS

    private val userMatchChildListener = object : ChildEventListener {
        // Firebase calls this once for every existing child when the listener is attached, then
        // for each child added later. Match keys are two uids joined by "_".
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            var userId:String
            if(snapshot.value != null) {
                val key = snapshot.key ?: return
                val users = key.split("_")
                // The other user is whichever half of the key is not the current uid.
                userId = if (currentUser.uid == users[0]) users[1] else users[0]

                DB.usersRef.document(userId).get().addOnSuccessListener { documentCase ->
                    if (documentCase.exists()) {
                        // username, birthdate, disabled and gender are hard casts and throw when
                        // missing or of another type; every other field has a default. Firestore
                        // returns whole numbers as Long, hence the Long casts.
                        val matchedUser = OtherUser(
                            userId,
                            documentCase.get("username") as String,
                            (documentCase.get("bio") as? String) ?: "",
                            documentCase.get("birthdate") as Long,
                            (documentCase.get("country") as? String) ?: "default",
                            documentCase.get("disabled") as Long,
                            (documentCase.get("fcmToken") as? String) ?: "",
                            documentCase.get("gender") as Long,
                            (documentCase.get("hidden") as? Long) ?: 0,
                            (documentCase.get("language") as? String) ?: "en",
                            (documentCase.get("location_lat") as? String) ?: "0",
                            (documentCase.get("location_long") as? String) ?: "0",
                            (documentCase.get("profile_image_0") as? String) ?: "",
                            (documentCase.get("profile_image_1") as? String) ?: "",
                            (documentCase.get("profile_image_2") as? String) ?: "",
                            (documentCase.get("score") as? Double) ?: 5.0,
                            (documentCase.get("scores") as? Long) ?: 1,
                            false,
                            false,
                            (documentCase.get("notification_interest") as? Boolean) ?: true,
                            (documentCase.get("height") as? Long) ?: 0,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            100.0,
                            LinkedHashSet<String>(),
                            50,
                            (documentCase.get("likedBy") as? Long) ?: 0,
                            (documentCase.get("read_tick") as? Boolean) ?: true,
                            (documentCase.get("interested_in_age_from") as? Long) ?: 18,
                            (documentCase.get("interested_in_age_to") as? Long) ?: 60,
                            (documentCase.get("interested_in") as? Long) ?: 2,
                            (documentCase.get("incognito") as? Boolean) ?: false,
                            (documentCase.get("hide_distance") as? Boolean) ?: false,
                            (documentCase.get("last_login_timestamp") as? Long) ?: (1241067996 + (1L..10000L).random()),
                            (documentCase.get("locality") as? String) ?: "",
                            (documentCase.get("lives_in") as? String) ?: "",
                            false,
                            (documentCase.get("verified") as? Long) ?: 0,
                            (documentCase.get("lookingFor") as? Long) ?: 3,
                            (documentCase.get("job") as? String) ?: "",
                            (documentCase.get("relationshipStatus") as? Long) ?: 5
                        )

                        // A disabled match or one without a username is dropped from all three
                        // lists.
                        if (matchedUser.disabled != 0L || matchedUser.username.isEmpty()) {
                            removeItem(key)
                            return@addOnSuccessListener
                        }

                        // Fires once with the current value and again on every change. Each firing
                        // refetches the chat record and rebuilds the item. Values read from
                        // snapshot stay those of the child event that attached this listener.
                        val unreadListener:ValueEventListener =  object : ValueEventListener {
                            override fun onDataChange(unreadSnapshot: DataSnapshot) {
                                DB.matchesRef(key).get().addOnSuccessListener { documentChat ->
                                    val chat = UserChat(
                                        matchedUser.uid,
                                        matchedUser.bio ?: "",
                                        matchedUser.username,
                                        matchedUser.profile_image_0,
                                        matchedUser.profile_image_1,
                                        matchedUser.profile_image_2,
                                        matchedUser.score ?: 5.0,
                                        matchedUser.scores ?: 1,
                                        matchedUser.birthdate,
                                        matchedUser.fcmToken ?: "",
                                        matchedUser.language,
                                        matchedUser.location_lat,
                                        matchedUser.location_long,
                                        key,
                                        (snapshot.child("last_message_at").value as? Long) ?: 0,
                                        (snapshot.child("talked").value as? Long) ?: 0,
                                        (snapshot.child("unread").value as? Long) ?: 0,
                                        (documentChat.child("both_talked").value as? Long) ?: 0,
                                        (documentChat.child("both_talked_at").value as? Long) ?: 0,
                                        (documentChat.child("last_meeting_confirmed_by_user1").value as? Long) ?: 0,
                                        (documentChat.child("last_meeting_confirmed_by_user2").value as? Long) ?: 0,
                                        (documentChat.child("last_meeting_status").value as? Long) ?: 0,
                                        (documentChat.child("last_message").value as? String) ?: "",
                                        (documentChat.child("match_date").value as? Long) ?: 0,
                                        (documentChat.child("user1").value as? String) ?: "",
                                        (documentChat.child("user2").value as? String) ?: "",
                                        (unreadSnapshot.value as? Long) ?: 0,
                                        matchedUser.read_tick,
                                        (documentChat.child("last_message_sent_by").value as? String) ?: "system",
                                        matchedUser.height ?: 0,
                                        matchedUser.hide_distance,
                                        matchedUser.locality ?: "",
                                        matchedUser.livesIn ?: "",
                                        matchedUser.verified,
                                        matchedUser.job
                                    )
                                    // Keys from the initial load land here and replace their
                                    // placeholder in place, keeping their position.
                                    if (listOfUserMatches.contains(key)) {
                                        val indexChat = listOfUserMatches.indexOf(key)
                                        items[indexChat] = UserChatRecycler(chat, chatsContext!!, requireActivity())
                                        found()
                                        updateRecyclerView(items)
                                    } else {
                                        // A match added after the initial load is inserted at the
                                        // top only when its chat record exists.
                                        DB.matchesRef(chat.chatId).get().addOnSuccessListener { dsDataChat ->
                                            if (dsDataChat.exists()) {
                                                listOfUserMatches.add(0, key)
                                                // Stored with toInt(), the same truncation used for
                                                // the comparison in onChildChanged.
                                                listOfTimestamps.add(0, (snapshot.child("last_message_at").value as? Long ?: 0).toInt())
                                                items.add(0, UserChatRecycler(chat, chatsContext!!, requireActivity()))
                                                found()
                                                updateRecyclerView(items)
                                                chats.recyclerViewChat.scrollToPosition(0)
                                            } else {
                                                if (items.isNotEmpty()) {
                                                    updateRecyclerView(items)
                                                } else {
                                                    nothingToShow()
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            override fun onCancelled(error: DatabaseError) {}
                        }
                        // Listens on the other user's copy of this match, so unreadSnapshot is
                        // that user's unread value, while snapshot holds the current user's.
                        DB.userMatchesRef(matchedUser.uid).child(key).child("unread").addValueEventListener(unreadListener)

                    } else {
                        // A match whose user document is gone is removed.
                        removeItem(key)
                    }
                }.addOnFailureListener {
                    // A failed fetch also removes the match.
                    removeItem(key)
                }
            }
        }

        // Only matches already in listOfUserMatches are updated; changes for other keys are
        // ignored.
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            var userId:String
            if(snapshot.value != null) {
                val key = snapshot.key ?: return
                val users = key.split("_")
                userId = if (currentUser.uid == users[0]) users[1] else users[0]

                DB.usersRef.document(userId).get().addOnSuccessListener { documentCase ->
                    if (documentCase.exists()) {
                        val matchedUser = OtherUser(
                            userId,
                            documentCase.get("username") as String,
                            (documentCase.get("bio") as? String) ?: "",
                            documentCase.get("birthdate") as Long,
                            (documentCase.get("country") as? String) ?: "default",
                            documentCase.get("disabled") as Long,
                            (documentCase.get("fcmToken") as? String) ?: "",
                            documentCase.get("gender") as Long,
                            (documentCase.get("hidden") as? Long) ?: 0,
                            (documentCase.get("language") as? String) ?: "en",
                            (documentCase.get("location_lat") as? String) ?: "0",
                            (documentCase.get("location_long") as? String) ?: "0",
                            (documentCase.get("profile_image_0") as? String) ?: "",
                            (documentCase.get("profile_image_1") as? String) ?: "",
                            (documentCase.get("profile_image_2") as? String) ?: "",
                            (documentCase.get("score") as? Double) ?: 5.0,
                            (documentCase.get("scores") as? Long) ?: 1,
                            false,
                            false,
                            (documentCase.get("notification_interest") as? Boolean) ?: true,
                            (documentCase.get("height") as? Long) ?: 0,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            100.0,
                            LinkedHashSet<String>(),
                            50,
                            (documentCase.get("likedBy") as? Long) ?: 0,
                            (documentCase.get("read_tick") as? Boolean) ?: true,
                            (documentCase.get("interested_in_age_from") as? Long) ?: 18,
                            (documentCase.get("interested_in_age_to") as? Long) ?: 60,
                            (documentCase.get("interested_in") as? Long) ?: 2,
                            (documentCase.get("incognito") as? Boolean) ?: false,
                            (documentCase.get("hide_distance") as? Boolean) ?: false,
                            (documentCase.get("last_login_timestamp") as? Long) ?: (1241067996 + (1L..10000L).random()),
                            (documentCase.get("locality") as? String) ?: "",
                            (documentCase.get("lives_in") as? String) ?: "",
                            false,
                            (documentCase.get("verified") as? Long) ?: 0,
                            (documentCase.get("lookingFor") as? Long) ?: 3,
                            (documentCase.get("job") as? String) ?: "",
                            (documentCase.get("relationshipStatus") as? Long) ?: 5
                        )

                        if (matchedUser.disabled != 0L || matchedUser.username.isEmpty()) {
                            removeItem(key)
                            return@addOnSuccessListener
                        }

                        val unreadListener:ValueEventListener =  object : ValueEventListener {
                            override fun onDataChange(unreadSnapshot: DataSnapshot) {
                                DB.matchesRef(key).get().addOnSuccessListener { documentChat ->
                                    val chat = UserChat(
                                        matchedUser.uid,
                                        matchedUser.bio ?: "",
                                        matchedUser.username,
                                        matchedUser.profile_image_0,
                                        matchedUser.profile_image_1,
                                        matchedUser.profile_image_2,
                                        matchedUser.score ?: 5.0,
                                        matchedUser.scores ?: 1,
                                        matchedUser.birthdate,
                                        matchedUser.fcmToken ?: "",
                                        matchedUser.language,
                                        matchedUser.location_lat,
                                        matchedUser.location_long,
                                        key,
                                        (snapshot.child("last_message_at").value as? Long) ?: 0,
                                        (snapshot.child("talked").value as? Long) ?: 0,
                                        (snapshot.child("unread").value as? Long) ?: 0,
                                        (documentChat.child("both_talked").value as? Long) ?: 0,
                                        (documentChat.child("both_talked_at").value as? Long) ?: 0,
                                        (documentChat.child("last_meeting_confirmed_by_user1").value as? Long) ?: 0,
                                        (documentChat.child("last_meeting_confirmed_by_user2").value as? Long) ?: 0,
                                        (documentChat.child("last_meeting_status").value as? Long) ?: 0,
                                        (documentChat.child("last_message").value as? String) ?: "",
                                        (documentChat.child("match_date").value as? Long) ?: 0,
                                        (documentChat.child("user1").value as? String) ?: "",
                                        (documentChat.child("user2").value as? String) ?: "",
                                        (unreadSnapshot.value as? Long) ?: 0,
                                        matchedUser.read_tick,
                                        (documentChat.child("last_message_sent_by").value as? String) ?: "system",
                                        matchedUser.height ?: 0,
                                        matchedUser.hide_distance,
                                        matchedUser.locality ?: "",
                                        matchedUser.livesIn ?: "",
                                        matchedUser.verified,
                                        matchedUser.job
                                    )
                                    if (listOfUserMatches.contains(key)) {
                                        val indexChat = listOfUserMatches.indexOf(key)
                                        // Both sides go through toInt(), so only the low 32 bits
                                        // are compared. For example, 1700000000000L.toInt() is
                                        // -807049216 on both sides, so an unchanged time still
                                        // compares equal.
                                        val lastMessageTime = snapshot.child("last_message_at").value as? Long ?: 0
                                        // A new message moves the chat to the top of the list
                                        if (lastMessageTime.toInt() != listOfTimestamps[indexChat]) {
                                            // The chat is removed from all three lists at the same
                                            // index, then reinserted at index 0.
                                            items.removeAt(indexChat)
                                            listOfTimestamps.removeAt(indexChat)
                                            listOfUserMatches.removeAt(indexChat)
                                            listOfUserMatches.add(0, key)
                                            listOfTimestamps.add(0, (snapshot.child("last_message_at").value as? Long ?: 0).toInt())
                                            items.add(0, UserChatRecycler(chat, chatsContext!!, requireActivity()))
                                            updateRecyclerView(items)
                                            chats.recyclerViewChat.scrollToPosition(0)
                                            found()
                                        } else {
                                            // An unchanged time keeps the chat's position and only
                                            // refreshes its contents.
                                            items[indexChat] = UserChatRecycler(chat, chatsContext!!, requireActivity())
                                            updateRecyclerView(items)
                                            found()
                                        }
                                    }
                                }

                            }

                            override fun onCancelled(error: DatabaseError) {}
                        }
                        DB.userMatchesRef(matchedUser.uid).child(key).child("unread").addValueEventListener(unreadListener)
                    }
                }
            }
        }

        // removeItem already switches to the empty state when the last item goes. The second
        // nothingToShow() call is then a no-op because of the lastStatus guard.
        override fun onChildRemoved(snapshot: DataSnapshot) {
            snapshot.key?.let { removeItem(it) }
            if (items.isEmpty()) {
                nothingToShow()
            }
        }

        override fun onCancelled(error: DatabaseError) {}

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
    }

    // endregion

    //region USER_CHATS
    private fun addUserMatchesListener() {
        // The query returns matches in ascending last_message_at order. Inserting each one at
        // index 0 reverses that, so timestamps 10, 20, 30 end up stored as 30, 20, 10: newest
        // first.
        DB.userMatchesRef(currentUser.uid).orderByChild("last_message_at").get().addOnSuccessListener { dsMatches ->

            if (dsMatches.childrenCount > 0) {
                dsMatches.children.forEach { snapshot ->
                    if (dsMatches.value != null) {
                        // Children of a snapshot always carry a key.
                        val matchId = snapshot.key!!
                        listOfUserMatches.add(0, matchId)
                        listOfTimestamps.add(0, (snapshot.child("last_message_at").value as? Long ?: 0).toInt())

                        // Placeholder entry, replaced once the match data is loaded
                        val fakeMatch = UserChat(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            5.0,
                            1,
                            0,
                            "",
                            "en",
                            "0",
                            "0",
                            matchId,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            "",
                            0,
                            "",
                            "",
                            0,
                            true,
                            "system",
                            0,
                            false,
                            "",
                            "",
                            0,
                            ""
                        )
                        // Placeholders are not pushed to the RecyclerView here. They appear with
                        // the first updateRecyclerView call, by which time onChildAdded is
                        // replacing them.
                        items.add(UserChatRecycler(fakeMatch, chatsContext!!, requireActivity()))
                    }
                }
            } else nothingToShow()

            // Attached after the lists are filled, so onChildAdded for existing children takes the
            // replace path instead of inserting duplicates. It is also attached when there are no
            // matches, so later matches still arrive.
            matchesListeners()
        }
    }

    private fun matchesListeners() {
        DB.userMatchesRef(currentUser.uid).addChildEventListener(userMatchChildListener)
    }

    //endregion

    //region RECYCLER_VIEW

    private fun removeItem(matchId: String) {
        // An id that is not in the list leaves everything unchanged.
        if (listOfUserMatches.contains(matchId)) {
            val indexChat = listOfUserMatches.indexOf(matchId)
            listOfTimestamps.removeAt(indexChat)
            listOfUserMatches.removeAt(indexChat)
            items.removeAt(indexChat)
            updateRecyclerView(items)
            if (items.isEmpty()) nothingToShow()
        }
    }

    //endregion

    //region USER_NOTIFICATIONS
    private fun checkUserNotifications() {
        val notificationManager = NotificationManagerCompat.from(chatsContext!!)
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, nothing is
        // requested here.
        if (!areNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(chatsContext!!, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    //endregion

    //region LOADING_STATUS
    internal fun found() {
        // Hides the loading and empty layouts, stops the empty animation and shows the chat list.
        // It may prompt for notifications and, for non-premium users, look up who liked them.
        if (lastStatus != 0) {
            lastStatus = 0

            chats.rootLoading.visibility = View.INVISIBLE
            chats.rootEmpty.visibility = View.INVISIBLE

            chats.emptyChatsAnimation.cancelAnimation()

            // A null prefs also counts as notifications not enabled.
            if (prefs?.notifications != true) checkUserNotifications()

            chats.rootFound.visibility = View.VISIBLE

            // The liked-by teaser appears on the list only for non-premium users with fewer than 4
            // chats.
            if (currentUser.premium != 1 && items.size < 4) {
                checkAlreadyLiked { _ ->
                    if (picturesToShow.isNotEmpty()) {
                        Glide.with(chatsContext!!)
                            .load(picturesToShow[0])
                            .circleCrop()
                            .override(80, 80)
                            .into(chats.person1Found)
                        chats.person1Found.visibility = View.VISIBLE
                        chats.peopleLabelFound.visibility = View.VISIBLE
                    }

                    // The singular text is set whenever there are 0 or 1 pictures. The label
                    // itself is made visible here only when at least one picture exists.
                    if (picturesToShow.size > 1) chats.peopleLabelFound.text = StringUtils.getString(R.string.people_liked_more, picturesToShow.size)
                    else chats.peopleLabelFound.text = StringUtils.getString(R.string.person_liked_more)
                }
            }
        }
    }

    /**
     * Shows only the loading layout and stops the empty animation.
     */
    private fun showLoading() {
        if (lastStatus != 1) {
            lastStatus = 1
            chats.rootFound.visibility = View.INVISIBLE
            chats.rootEmpty.visibility = View.INVISIBLE
            chats.rootLoading.visibility = View.VISIBLE
            chats.emptyChatsAnimation.cancelAnimation()
        }
    }

    /**
     * Shows the empty layout with its animation. Non-premium users also get the liked-by teaser,
     * whatever the number of chats.
     */
    internal fun nothingToShow() {
        if (lastStatus != 2) {
            lastStatus = 2
            chats.rootFound.visibility = View.INVISIBLE
            chats.rootLoading.visibility = View.INVISIBLE
            chats.rootEmpty.visibility = View.VISIBLE

            chats.emptyChatsAnimation.playAnimation()

            if (currentUser.premium != 1) {
                checkAlreadyLiked { _ ->
                    if (picturesToShow.isNotEmpty()) {

                        Glide.with(chatsContext!!)
                            .load(picturesToShow[0])
                            .circleCrop()
                            .override(80, 80)
                            .into(chats.person1)
                        chats.person1.visibility = View.VISIBLE
                        chats.peopleLabel.visibility = View.VISIBLE
                    }

                    // The same rule as in found(): the count-based text applies only from 2
                    // pictures up.
                    if (picturesToShow.size > 1) chats.peopleLabel.text = StringUtils.getString(R.string.people_liked, picturesToShow.size)
                    else chats.peopleLabel.text = StringUtils.getString(R.string.person_liked)
                }
            }
        }
    }
    //endregion

    //region EXT FUNC

    fun updateRecyclerView(items: List<Item<GroupieViewHolder>>) {
        // On the first call, replaces the adapter set in onViewCreated with a GroupAdapter holding
        // a single Section.
        fun init() {
            chats.recyclerViewChat.apply {
                layoutManager = LinearLayoutManager(chatsContext)
                adapter = GroupAdapter<GroupieViewHolder>().apply {
                    chatsSection = Section(items)
                    this.add(chatsSection)
                }
            }
            shouldInitRecyclerView = false
        }

        // Later calls hand the new list to the existing Section, which diffs it against what is
        // shown.
        fun updateItems() = chatsSection.update(items)


        if (shouldInitRecyclerView) init()
        else updateItems()

        // A non-empty list switches layouts directly, without going through found() or changing
        // lastStatus.
        if (items.isNotEmpty()) {
            chats.rootEmpty.visibility = View.INVISIBLE
            chats.rootLoading.visibility = View.INVISIBLE
            chats.rootFound.visibility = View.VISIBLE
        }
    }

    /**
     * Scrolls the chat list back to its first row.
     */
    override fun scrollToTop() {
        chats.recyclerViewChat.layoutManager?.scrollToPosition(0)
    }
    //endregion

}
