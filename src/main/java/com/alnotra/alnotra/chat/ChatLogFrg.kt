/*
 * Shows a one-to-one chat between the current user and the person whose profile fields arrive in
 * the fragment arguments. Messages are read and written in the realtime database, and photos are
 * stored in storage. When the view is created, the fragment reads its arguments, counts the
 * existing messages, and attaches a child listener to the newest page. Scrolling to the top
 * fetches older pages into the same shared item list, and that list is pushed into one Groupie
 * Section. Text, photo and Giphy sends all go through one method, which writes the message under a
 * millisecond timestamp key and updates match metadata, unread counters and talked flags. Back
 * navigation removes the listener, refreshes the chats badge, restores the tab bar and may ask for
 * an in-app review.
 */
package com.alnotra.alnotra.chat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.utils.getAspectRatio
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ServerValue
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.StorageMetadata
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.ChatlogFragmentBinding
import com.alnotra.alnotra.model.Message
import com.alnotra.alnotra.recyclerview.item.UserChatLog
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.Values
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentFragment
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.decodeUri
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.getRotationAngle
import com.alnotra.alnotra.utils.getStringByLocale
import com.alnotra.alnotra.utils.getTextStr
import com.alnotra.alnotra.utils.hideKeyboard
import com.alnotra.alnotra.utils.rotateBitmap
import com.alnotra.alnotra.utils.sendNotification
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.alnotra.alnotra.utils.updateTokens
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.fragments
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Needs arguments holding at least uid and chatId. Every database path used here is built from
 * chatId, and uid is the other participant, whose match entry is updated on each send.
 */
class ChatLogFrg : Fragment() {
    private lateinit var chatLog: ChatlogFragmentBinding
    private lateinit var manager: LinearLayoutManager
    private lateinit var messageSection : Section
    private lateinit var username: String
    private lateinit var uid: String
    /**
     * Flag read from the arguments as 0 or 1. sendMessage writes it to the database at most once
     * per fragment and then caches 1 here; bothTalked works the same way.
     */
    private var talked: Long = 0
    private lateinit var chatId: String
    private lateinit var lastMessage: String
    private lateinit var picture1: String
    private lateinit var picture2: String
    private lateinit var picture3: String
    private lateinit var bio: String
    private lateinit var livesIn: String
    private lateinit var job: String
    private lateinit var locationLong: String
    private lateinit var locationLat: String
    private lateinit var locality: String
    private lateinit var fcmToken: String
    private var lastMessageAt: Long = 0
    private lateinit var chatLogContext: Context
    private var bothTalked: Long = 0
    private var currentView: View? = null
    /**
     * True until the first updateRecyclerView call creates the Section; from then on, updates go
     * through messageSection instead.
     */
    private var shouldInitRecyclerView = true
    private var imageUri: Uri? = null
    private var birthdate: Long = 0
    private var height: Long = 0
    private var hideDistance: Boolean = false
    private var verified: Long = 0
    private var language: String = "en"
    /**
     * Set before leaving after the chat was deleted, so that handleBtnNavBack does not write an
     * unread field back under the removed match.
     */
    private var fromRemoval: Boolean = false
    private var score = 5.0
    /**
     * Stays true until the initial page has fully arrived in onChildAdded; after that, every added
     * child scrolls the list to the bottom.
     */
    private var firstLoad = true
    /**
     * Page size, used for the initial limitToLast query, for each older page, and in the load
     * thresholds.
     */
    private val messagesLimit = 25
    /**
     * Holds one key per older page, marking the newest message of that page, ordered from newer to
     * older pages. The entry at index timesLoaded - 1 is the endAt bound of the next page to
     * fetch. Filled once in addMessagesListener.
     */
    private val lastMessages = mutableListOf<String>()
    /**
     * True when no older page remains to fetch. It also decides, in onChildAdded, whether the
     * first load ends at numberOfMessages items or at messagesLimit items.
     */
    private var allMessagesLoaded = true
    /**
     * Message count read once when the chat opens; messages sent afterwards do not change it.
     */
    private var numberOfMessages = 0
    /**
     * Pages loaded so far, including the initial one. timesToLoad is the total page count, so
     * older pages stop loading once the two are equal.
     */
    private var timesLoaded = 1
    private var timesToLoad = 1
    /**
     * Guard that blocks a second older-page request while one is in flight; it is set back to true
     * after the page has been inserted.
     */
    private var shouldLoad = true
    /**
     * Kept so the listener can be removed from the same query object in handleBtnNavBack.
     */
    private var messagesQuery: Query? = null

    /**
     * Single backing list for both the live listener, which appends, and older-page loads, which
     * insert at the front. It is always handed whole to updateRecyclerView.
     */
    val items = mutableListOf<Item<GroupieViewHolder>>()

    /**
     * The launchers are created as field initializers because registerForActivityResult has to be
     * called before the fragment is started.
     */
    private val selectPictureLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                uploadImage(it)
            }
        }

    /**
     * TakePicture only reports success or failure, so the image location comes from imageUri,
     * which takePicture sets before launching.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
            if (isSuccess) {
                imageUri?.let {
                    uploadImage(it)
                }
            }
        }

    /**
     * Built once in onViewCreated; sendGif shows this same instance each time.
     */
    private lateinit var giphyDialog: GiphyDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chatlog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        chatLog = ChatlogFragmentBinding.bind(view)
        chatLogContext = requireContext()

        // Resize mode lets the list shrink when the keyboard opens, which the layout change
        // listener below relies on. handleBtnBack switches it back.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        val adapter = GroupieAdapter()
        manager = LinearLayoutManager(chatLogContext)
        // stackFromEnd keeps a short chat anchored to the bottom of the screen.
        manager.stackFromEnd = true
        adapter.registerAdapterDataObserver(ScrollToBottomObserver(chatLog.recyclerViewChatlog, adapter, manager))

        hideNavigationBar()

        // Missing strings default to "". language defaults to "en" and is used here only to
        // localize the notification text sent to the other user.
        requireArguments().apply {
            uid = getString("uid", "")
            picture1 = getString("picture1", "")
            username = getString("username", "")
            chatId = getString("chatId", "")
            bothTalked = getLong("bothTalked", 0)
            talked = getLong("talked", 0)
            lastMessageAt = getLong("lastMessageAt", 0)
            lastMessage = getString("lastMessage", "")
            fcmToken = getString("fcmToken", "")
            language = getString("language", "en")
            picture2 = getString("picture2", "")
            picture3 = getString("picture3", "")
            score = getDouble("rating", 5.0)
            birthdate = getLong("birthdate",0)
            height = getLong("height", 0)
            hideDistance = getBoolean("hideDistance", false)
            locationLat = getString("locationLat", "0")
            locationLong = getString("locationLong", "0")
            bio = getString("bio", "")
            job = getString("job", "")
            locality = getString("locality", "")
            livesIn = getString("livesIn", "")
            verified = getLong("verified", 0)
        }

        // The child listener is attached only after an asynchronous count query, so items can
        // arrive after the adapter is set below.
        addMessagesListener()

        chatLog.recyclerViewChatlog.layoutManager = manager
        chatLog.recyclerViewChatlog.adapter = adapter
        // With item animations turned off, prepended older pages and restored scroll positions
        // appear without animation.
        chatLog.recyclerViewChatlog.itemAnimator = null

        Glide.with(chatLogContext).load(picture1).circleCrop().into(chatLog.profileImage)
        chatLog.name.text = username.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        chatLog.back.setOnClickListener { handleBtnNavBack() }
        chatLog.title.setOnClickListener { handleBtnNavBack() }
        chatLog.name.setOnClickListener { chatLog.recyclerViewChatlog.hideKeyboard(); seeInfo() }
        chatLog.profileImage.setOnClickListener { chatLog.recyclerViewChatlog.hideKeyboard(); seeInfo() }
        chatLog.btnReport.setOnClickListener { chatLog.recyclerViewChatlog.hideKeyboard(); report() }
        // getTextStr may return null, in which case an empty string is sent; the send button is
        // disabled while the field is empty.
        chatLog.btnSend.setOnClickListener { sendMessage(getTextStr(chatLog.editMessage) ?: "") }

        // Register text watcher to enable send button
        chatLog.editMessage.addTextChangedListener(object : TextWatcher {
            // Runs on every keystroke, keeping the send button state in line with whether the
            // field holds text.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { enableButton(text.toString()) }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // This will scroll to bottom when keyboard opens
        chatLog.recyclerViewChatlog.addOnLayoutChangeListener { _,_,_,_,bottom,_,_,_,oldBottom ->
            if (bottom < oldBottom) { chatLog.recyclerViewChatlog.smoothScrollToPosition(items.size - 1) }
        }

        val scrollListener = SmoothScrollListener()
        chatLog.recyclerViewChatlog.addOnScrollListener(scrollListener)
        // Hide the keyboard when the chat list is touched
        chatLog.recyclerViewChatlog.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returns false so the touch still reaches the list for scrolling and item clicks;
            // hiding the keyboard is only a side effect.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                chatLog.recyclerViewChatlog.hideKeyboard()
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        chatLog.recyclerViewChatlog.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Example: with 100 items and last visible position 80, 100 - 95 = 5 > 0, so the
                // button shows. At position 85 the result is 0 and the button hides, so it is
                // visible while at least 15 items lie below the last visible one.
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // Show the scroll-to-bottom button when more than 15 items are below the last visible one
                if (items.size - (lastVisiblePosition + 15) > 0) {
                    chatLog.scrollToBottomView.visibility = View.VISIBLE
                } else {
                    chatLog.scrollToBottomView.visibility = View.INVISIBLE
                }
            }

            // An older page loads only when the list is at its very top, pages remain, the already
            // loaded pages are nearly full, and no other load is running. Example with 60
            // messages: timesToLoad is 3, and the size threshold is 25 - 1 = 24 before the second
            // page and 50 - 2 = 48 before the third.
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)

                // This logic checks if it should load previous messages or not
                if (!rv.canScrollVertically(-1) &&
                        timesLoaded < timesToLoad &&
                        items.size >= ((messagesLimit * timesLoaded) - timesLoaded) &&
                        shouldLoad
                     ) {

                    // Block further loads until this page has been loaded
                    shouldLoad = false

                    // Query the page of messages ending right before the oldest loaded one
                    val extraQueue = DB.messagesRef(chatId)
                        .orderByKey()
                        .endAt(lastMessages[timesLoaded - 1])
                        .limitToLast(messagesLimit)

                    // Incremented before the fetch, so the allMessagesLoaded check below already
                    // counts the page being requested.
                    timesLoaded += 1

                    // Remember the first visible item and its view to keep the scroll offset after inserting
                    val currentLayoutManager = (chatLog.recyclerViewChatlog.layoutManager as LinearLayoutManager)
                    // Captured before any insertion. The view is later shifted by the number of
                    // inserted items, so the same message stays on screen.
                    val currentPosition = currentLayoutManager.findFirstVisibleItemPosition()
                    val firstItemView = currentLayoutManager.findViewByPosition(currentPosition)

                    // This will tell us to stop looping after we've loaded all the previous messages
                    if (numberOfMessages <= (messagesLimit * timesLoaded)) { allMessagesLoaded = true }

                    // The check above marks the end of paging: with 60 messages, 60 <= 50 is false
                    // after the second page, and 60 <= 75 is true after the third. This is a
                    // one-shot get rather than a listener, so older pages do not update live.
                    // endAt is inclusive, and each stored key is the one right before the oldest
                    // loaded message, so pages do not overlap.
                    extraQueue.get().addOnSuccessListener { extraMessages ->
                        var position = 0
                        val totalMessages = extraMessages.childrenCount

                        // Children come in ascending key order. Inserting each at index position -
                        // 1 keeps the page in chronological order ahead of the existing items.
                        for (extraMessage in extraMessages.children) {
                            // If queue does not return emtpy msgs. We wanna make sure that it's safe to proceed
                            if (extraMessage.value != null) {
                                // Any type value other than "photo" or "gif", including a missing
                                // one, is treated as a plain text message.
                                val type = if (extraMessage.child("type").value == "photo") { "photo" }
                                           else if (extraMessage.child("type").value == "gif") { "gif" }
                                           else { "" }

                                // We update current position +1 cz we wanna add msg to list
                                position += 1
                                val pos = position - 1
                                // sender, content and sent_at are cast without a fallback, so each
                                // stored message needs all three fields with these types.
                                val loadedMessage = extraMessage.child("sender").value as String
                                val starred = extraMessage.child("starred").value as? Boolean ?: false
                                val loadedMessageContent = extraMessage.child("content").value as String
                                val loadedMessageSentAt = extraMessage.child("sent_at").value as Long

                                // We add the msg to list
                                val msg = Message(loadedMessage, starred, loadedMessageContent, loadedMessageSentAt, type, picture1)
                                // picture1 is the other user's photo, attached to every message
                                // whatever its sender.
                                items.add(pos, UserChatLog(msg, chatLogContext))

                                // We check if it's not last msg or available msgs from queue.
                                if (position.toLong() != totalMessages && position < messagesLimit) {
                                    // The list is refreshed only once per page, when the last
                                    // child is reached or the page limit is hit.
                                    continue
                                }

                                // This code will be only exec when it should scroll
                                updateRecyclerView(items, false)
                                // Example: the first visible item was at position 0 with top -12,
                                // and 25 older messages were inserted. The list scrolls to
                                // position 25 at offset -12, leaving the same message where it
                                // was.
                                val offset = firstItemView?.top ?: 0
                                currentLayoutManager.scrollToPositionWithOffset(
                                    currentPosition + position,
                                    offset
                                )

                                // Re-enables loading so the next older page can be requested on
                                // the next scroll to the top.
                                shouldLoad = true
                            }
                        }
                    }
                }
            }
        })

        chatLog.btnPhoto.setOnClickListener { chatLog.recyclerViewChatlog.hideKeyboard(); chooseMedia() }
        // Reads GIPHY_KEY from the application's manifest meta-data, falling back to an empty
        // string when it is absent.
        val key = requireContext().applicationInfo.metaData?.getString("GIPHY_KEY") ?: ""
        Giphy.configure(chatLogContext, key)

        val giphySettings = GPHSettings()
        // Sets the tabs offered in the Giphy dialog: GIFs, stickers, text and recents.
        giphySettings.mediaTypeConfig = arrayOf(GPHContentType.gif, GPHContentType.sticker, GPHContentType.text, GPHContentType.recents)
        giphySettings.theme = GPHTheme.Light
        giphyDialog = GiphyDialogFragment.newInstance(giphySettings)

        // On selection, the dialog is dismissed and only the media id and aspect ratio are sent,
        // as a text content stored with type "gif".
        giphyDialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionListener {
            override fun onGifSelected(
                media: Media,
                searchTerm: String?,
                selectedContentType: GPHContentType
            ) {
                giphyDialog.dismiss()
                sendMessage("Giphy ID: ${media.id} - Aspect ratio: ${media.getAspectRatio()}", "gif")
                events("gif sent in chat")
            }

            override fun onDismissed(selectedContentType: GPHContentType) {
                events("closed gif")
            }

            override fun didSearchTerm(term: String) {}
        }



        // this will scroll user down to the bottom of the chat
        chatLog.scrollToBottomButton.setOnClickListener { chatLog.recyclerViewChatlog.smoothScrollToPosition(items.size - 1) }
    }

    /**
     * Offers three choices (library, camera or GIF), each routed to its own launcher or dialog.
     */
    private fun chooseMedia() {
        MaterialAlertDialogBuilder(chatLogContext, com.giphy.sdk.ui.R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered)
            .setPositiveButton(resources.getString(R.string.choose_from_library)) {_, _ -> selectPicture() }
            .setNeutralButton(resources.getString(R.string.take_photo)) {_, _ -> takePicture(); events("take photo chat") }
            .setNegativeButton(resources.getString(R.string.send_gif)) {_, _ -> sendGif() }
            .show()
    }

    private fun takePicture() {
        // Without camera permission, only the permission request (code 1010) is issued. The camera
        // is not launched in the same call, so the user must choose the option again.
        if (ContextCompat.checkSelfPermission(chatLogContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val photoFile = createPictureFile()
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app.
            val authority = "${requireActivity().packageName}.provider"
            val photoUri = FileProvider.getUriForFile(requireContext(), authority, photoFile)
            imageUri = photoUri
            takePictureLauncher.launch(photoUri)
        } else {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 1010)
        }
    }

    private fun createPictureFile(): File {
        // A random UUID gives the file a unique name, and createTempFile adds its own random part
        // on top.
        val timeStamp = UUID.randomUUID()
        // App-specific external pictures directory. If it is null, createTempFile uses the default
        // temporary directory instead.
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val photoFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        return photoFile
    }

    /**
     * Shared by gallery and camera results. It decodes a downscaled bitmap, rotates it by its
     * stored angle, and JPEG-encodes it at quality 80. It then uploads it under
     * message_photos/chatId and sends the download URL as a photo message.
     */
    private fun uploadImage(uri: Uri) {
        val timeStamp = UUID.randomUUID()
        val imageName = "photo_${timeStamp}"

        var bitmap: Bitmap? = decodeUri(requireContext(), uri, 500)
        val rotationAngle = getRotationAngle(requireContext(), uri)
        // Rotation runs only for a non-zero angle. The resulting bitmap's width and height are
        // what get sent along with the URL.
        if (rotationAngle != 0) {
            bitmap = rotateBitmap(bitmap!!, rotationAngle)
        }
        val baos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        val data = baos.toByteArray()

        val metadata = StorageMetadata.Builder()
            .setContentType("application/octet-stream")
            .build()
        // The path combines chatId with a random name, so uploads from either user get distinct
        // files.
        val uploadTask = DB.storageRef.child("message_photos").child(chatId).child("$imageName.jpg").putBytes(data, metadata)

        uploadTask.addOnSuccessListener {
            // The download URL is fetched with a second request after the upload succeeds. If that
            // request fails, the method returns and no message is sent.
            DB.storageRef.child("message_photos").child(chatId).child("$imageName.jpg").downloadUrl.addOnCompleteListener {
                if (!it.isSuccessful) return@addOnCompleteListener
                val url = it.result
                // 400 is used for both dimensions when no bitmap was decoded.
                val width = bitmap?.width ?: 400
                val height = bitmap?.height ?: 400
                // Packs the URL and size into one content string, for example the URL followed by
                // " Width:500 Height:375".
                sendMessage("$url Width:$width Height:$height", "photo")

                // The photo reward is granted once per user: updateTokens is called with 3 and
                // "photoChat", and the local flag then blocks repeats.
                if (!tokensCurrentUser.photoChat) {
                    updateTokens(chatLog.rootViewChatLog, 3, "photoChat", chatLogContext, false)
                    tokensCurrentUser.photoChat = true
                }

                events("photo sent in chat")
            }
        }
    }

    /**
     * Opens the system picker limited to image MIME types; the chosen URI arrives in
     * selectPictureLauncher.
     */
    private fun selectPicture() {
        hideKeyboard(this)
        selectPictureLauncher.launch("image/*")
        events("click on send photo in chat")
    }

    private fun sendGif() {
        giphyDialog.show(requireActivity().supportFragmentManager, "gifs_dialog")
        events("send gif")
    }

    /**
     * Reads every message once to count them, then attaches a live listener only to the newest
     * page. Example with 60 messages and a limit of 25: the query takes the last 25 (indices
     * 35-59), timesToLoad = ceil(60/25) = 3, and lastMessages receives the keys at indices 34 and
     * 9.
     */
    private fun addMessagesListener() {
        DB.messagesRef(chatId).get()
            .addOnSuccessListener { ss ->
                numberOfMessages = ss.childrenCount.toInt()
                var query = DB.messagesRef(chatId)
                    .orderByKey()

                if (numberOfMessages > messagesLimit) {
                    query = query.limitToLast(messagesLimit)
                    timesToLoad = Math.ceil(numberOfMessages.toDouble() / messagesLimit.toDouble()).toInt()
                    allMessagesLoaded = false
                    val ssArray = ss.children.toCollection(ArrayList())
                    // The range 1..<timesToLoad yields one key per older page. For page i, the key
                    // at numberOfMessages - (25 * i + 1) is the newest message of that older page.
                    for (i in 1..<timesToLoad) {
                        lastMessages.add(ssArray[numberOfMessages - ((messagesLimit * i) + 1)].key!!)
                    }
                } else {
                    // With 25 or fewer messages, the query has no limit and the listener delivers
                    // them all.
                    timesToLoad = 1
                    allMessagesLoaded = true
                }

                messagesQuery = query
                // The listener first receives every child already in the query, then each message
                // written afterwards.
                query.addChildEventListener(messagesChildListener)
            }
    }

    /**
     * Only additions are handled; changes, removals, moves and cancellation do nothing.
     */
    private val messagesChildListener = object : ChildEventListener {
        override fun onChildAdded(ds: DataSnapshot, previousChildName: String?) {
            if (ds.value != null) {

                // content, sender and sent_at are cast without a fallback, so a message missing
                // any of them cannot be shown.
                val content = ds.child("content").value as String
                val senderOfMessage = ds.child("sender").value as String
                val type = if (ds.child("type").value == "photo") { "photo" }
                           else if (ds.child("type").value == "gif") { "gif" }
                           else { "" }

                // Reset the unread counter in userMatches when the current user sent the message
                if (senderOfMessage == currentUser!!.uid ) {
                    DB.userMatchesRef(currentUser!!.uid)
                        .child(chatId)
                        .child("unread")
                        .setValue(0)
                }

                val message = Message(senderOfMessage,
                    ds.child("starred").value as? Boolean ?: false,
                    content,
                    ds.child("sent_at").value as Long,
                    type,
                    picture1
                )

                items.add(UserChatLog(message, chatLogContext))
                // Passes false because scrolling is decided below, based on firstLoad.
                updateRecyclerView(items, false)

                val position = items.size

                // Example: with 60 messages paged by 25, the first-load scroll happens when the
                // 25th item arrives; with 10 messages, it happens at the 10th. After that,
                // firstLoad is false and each new child scrolls to the end.
                val loadedAllAndScroll = allMessagesLoaded && (position == numberOfMessages)
                val loadNextPageAndScroll = !allMessagesLoaded && (position == messagesLimit)
                if (firstLoad && (loadedAllAndScroll || loadNextPageAndScroll)) {
                    firstLoad = false
                    chatLog.recyclerViewChatlog.scrollToPosition(position - 1)
                } else if (!firstLoad) {
                    chatLog.recyclerViewChatlog.scrollToPosition(position - 1)
                }
            }
        }
        override fun onChildChanged(ds: DataSnapshot, previousChildName: String?) { }
        override fun onChildRemoved(ds: DataSnapshot) { }
        override fun onChildMoved(ds: DataSnapshot, previousChildName: String?) { }
        override fun onCancelled(e: DatabaseError) { }
    }

    /**
     * Every send goes through here. Type "" is text, "gif" is a Giphy selection, and any other
     * value is stored as "photo".
     */
    private fun sendMessage(content: String, type: String = "") {
        // The notification goes to the other user's token only when one was passed in. It carries
        // the current user's name and a message string in the recipient's language.
        val chatRef = DB.matchesRef(chatId)
        // Millisecond epoch time, used both as the message key and as sent_at, so the key order
        // used by the loading queries follows send time.
        val currentTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

        // Sending notifications
        if (fcmToken.isNotEmpty()) { sendNotification(
            fcmToken,
            currentUser.username.replaceFirstChar { it.titlecase(Locale.getDefault()) },
            getStringByLocale(requireActivity(), R.string.message, language)
        ) }

        // Updating matches
        chatRef
            .child("last_message")
            .setValue(content)
        chatRef
            .child("last_message_at")
            .setValue(currentTime)
        chatRef
            .child("last_message_sent_by")
            .setValue(currentUser!!.uid)
        // The other user's unread counter is incremented on the server, so concurrent sends add up
        // instead of overwriting each other.
        DB.userMatchesRef(uid)
            .child(chatId)
            .child("unread")
            .setValue(ServerValue.increment(1L))
        // Both users' match entries receive the same last_message_at timestamp.
        DB.userMatchesRef(uid)
            .child(chatId)
            .child("last_message_at")
            .setValue(currentTime)
        DB.userMatchesRef(currentUser!!.uid)
            .child(chatId)
            .child("last_message_at")
            .setValue(currentTime)

        // Saving message.
        if (type == "") {
            // Only text messages clear the input field; photo and GIF sends leave any typed text
            // in place.
            chatLog.editMessage.setText("")
            DB.messagesRef(chatId)
                .child(currentTime.toString())
                .setValue(mapOf(
                    "content" to content,
                    "sent_at" to currentTime,
                    "sender" to currentUser!!.uid
                ))
        } else if (type == "gif") {
            DB.messagesRef(chatId)
                .child(currentTime.toString())
                .setValue(mapOf(
                    "content" to content,
                    "sent_at" to currentTime,
                    "sender" to currentUser!!.uid,
                    "type" to "gif",
                ))
        } else {
            DB.messagesRef(chatId)
                .child(currentTime.toString())
                .setValue(mapOf(
                    "content" to content,
                    "sent_at" to currentTime,
                    "sender" to currentUser!!.uid,
                    "type" to "photo",
                ))
        }


        // This will add happens together flag to both users
        if (bothTalked != 1.toLong()) {
            // both_talked and both_talked_at are written only when the other user's talked flag
            // already reads 1. Otherwise the check runs again on the next send.
            DB.userMatchesRef(uid)
                .child(chatId)
                .child("talked")
                .get().addOnSuccessListener { ds ->
                    val talkedWithCurrentUser = ds.value as Long? ?: 0L
                    if (talkedWithCurrentUser == 1.toLong()) {
                        chatRef.child("both_talked").setValue(1)
                        chatRef.child("both_talked_at").setValue(currentTime)
                        bothTalked = 1
                    }
                }
        }

        // This will set the talked flag
        if (talked == 0.toLong()) {
            // The current user's talked flag is written only once. The other user's next send sees
            // it in their own both-talked check.
            DB.userMatchesRef(currentUser!!.uid)
                .child(chatId)
                .child("talked")
                .setValue(1)

            talked = 1
        }

        lastMessageAt = currentTime
        lastMessage = content
    }

    /**
     * tabBar is looked up in the hosting activity. It is hidden while the chat is open and shown
     * again by handleBtnBack.
     */
    private fun hideNavigationBar() { requireActivity().findViewById<View>(R.id.tabBar).visibility = View.INVISIBLE }
    private fun showNavigationBar() { requireActivity().findViewById<View>(R.id.tabBar).visibility = View.VISIBLE }

    /**
     * Passes the profile fields received in the arguments on to the details screen under the same
     * keys, plus chatId, and adds that screen into the activity's container.
     */
    private fun seeInfo() {
        val b = Bundle().apply {
            putString("uid", uid)
            putString("chatId", chatId)
            putString("username", username)
            putString("picture1", picture1)
            putString("picture2", picture2)
            putString("picture3", picture3)
            putDouble("rating", score)
            putLong("birthdate", birthdate)
            putLong("height", height)
            putBoolean("hideDistance", hideDistance)
            putString("locationLat", locationLat)
            putString("locationLong", locationLong)
            putString("bio", bio)
            putString("job", job)
            putString("locality", locality)
            putString("livesIn", livesIn)
            putLong("verified", verified)
        }

        val detailsFrg = DetailsFrg().apply { arguments = b }

        FragmentUtils.add(requireActivity().supportFragmentManager, detailsFrg, R.id.container, false)
    }

    /**
     * Options 0-3 file a report and then offer blocking. Option 4 deletes the chat for both users
     * without filing a report, and the last option does nothing.
     */
    private fun report() {
        val reportOptions = arrayOf(
            StringUtils.getString(R.string.inappropriate_messages),
            StringUtils.getString(R.string.inappropriate_pictures),
            StringUtils.getString(R.string.inappropriate_biography),
            StringUtils.getString(R.string.spam),
            StringUtils.getString(R.string.not_interested),
            StringUtils.getString(R.string.do_not_report)
        )

        MaterialAlertDialogBuilder(chatLogContext)
            .setTitle(StringUtils.getString(R.string.what_happened))
            .setItems(reportOptions) { dialog, which ->
                when (which) {
                    0 -> reportHelp("Inappropriate messages", currentUser.uid, uid)
                    1 -> reportHelp("Inappropriate pictures", currentUser.uid, uid)
                    2 -> reportHelp("Inappropriate biography", currentUser.uid, uid)
                    3 -> reportHelp("Spam", currentUser.uid, uid)
                    4 -> {
                        // Removes the match, its messages and both users' match entries, then
                        // leaves the chat.
                        DB.matchesRef(chatId).removeValue()
                        DB.messagesRef(chatId).removeValue()
                        DB.userMatchesRef(currentUser.uid).child(chatId).removeValue()
                        DB.userMatchesRef(uid).child(chatId).removeValue()
                        // Set before navigating back, because handleBtnNavBack reads it to skip
                        // the unread reset and the review prompt.
                        this.fromRemoval = true
                        handleBtnNavBack()
                    }
                }
            }
            .show()

        // Logged whenever the dialog is opened, whatever the user then chooses.
        events("report user in chat")
    }

    /**
     * Stores one report per reporter and reported user, so reporting the same user again
     * overwrites the earlier reason. reported_at is in seconds.
     */
    private fun reportHelp(reason: String, reportedBy: String, reportedUser: String) {
        DB.reportsRef(reportedBy)
            .child(reportedUser)
            .setValue(mapOf(
                "reported_at" to Calendar.getInstance().timeInMillis / 1000,
                "reason" to reason
            ))

        // After reporting, asks whether to block as well. Choosing block deletes the chat the same
        // way the not-interested option does.
        val blockUserOptions = arrayOf(
            StringUtils.getString(R.string.block), StringUtils.getString(R.string.no_only_report_the_user)
        )

        MaterialAlertDialogBuilder(chatLogContext)
            .setTitle(StringUtils.getString(R.string.do_you_wanna_block_this_user, username.replaceFirstChar { it.titlecase(Locale.getDefault()) }))
            .setItems(blockUserOptions) { dialog, which ->
                if (which == 0) {
                    DB.matchesRef(chatId).removeValue()
                    DB.messagesRef(chatId).removeValue()
                    DB.userMatchesRef(reportedBy).child(chatId).removeValue()
                    DB.userMatchesRef(reportedUser).child(chatId).removeValue()
                    this.fromRemoval = true
                    handleBtnNavBack()
                }
            }
            .show()
    }

    /**
     * Returns to the chats tab by showing fragments[1], hiding the current fragment and recording
     * fragments[1] as current. The badge refresh is asynchronous and finishes later.
     */
    private fun handleBtnBack() {
        hideKeyboard(this)
        updateChatsBadge()
        // Undoes the resize mode set in onViewCreated.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        FragmentUtils.showHide(fragments[1], currentFragment!!)
        currentFragment = fragments[1]
        showNavigationBar()
    }

    /**
     * Common exit used by the back and title buttons and by both chat-deletion paths.
     */
    private fun handleBtnNavBack() {
        handleBtnBack()

        // remove chatLog listener
        messagesQuery?.removeEventListener(messagesChildListener)

        if (!fromRemoval) {
            // this will make chat with current user read
            DB.userMatchesRef(currentUser.uid).child(chatId).child("unread").setValue(0)

            // The prompt appears at most once per stored preference, and only when the login count
            // is a multiple of 5, the user has not rated, and premium is not 1. Example: 10 logins
            // while unrated shows the prompt; 12 logins does not.
            if (prefs?.askedFeedback == true) { return }
            if (currentUser.logins % 5 == 0 && !currentUser.rated && currentUser.premium != 1) { checkFeedback();  prefs?.askedFeedback = true }
        }
    }

    /**
     * Counts the chats whose unread value is above 0 across the current user's matches and shows
     * that count on the chats tab badge.
     */
    private fun updateChatsBadge() {
        val badge = Values.tab.tabBar.getOrCreateBadge(R.id.chats)
        badge.backgroundColor = ContextCompat.getColor(chatLogContext, R.color.secondary)
        var unreadChats = 0

        DB.userMatchesRef(currentUser.uid)
            .orderByKey()
            .get().addOnSuccessListener { ds ->
                for ((index, key) in ds.children.withIndex()) {
                    val unreadChat = key.child("unread").getValue(Long::class.java) ?: 0L
                    unreadChats += if (unreadChat > 0) { 1 } else { 0 }
                    // The number is set only while processing the last child, and only when the
                    // count is above 0. With a count of 0, the line below hides the badge and
                    // leaves its old number.
                    if (index == ds.children.count() - 1) { if (unreadChats > 0) { badge.number = unreadChats } }
                }
                badge.isVisible = unreadChats > 0
            }
    }

    /**
     * Shows a review request. On agreement, it runs the in-app review flow and, once that flow
     * completes, marks the user as rated in Firestore and locally.
     */
    private fun checkFeedback() {
        MaterialAlertDialogBuilder(chatLogContext)
            .setTitle(resources.getString(R.string.ask_review))
            .setMessage(resources.getString(R.string.important))
            .setNegativeButton(resources.getString(R.string.later)) { _, _ ->

                analytics("clicked_on_rate_app_later")
                events("did not rate app")
            }
            .setPositiveButton(resources.getString(R.string.of_course)) { _, _ ->
                val manager: ReviewManager = ReviewManagerFactory.create(chatLogContext)
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                request.addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        // We got the ReviewInfo object
                        val reviewInfo: ReviewInfo = request.getResult()
                        val flow: Task<Void> = manager.launchReviewFlow(requireActivity(), reviewInfo)
                        flow.addOnCompleteListener {
                            // Mark the app as rated once the review flow has finished
                            DB.usersRef.document(currentUserId() ?: currentUser.uid).update(mapOf("rated" to true))
                            currentUser.rated = true

                            // The 20-token reward is guarded by the local rate flag. The local
                            // token count and the Firestore increment are applied 5 seconds later
                            // on the main thread.
                            if (!tokensCurrentUser.rate) {
                                tokensCurrentUser.rate = true
                                // The uid is captured now so the delayed writes target the same
                                // user document.
                                val rewardUid = currentUserId() ?: currentUser.uid

                                Handler(Looper.getMainLooper()).postDelayed({
                                    currentUser.tokens = currentUser.tokens + 20
                                    DB.tokensRef.document(rewardUid).set(mapOf("rate" to true), SetOptions.merge())
                                    DB.usersRef.document(rewardUid).update(mapOf("tokens" to FieldValue.increment(20L)))
                                }, 5000)
                            }

                            analytics("clicked_on_rate_app_from_modal")
                            events("rated_app")
                        }
                    }
                }
            }
            .show()
    }

    /**
     * Called once, from the first updateRecyclerView, to create the Section that all later updates
     * go through.
     */
    private fun initRecyclerView(messageItems: List<Item<GroupieViewHolder>>) {
        val adapter = chatLog.recyclerViewChatlog.adapter as GroupieAdapter
        messageSection = Section(messageItems)
        adapter.add(messageSection)
        shouldInitRecyclerView = false
    }

    /**
     * Section.update diffs the given list against the current content, so only changed rows are
     * rebound.
     */
    private fun updateItems(messageItems: List<Item<GroupieViewHolder>>) {
        messageSection.update(messageItems)
    }

    /**
     * Callers that manage scrolling themselves pass false; the default of true jumps to the last
     * item.
     */
    fun updateRecyclerView(messageItems: List<Item<GroupieViewHolder>>, scroll: Boolean = true) {
        if(shouldInitRecyclerView)
            initRecyclerView(messageItems)
        else
            updateItems(messageItems)

        if (scroll) chatLog.recyclerViewChatlog.scrollToPosition(messageItems.size - 1)
    }

    /**
     * The enabled state and the tint change together: primary for non-empty text, gray for empty.
     */
    private fun enableButton(text: String) {
        if (text.isNotEmpty()) {
            chatLog.btnSend.isEnabled = true
            chatLog.btnSend.backgroundTintList = ContextCompat.getColorStateList(chatLogContext, R.color.primary)
        } else {
            chatLog.btnSend.isEnabled = false
            chatLog.btnSend.backgroundTintList = ContextCompat.getColorStateList(chatLogContext, R.color.gray)
        }
    }
}
