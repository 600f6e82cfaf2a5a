/*
 * Renders one row in a list of users who liked the current user, and turns a tap on its like
 * button into a mutual match for premium users. bind fills the row and wires the button to
 * giveLike, which calls createMatch, removes this item from the fragment's list and then either
 * leaves the screen or asks for an app review. createMatch records the like, checks both orderings
 * of the two ids for an existing match, and only then creates the match, its first message, a
 * notification and milestone token rewards for both users. The in-memory currentUser,
 * tokensCurrentUser and prefs objects are read and changed along the way.
 */
package com.alnotra.alnotra.recyclerview.item

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.alnotra.alnotra.R
import com.alnotra.alnotra.account.LikedByFrg
import com.alnotra.alnotra.databinding.LikedByCellBinding
import com.alnotra.alnotra.model.Likes
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.getStringByLocale
import com.alnotra.alnotra.utils.sendNotification
import com.alnotra.alnotra.utils.tokensCurrentUser
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.util.Calendar
import java.util.Locale

/**
 * Rows are identified by the liked user's uid, which isSameAs, equals and hashCode all use.
 */
class LikedByRecycler(
    private val user: Likes,
    private val context: Context,
    private val activity: FragmentActivity,
    private val fragment: LikedByFrg
) : Item<GroupieViewHolder>() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding: LikedByCellBinding = LikedByCellBinding.bind(viewHolder.itemView)
        binding.username.text = user.username.replaceFirstChar{it.titlecase(Locale.getDefault())}
        if (user.picture1.isNotEmpty()) {
            // Premium viewers load the picture at full size, while other viewers only get a 40 by
            // 40 pixel version.
            if(currentUser.premium == 1) {
                Glide.with(context)
                    .load(user.picture1)
                    .circleCrop()
                    .into(binding.profileImage)
            }else{
                Glide.with(context)
                    .load(user.picture1)
                    .circleCrop()
                    .override(40, 40)
                    .into(binding.profileImage)
            }
        }

        // The listener is set again on every bind, replacing the one from any earlier bind of this
        // view.
        binding.likeBtn.setOnClickListener{
            giveLike(position)
        }
    }

    /**
     * Only premium users can match from this list; other users are sent to the fragment's price
     * screen instead.
     */
    private fun giveLike(position: Int) {
        if (currentUser.premium == 1) {
            createMatch()
            // Removal finds this row through equals, so it removes the first item whose user has
            // the same uid.
            fragment.items.remove(this)
            fragment.updateRecyclerView(fragment.items)
            // The review prompt is only offered while rows remain; an emptied list returns to the
            // account screen instead.
            if(fragment.items.isEmpty()){
                fragment.backToAccount()
            }else {
                askFeedback()
            }
        } else {
            analytics("try_to_connect_without_premium")
            events("clicked on connect now without premium")
            fragment.showPrices()
        }
    }

    /**
     * The like writes below always run, while the match is created only if neither id ordering
     * already has one.
     */
    private fun createMatch() {
        val uid = currentUser.uid
        val uid1 = user.uid
        // Keyed by the other user's uid, so updateChildren adds or overwrites only that child
        // under the current user's likes.
        val like = mapOf(uid1 to 1)
        DB.userLikesRef(uid).updateChildren(like)
        DB.usersRef.document(uid1).update(mapOf("likedBy" to (FieldValue.increment(1))))
        // Merging keeps the entries of other users who already liked uid1.
        DB.likedByRef.document(uid1).set(mapOf(uid to true), SetOptions.merge())
        prefs?.profileChanged = true
        // A match may already exist under either ordering of the two ids
        DB.matchesRef("${uid}_$uid1").get().addOnSuccessListener {
          if (!it.exists()) {
              DB.matchesRef("${uid1}_$uid").get().addOnSuccessListener {
                  if (!it.exists()) {
                      // A new match id always puts the current user first, for example "a_b" when
                      // the current user is a and the liked user is b.
                      val match = "${uid}_$uid1"
                      // One timestamp serves as the match date, the last message time in both
                      // users' match entries, and the key of the first message, so they all agree.
                      val c = Calendar.getInstance().timeInMillis
                      DB.matchesRef(match).setValue(mapOf("user1" to uid,
                          "user2" to uid1,
                          "match_date" to c,
                          "both_talked" to 0,
                          "last_meeting_status" to 0,
                          "last_meeting_confirmed_by_user1" to 0,
                          "last_meeting_confirmed_by_user2" to 0,
                          "last_message" to StringUtils.getString(R.string.congratulations),
                          "last_message_at" to c))
                      // Both users get an unread match entry, so each sees the new connection.
                      DB.userMatchesRef(uid).child(match).updateChildren(mapOf("unread" to 1L, "talked" to 0L, "last_message_at" to c))
                      DB.userMatchesRef(uid1).child(match).updateChildren(mapOf("unread" to 1L, "talked" to 0L, "last_message_at" to c))
                      sendCongrats(user.fcmToken, user.language)
                      // The first message is stored under the timestamp as its key and marked with
                      // "system" as sender.
                      DB.messagesRef(match).child(c.toString()).setValue(mapOf(
                          "content" to StringUtils.getString(R.string.congratulations),
                          "sent_at" to c,
                          "sender" to "system"
                      ))
                      // The local count is incremented before the milestone check. For example, a
                      // count of 4 becomes 5, which grants 50 tokens if match5 was not yet
                      // claimed. Only exact counts of 1, 3, 5, 10 or 25 qualify, and at most one
                      // branch runs.
                      currentUser.totalMatches += 1
                      DB.usersRef.document(uid).update(mapOf("totalMatches" to FieldValue.increment(1)))
                      if(currentUser.totalMatches == 25 && !tokensCurrentUser.match25){
                          tokensCurrentUser.match25 = true
                          updateTokensSwipe("match25", 150, uid)
                      }else if(currentUser.totalMatches == 10 && !tokensCurrentUser.match10){
                          tokensCurrentUser.match10 = true
                          updateTokensSwipe("match10", 100, uid)
                      }else if(currentUser.totalMatches == 5 && !tokensCurrentUser.match5){
                          tokensCurrentUser.match5 = true
                          updateTokensSwipe("match5", 50, uid)
                      }else if(currentUser.totalMatches == 3 && !tokensCurrentUser.match3){
                          tokensCurrentUser.match3 = true
                          updateTokensSwipe("match3", 25, uid)
                      }else if(currentUser.totalMatches == 1 && !tokensCurrentUser.match1){
                          tokensCurrentUser.match1 = true
                          updateTokensSwipe("match1", 10, uid)
                      }
                      // The other user's milestone is worked out from their stored counter, not
                      // from local state.
                      updateOtherUserMatches(uid1)
                      analytics("users_liked_each_other_liked_by")
                      events("matched from liked by view")
                  }
              }
          }
        }
    }

    /**
     * Nothing is shown if the prompt was already shown on this device or the user is marked as
     * rated.
     */
    private fun askFeedback(){
        if(prefs?.askedFeedback == true) return
        if(!currentUser.rated) {
            val alertDialogBuilder: AlertDialog.Builder = MaterialAlertDialogBuilder(context)
            alertDialogBuilder.setTitle(fragment.resources.getString(R.string.ask_review))
            alertDialogBuilder.setMessage(fragment.getString(R.string.important))
            alertDialogBuilder.setNegativeButton(fragment.getString(R.string.later)) { _: DialogInterface?, _: Int ->
                analytics("clicked_on_rate_app_later_liked_by")
                events("did not rate app liked by")
            }
            alertDialogBuilder.setPositiveButton(fragment.resources.getString(R.string.of_course)) { _: DialogInterface?, _: Int ->
                val manager = ReviewManagerFactory.create(context)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener {
                    if (it.isSuccessful) {
                        val reviewInfo = it.result
                        val flow = manager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
                        // Once the review flow completes, the user is marked rated both in the
                        // database and in memory.
                        flow.addOnCompleteListener {
                            DB.usersRef
                                .document(currentUserId() ?: currentUser.uid)
                                .update(mapOf("rated" to true))
                            currentUser.rated = true
                            // The rate flag is set at once, so later completions do not schedule
                            // the reward again.
                            if(!tokensCurrentUser.rate) {
                                tokensCurrentUser.rate = true
                                // Reward tokens for rating after a delay
                                val rewardUid = currentUserId() ?: currentUser.uid
                                // After 30000 ms (30 seconds), 20 tokens are added to the
                                // in-memory balance and to the stored balance, and the rate
                                // milestone is recorded.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    currentUser.tokens = currentUser.tokens + 20
                                    DB.tokensRef.document(rewardUid).set(mapOf("rate" to true), SetOptions.merge())
                                    DB.usersRef.document(rewardUid).update(mapOf("tokens" to FieldValue.increment(20)))
                                }, 30000)
                            }
                            analytics("clicked_on_rate_app_liked_by")
                            events("rated app liked by")
                        }
                    }
                }
            }
            alertDialogBuilder.show()
            // Set after show and whichever button is pressed, so the prompt appears at most once
            // while this pref is kept.
            prefs?.askedFeedback = true
        }
    }

    /**
     * Without a push token nothing is sent. Title and body are resolved in the recipient's
     * language, not the device's.
     */
    private fun sendCongrats(fcmToken: String, language: String) {
        if (fcmToken.isNotEmpty()) {
            val title = getStringByLocale(activity, R.string.new_connection, language)
            val message = getStringByLocale(activity, R.string.congratulations_message, language)
            sendNotification(fcmToken, title, message)
        }
    }

    /**
     * When current is false the reward belongs to another user, so the in-memory balance is left
     * alone. In both cases the milestone key is merged into the tokens document and the stored
     * balance is incremented by i.
     */
    private fun updateTokensSwipe(token: String, i: Int, userId: String, current: Boolean = true) {
        if(current) {
            currentUser.tokens += i
            analytics("earn_virtual_currency")
        }
        DB.tokensRef.document(userId).set(mapOf(token to true), SetOptions.merge())
        DB.usersRef.document(userId).update(mapOf("tokens" to FieldValue.increment(i.toLong())))
    }

    /**
     * A missing totalMatches counts as 0, and 1 is added to give the count after this match. For
     * example, a stored 2 becomes 3, which grants 25 tokens unless match3 is already true.
     */
    private fun updateOtherUserMatches(userId: String) {
        DB.usersRef.document(userId).get().addOnSuccessListener { it ->
            val totalMatches = (it.get("totalMatches", Int::class.javaObjectType) ?: 0) + 1
            DB.tokensRef.document(userId).get().addOnSuccessListener { it ->
                val m25 = it.getBoolean("match25") ?: false
                val m10 = it.getBoolean("match10") ?: false
                val m5 = it.getBoolean("match5") ?: false
                val m3 = it.getBoolean("match3") ?: false
                val m1 = it.getBoolean("match1") ?: false
                if(totalMatches == 25 && !m25){
                    updateTokensSwipe("match25", 150, userId, false)
                }else if(totalMatches == 10 && !m10){
                    updateTokensSwipe("match10", 100, userId, false)
                }else if(totalMatches == 5 && !m5){
                    updateTokensSwipe("match5", 50, userId, false)
                }else if(totalMatches == 3 && !m3){
                    updateTokensSwipe("match3", 25, userId, false)
                }else if(totalMatches == 1 && !m1){
                    updateTokensSwipe("match1", 10, userId, false)
                }
                // The stored counter is raised only after the milestone check, which already
                // assumed the incremented value.
                DB.usersRef.document(userId).update(mapOf("totalMatches" to FieldValue.increment(1)))
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.liked_by_cell
    }

    /**
     * Two rows count as the same only if both are LikedByRecycler items for the same uid.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if(other !is LikedByRecycler) return false
        if(this.user.uid != other.user.uid) return false
        return true
    }

    /**
     * This matches hashCode, which also uses only the uid, so equal rows hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is LikedByRecycler && isSameAs(other)
    }

    override fun hashCode(): Int {
        return user.uid.hashCode()
    }
}
