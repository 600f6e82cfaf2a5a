/*
 * Shows one meeting between matched users as a list cell whose layout and buttons follow the
 * meeting's flags, and lets the user confirm, reject or review it. getLayout picks the cell type,
 * and bind fills it and wires its buttons to confirmMeet, rejectMeet or checkProposal. Confirming
 * and rejecting write per-user flags and the meeting status under the match's database node.
 * createMeeting, reached from both paths, may also ask once for an app review and grant a token
 * reward. isSameAs, equals and hashCode match cells by match id and detect content changes by
 * comparing the whole meeting.
 */
package com.alnotra.alnotra.recyclerview.item

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.MeetingCellConfirmedBinding
import com.alnotra.alnotra.databinding.MeetingCellNeedToChatBinding
import com.alnotra.alnotra.databinding.MeetingCellProposalBinding
import com.alnotra.alnotra.databinding.MeetingCellWaitingBinding
import com.alnotra.alnotra.model.Meeting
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
import java.util.Locale

class MeetingRecycler(
    private val meeting: Meeting,
    private val context: Context,
    private val activity: FragmentActivity
) : Item<GroupieViewHolder>() {
    /**
     * Flags are tested in the order confirmed, proposal, waiting, needToChat, so a meeting with
     * several flags set gets the layout of the first one found. With no flag set, it falls back to
     * the waiting layout.
     */
    override fun getLayout(): Int {
        return if (meeting.confirmed) R.layout.meeting_cell_confirmed
        else if (meeting.proposal) R.layout.meeting_cell_proposal
        else if (meeting.waiting) R.layout.meeting_cell_waiting
        else if (meeting.needToChat) R.layout.meeting_cell_need_to_chat
        else R.layout.meeting_cell_waiting
    }

    /**
     * Picks the view binding for the first flag found in the order needToChat, proposal, waiting,
     * confirmed. If no flag is set, no branch runs and nothing is bound.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        //Populate single user view
        if (meeting.needToChat) {
            val mBinding = MeetingCellNeedToChatBinding.bind(viewHolder.itemView)
            Glide.with(context).load(meeting.picture).circleCrop().into(mBinding.profileImage)
            // Only the first character is title-cased, so "anna" becomes "Anna", and an empty name
            // stays empty.
            mBinding.name.text = meeting.username.replaceFirstChar {
                it.titlecase(
                    Locale.getDefault()
                )
            }
        } else if (meeting.proposal) {
            val mBinding = MeetingCellProposalBinding.bind(viewHolder.itemView)
            Glide.with(context).load(meeting.picture).circleCrop().into(mBinding.profileImage)
            // The capitalised name is passed as the format argument of the like_to_meet string.
            mBinding.name.text = StringUtils.getString(
                R.string.like_to_meet, meeting.username.replaceFirstChar {
                    it.titlecase(
                        Locale.getDefault()
                    )
                }
            )
            // Listeners are set on every bind, replacing those left by any meeting this recycled
            // view showed before.
            mBinding.confirmBtn.setOnClickListener {
                confirmMeet(meeting)
            }
            mBinding.rejectBtn.setOnClickListener {
                rejectMeet(meeting)
            }
        } else if (meeting.waiting) {
            val mBinding = MeetingCellWaitingBinding.bind(viewHolder.itemView)
            Glide.with(context).load(meeting.picture).circleCrop().into(mBinding.profileImage)
            mBinding.name.text = meeting.username.replaceFirstChar {
                it.titlecase(
                    Locale.getDefault()
                )
            }
            mBinding.title.text = StringUtils.getString(
                R.string.waiting_for_confirmation, meeting.username.replaceFirstChar {
                    it.titlecase(
                        Locale.getDefault()
                    )
                }
            )
        } else if (meeting.confirmed) {
            val mBinding = MeetingCellConfirmedBinding.bind(viewHolder.itemView)
            Glide.with(context).load(meeting.picture).circleCrop().into(mBinding.profileImage)
            mBinding.name.text = meeting.username.replaceFirstChar {
                it.titlecase(
                    Locale.getDefault()
                )
            }
            // Confirmed meetings open the detail sheet instead of changing any database state.
            mBinding.confirmBtn.setOnClickListener {
                checkProposal(meeting)
            }
        }
    }

    /**
     * Writes 1 into the current user's own confirmation field and reads the partner's field to
     * decide what to notify. The user counts as user1 when their uid equals meeting.user1 and as
     * user2 otherwise, so user holds the own field name and user2 holds the partner's.
     */
    private fun confirmMeet(meeting: Meeting) {
        val user: String
        val user2: String
        if (currentUser.uid == meeting.user1) {
            user = "last_meeting_confirmed_by_user1"
            user2 = "last_meeting_confirmed_by_user2"
        } else {
            user = "last_meeting_confirmed_by_user2"
            user2 = "last_meeting_confirmed_by_user1"
        }
        // The read is asynchronous, so its listener runs after the update below has been sent. It
        // looks only at the partner's field, never at the own field being written.
        DB.matchesRef(meeting.matchId).child(user2).get().addOnSuccessListener {
            // A missing or non-Long value counts as 0. Any value other than 0 or 1 sends no
            // notification and logs nothing.
            val status = it.value as? Long ?: 0L
            if (status == 0L) {
                // If the partner's value is 0, the partner is notified with the check_meeting text
                // in their own language, and no meeting is created.
                sendNotification(
                    meeting.fcmToken,
                    getStringByLocale(
                        activity,
                        R.string.wants_to_meet,
                        meeting.language,
                        currentUser.username.replaceFirstChar {
                            it.titlecase(
                                Locale.getDefault()
                            )
                        }
                    ),
                    getStringByLocale(activity, R.string.check_meeting, meeting.language)
                )
                analytics("confirmed_meeting_alone")
                events("confirmed meeting")
            } else if (status == 1L) {
                // If the partner's value is 1, both sides have now written 1, so the meeting
                // status is set and the partner gets the pick_notification text.
                createMeeting()
                sendNotification(
                    meeting.fcmToken,
                    getStringByLocale(
                        activity,
                        R.string.wants_to_meet,
                        meeting.language,
                        currentUser.username.replaceFirstChar {
                            it.titlecase(
                                Locale.getDefault()
                            )
                        }
                    ),
                    getStringByLocale(activity, R.string.pick_notification, meeting.language)
                )
                analytics("confirmed_meeting_both")
                events("confirmed meeting")
            }
        }
        // updateChildren changes only this key and leaves the other fields of the match node as
        // they are.
        val updates: MutableMap<String, Any> = HashMap()
        updates[user] = 1
        DB.matchesRef(meeting.matchId).updateChildren(updates)
    }

    /**
     * Asks before rejecting. The negative button writes 2 into the user's own confirmation field
     * and 3 into last_meeting_status in one updateChildren call. The positive button calls
     * createMeeting and does not touch the confirmation fields.
     */
    private fun rejectMeet(meeting: Meeting) {
        MaterialAlertDialogBuilder(context)
            .setTitle(StringUtils.getString(R.string.dont_wanna_meet))
            .setMessage(StringUtils.getString(R.string.dont_wanna_meet2))
            .setNegativeButton(StringUtils.getString(R.string.dont_want)) { dialog, which ->
                val user: String = if (currentUser.uid == meeting.user1) {
                    "last_meeting_confirmed_by_user1"
                } else {
                    "last_meeting_confirmed_by_user2"
                }
                val updates: MutableMap<String, Any> = HashMap()
                updates[user] = 2
                updates["last_meeting_status"] = 3
                DB.matchesRef(meeting.matchId).updateChildren(updates)
                analytics("rejected_meeting")
                events("rejected meeting")
            }
            .setPositiveButton(StringUtils.getString(R.string.wanna_meet)) { dialog, which ->
                createMeeting()
            }
            .show()
    }

    /**
     * Sets last_meeting_status to 1 on this item's match. If feedback has not been asked before in
     * prefs and the user has not rated, it then shows a review prompt.
     */
    private fun createMeeting() {
        DB.matchesRef(meeting.matchId).updateChildren(
            mapOf("last_meeting_status" to 1)
        )
        // A null prefs counts as not yet asked.
        if (prefs?.askedFeedback != true) {
            if (!currentUser.rated) {
                MaterialAlertDialogBuilder(context)
                    .setTitle(StringUtils.getString(R.string.ask_review))
                    .setMessage(StringUtils.getString(R.string.important))
                    .setNegativeButton(StringUtils.getString(R.string.later)) { dialog3: DialogInterface, which: Int ->
                        analytics("clicked_on_rate_app_later")
                    }
                    .setPositiveButton(StringUtils.getString(R.string.of_course)) { dialog3: DialogInterface, which: Int ->
                        val manager = ReviewManagerFactory.create(context)
                        // requestReviewFlow is asynchronous. A failed request ends silently, with
                        // no flow, no rated flag and no reward.
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener { task: Task<ReviewInfo> ->
                            if (task.isSuccessful) {
                                // We got the ReviewInfo object
                                val reviewInfo = task.result
                                val flow =
                                    manager.launchReviewFlow(
                                        activity,
                                        reviewInfo
                                    )
                                // This listener runs once the review flow finishes, whether or not
                                // the user actually left a review. It then marks the user as rated
                                // both in Firestore and in memory.
                                flow.addOnCompleteListener { _: Task<Void?>? ->
                                    DB.usersRef.document(currentUserId() ?: currentUser.uid)
                                        .update(mapOf("rated" to true))
                                    currentUser.rated = true
                                    // rate is set before the delayed grant, so a second completion
                                    // in the meantime cannot queue another reward.
                                    if (!tokensCurrentUser.rate) {
                                        tokensCurrentUser.rate = true
                                        // The uid is captured now, so the delayed writes go to the
                                        // same documents even if the current user changes during
                                        // the 5000 ms.
                                        val rewardUid = currentUserId() ?: currentUser.uid
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            currentUser.tokens += 20
                                            DB.tokensRef.document(rewardUid).set(
                                                mapOf("rate" to true),
                                                SetOptions.merge()
                                            )
                                            // FieldValue.increment adds 20 on the server without
                                            // reading the current balance, mirroring the local +=
                                            // 20.
                                            DB.usersRef.document(rewardUid).update(
                                                mapOf("tokens" to FieldValue.increment(20L))
                                            )
                                        }, 5000)
                                    }
                                    analytics("clicked_on_rate_app_from_modal")
                                }
                            }
                        }
                    }
                    .show()
                // The prompt is marked as asked right after show(), before any button is pressed,
                // so it is not offered again whichever button is chosen.
                prefs?.askedFeedback = true
            }
        }
        // This is logged on every call, whether or not a prompt was shown.
        analytics("meeting_created")
    }

    private fun checkProposal(meeting: Meeting) {
        // A new sheet is created on each tap and shown under a fixed tag.
        val bottomSheetFragment = MeetingBottomSheet(meeting)
        bottomSheetFragment.show(activity.supportFragmentManager, "MeetingBottomSheet")
    }

    /**
     * Identity is the match id alone, so updated data for the same match is treated as the same
     * row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is MeetingRecycler) {
            return false
        }
        return meeting.matchId == other.meeting.matchId
    }

    /**
     * Items are equal only when the match id and the whole Meeting compare equal, so any field
     * change marks the row's content as changed.
     */
    override fun equals(other: Any?): Boolean {
        return isSameAs(other as MeetingRecycler) && meeting == other.meeting
    }

    /**
     * Consistent with equals, because equal items hold equal meetings.
     */
    override fun hashCode(): Int {
        return meeting.hashCode()
    }
}
