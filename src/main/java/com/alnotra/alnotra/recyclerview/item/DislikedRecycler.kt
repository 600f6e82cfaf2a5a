/*
 * Shows one previously disliked user as a Groupie list row and, for premium users, turns a tap on
 * its like button into a re-like that may create a match. bind fills the name and avatar and wires
 * the button to giveLike, which removes the row from the owning fragment's list and calls
 * checkMatch, or shows prices to non-premium users. checkMatch records the like, then through
 * chained asynchronous reads creates a match room, per-user match entries, a system message and a
 * notification only when the other user liked back and no room exists yet. Match-count milestones
 * then award tokens to both users through updateTokensSwipe.
 */
package com.alnotra.alnotra.recyclerview.item

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.alnotra.alnotra.R
import com.alnotra.alnotra.account.DislikedFrg
import com.alnotra.alnotra.databinding.DislikedCellBinding
import com.alnotra.alnotra.model.Likes
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.getStringByLocale
import com.alnotra.alnotra.utils.sendNotification
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.util.Calendar
import java.util.Locale

/**
 * Holds one Likes entry and the fragment whose items list it removes itself from; context loads
 * the avatar and activity resolves localized notification strings.
 */
class DislikedRecycler(private val user: Likes, private val context: Context,
                       private val activity: FragmentActivity, private val fragment: DislikedFrg) : Item<GroupieViewHolder>() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = DislikedCellBinding.bind(viewHolder.itemView)

        // Only the first character changes, using the device locale, so "anna" shows as "Anna".
        view.username.text = user.username.replaceFirstChar { it.titlecase(Locale.getDefault()) }

        // An empty picture1 skips loading, so the image view keeps whatever it showed before.
        if (user.picture1.isNotEmpty()) {
            Glide.with(context).load(user.picture1).circleCrop().into(view.profileImage)
        }

        view.likeBtn.setOnClickListener {
            giveLike(position)
        }
    }

    private fun giveLike(position: Int) {
        // Only premium == 1 allows a re-like; any other value leaves the row in place and opens
        // the price screen.
        if (currentUser.premium == 1) {
            checkMatch()
            // remove relies on equals, which compares only uid; checkMatch's callbacks run later
            // and do not depend on this row still being listed.
            fragment.items.remove(this)
            fragment.updateRecyclerView(fragment.items)

            // Removing the last row sends the user back out of this list.
            if (fragment.items.isEmpty()) {
                fragment.backToAccount()
            }
        } else {
            analytics("try_to_relike_without_premium")
            events("clicked on relike without premium")
            fragment.showPrices()
        }
    }

    private fun checkMatch() {
        val uid = currentUser.uid
        val likedUserUid = user.uid
        // Stores value 1 under the current user's likes; the other user's entry is later accepted
        // as a like back when it holds 1 or 2.
        DB.userLikesRef(uid).updateChildren(mapOf(likedUserUid to 1))

        DB.usersRef.document(likedUserUid).update(mapOf("likedBy" to FieldValue.increment(1)))
        // The merge set adds this uid to the liked user's likedBy document without overwriting
        // uids already there.
        DB.likedByRef.document(likedUserUid).set(mapOf(uid to true), SetOptions.merge())

        prefs?.profileChanged = true

        // A match is created only if the other user liked back and no chat room exists yet in either order
        DB.userLikesRef(likedUserUid).orderByKey().get().addOnSuccessListener {
            if (it.hasChild(uid)) {
                DB.userLikesRef(likedUserUid).child(uid).get().addOnSuccessListener { like ->
                    if (like.value as Long == 1L || like.value as Long == 2L) {
                        // Both name orders are checked because a room is named with its creator's
                        // uid first; a new room is made only when neither exists.
                        DB.matchesRef("${uid}_${likedUserUid}").get().addOnSuccessListener { match ->
                            if (!match.exists()) {
                                DB.matchesRef("${likedUserUid}_${uid}").get().addOnSuccessListener { match2 ->
                                    if (!match2.exists()) {
                                        val openChatRoomName = "${uid}_${likedUserUid}"
                                        // The same millisecond value serves as match_date,
                                        // last_message_at and the key of the first message.
                                        val date = Calendar.getInstance().timeInMillis

                                        DB.matchesRef(openChatRoomName).setValue(mapOf(
                                            "user1" to uid,
                                            "user2" to likedUserUid,
                                            "match_date" to date,
                                            "both_talked" to 0,
                                            "last_meeting_status" to 0,
                                            "last_meeting_confirmed_by_user1" to 0,
                                            "last_meeting_confirmed_by_user2" to 0,
                                            "last_message" to StringUtils.getString(R.string.congratulations),
                                            "last_message_at" to date
                                        ))
                                        // Each user gets an entry with unread 1 and talked 0, so
                                        // the new match appears as unread to both.
                                        DB.userMatchesRef(uid).child(openChatRoomName).updateChildren(mapOf(
                                            "unread" to 1L,
                                            "talked" to 0L,
                                            "last_message_at" to date
                                        ))
                                        DB.userMatchesRef(likedUserUid).child(openChatRoomName).updateChildren(mapOf(
                                            "unread" to 1L,
                                            "talked" to 0L,
                                            "last_message_at" to date
                                        ))
                                        sendCongrats(user.fcmToken, user.language)
                                        DB.messagesRef(openChatRoomName).child(date.toString()).setValue(mapOf(
                                            "content" to StringUtils.getString(R.string.congratulations),
                                            "sent_at" to date,
                                            "sender" to "system"
                                        ))

                                        // The local count rises before the milestone check so the
                                        // new total is compared; going from 2 to 3 pays match3
                                        // with 25 tokens if that flag is still false.
                                        currentUser.totalMatches += 1
                                        DB.usersRef.document(uid).update(mapOf("totalMatches" to FieldValue.increment(1)))

                                        // The checks are exact equalities, so at most one branch
                                        // runs; setting the local flag first stops a second payout
                                        // in the same session.
                                        when {
                                            (currentUser.totalMatches == 25 && !tokensCurrentUser.match25) -> { tokensCurrentUser.match25 = true
                                                updateTokensSwipe("match25", 150, uid) }
                                            (currentUser.totalMatches == 10 && !tokensCurrentUser.match10) -> { tokensCurrentUser.match10 = true
                                                updateTokensSwipe("match10", 100, uid) }
                                            (currentUser.totalMatches == 5 && !tokensCurrentUser.match5) -> { tokensCurrentUser.match5 = true
                                                updateTokensSwipe("match5", 50, uid) }
                                            (currentUser.totalMatches == 3 && !tokensCurrentUser.match3) -> { tokensCurrentUser.match3 = true
                                                updateTokensSwipe("match3", 25, uid) }
                                            (currentUser.totalMatches == 1 && !tokensCurrentUser.match1) -> { tokensCurrentUser.match1 = true
                                                updateTokensSwipe("match1", 10, uid) }
                                        }

                                        // The other user's milestones are computed from their
                                        // stored document, not from local state.
                                        updateOtherUserMatches(likedUserUid)
                                        analytics("users_liked_each_other_disliked")
                                        events("matched from disliked view")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No notification is sent for an empty token; title and body use the receiver's language, not
     * the device's.
     */
    private fun sendCongrats(fcmToken: String, language: String) {
        if (fcmToken.isNotEmpty()) {
            sendNotification(fcmToken, getStringByLocale(activity, R.string.new_connection, language),
                getStringByLocale(activity, R.string.congratulations_message, language))
        }
    }

    private fun updateTokensSwipe(token: String, tokensValue: Int, otherUser: String, currentUser: Boolean = true) {
        if (currentUser) {
            com.alnotra.alnotra.utils.currentUser.tokens += tokensValue
            analytics("earn_virtual_currency")
        }
        // The merged flag records the milestone as earned, and the token count is raised with an
        // atomic increment.
        DB.tokensRef.document(otherUser).set(mapOf(token to true), SetOptions.merge())
        DB.usersRef.document(otherUser).update(mapOf("tokens" to FieldValue.increment(tokensValue.toLong())))
    }

    private fun updateOtherUserMatches(likedUserUid: String) {
        DB.usersRef.document(likedUserUid).get().addOnSuccessListener { user ->
            var totalMatches = user.get("totalMatches", Int::class.javaObjectType) ?: 0
            totalMatches += 1

            DB.tokensRef.document(likedUserUid).get().addOnSuccessListener { token ->
                val achievement25 = token.getBoolean("match25") ?: false
                val achievement10 = token.getBoolean("match10") ?: false
                val achievement5 = token.getBoolean("match5") ?: false
                val achievement3 = token.getBoolean("match3") ?: false
                val achievement1 = token.getBoolean("match1") ?: false

                when {
                    (totalMatches == 25 && !achievement25) -> updateTokensSwipe("match25", 150, likedUserUid, false)
                    (totalMatches == 10 && !achievement10) -> updateTokensSwipe("match10", 100, likedUserUid, false)
                    (totalMatches == 5 && !achievement5) -> updateTokensSwipe("match5", 50, likedUserUid, false)
                    (totalMatches == 3 && !achievement3) -> updateTokensSwipe("match3", 25, likedUserUid, false)
                    (totalMatches == 1 && !achievement1) -> updateTokensSwipe("match1", 10, likedUserUid, false)
                }

                // The stored count is incremented whether or not a milestone matched.
                DB.usersRef.document(likedUserUid).update(mapOf("totalMatches" to FieldValue.increment(1)))
            }
        }
    }

    override fun getLayout() = R.layout.disliked_cell

    /**
     * Identity rests only on uid, so Groupie treats a row with changed Likes fields for the same
     * user as the same item.
     */
    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        if (other !is DislikedRecycler) {
            return false
        }
        if (user.uid != other.user.uid) {
            return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        return other is DislikedRecycler && isSameAs(other)
    }

    /**
     * Hashing the uid keeps hashCode consistent with equals, which also compares only uid.
     */
    override fun hashCode(): Int {
        return user.uid.hashCode()
    }
}
