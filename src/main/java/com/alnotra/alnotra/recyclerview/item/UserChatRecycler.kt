package com.alnotra.alnotra.recyclerview.item

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.View
import android.widget.Chronometer
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.alnotra.alnotra.R
import com.alnotra.alnotra.chat.ChatLogFrg
import com.alnotra.alnotra.databinding.ChatCellBinding
import com.alnotra.alnotra.model.UserChat
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.currentFragment
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One chat-list row. Groupie recycles rows, so every view property set in one branch of bind() is
 * set again in the others.
 */
class UserChatRecycler(private val user: UserChat, private val context: Context, private val activity: FragmentActivity): Item<GroupieViewHolder>() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ChatCellBinding.bind(viewHolder.itemView)
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        val timestamp = Calendar.getInstance().timeInMillis

        // Ticks appear only on messages the current user sent. They turn secondary only when both
        // users have readTick on and otherUnread is 0; every other case is gray.
        if (user.lastMessageBy == currentUser.uid) {
            binding.ticks.visibility = View.VISIBLE
            if (currentUser.readTick) {
                if (user.readTick) {
                    if (user.otherUnread == 0L) {
                        binding.ticks.backgroundTintList = ContextCompat.getColorStateList(context, R.color.secondary)
                    } else {
                        binding.ticks.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
                    }
                } else {
                    binding.ticks.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
                }
            } else {
                binding.ticks.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
            }
        } else {
            binding.ticks.visibility = View.INVISIBLE
        }

        binding.username.text = user.username.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        // The order matters. System messages win first, then a storage URL shows as a photo, then
        // the Giphy marker shows as a gif.
        if (user.lastMessageBy == "system") {
            binding.message.text = StringUtils.getString(R.string.congratulations)
        } else if (user.lastMessage.contains("https://firebasestorage.googleapis.com")) {
            binding.message.text = StringUtils.getString(R.string.photo)
        } else if (user.lastMessage.contains("Giphy ID: ")) {
            binding.message.text = StringUtils.getString(R.string.gif)
        } else {
            binding.message.text = user.lastMessage
        }

        if (user.picture1.isNotEmpty()) {
            Glide.with(context).load(user.picture1).circleCrop().into(binding.profileImage)
        }

        val timeIds = sdf.format(user.lastMessageAt)
        if (DateUtils.isToday(user.lastMessageAt)) {
            // The pattern ends in "HH:mm", so the last 5 characters are the time, e.g. "dd-MM-yyyy
            // 14:07" gives "14:07".
            binding.timeLabel.text = timeIds.substring(timeIds.length - 5)
        } else if (DateUtils.isToday(user.lastMessageAt + DateUtils.DAY_IN_MILLIS)) {
            binding.timeLabel.text = StringUtils.getString(R.string.yesterday)
        } else {
            // Days are rounded up, with 86400000 ms per day. A message 50 hours old shows
            // ceil(50/24) = 3.
            binding.timeLabel.text = StringUtils.getString(R.string.time_ago, kotlin.math.ceil((timestamp - user.lastMessageAt).toDouble().div(86400000)).toInt())
        }

        if (user.unread > 0) {
            binding.unread.visibility = View.VISIBLE
            binding.unread.text = user.unread.toString()
            binding.message.setTextColor(ContextCompat.getColorStateList(context, R.color.black))
            binding.message.setTypeface(binding.message.typeface, Typeface.BOLD)
        } else {
            binding.unread.visibility = View.INVISIBLE
            binding.message.setTextColor(ContextCompat.getColorStateList(context, R.color.dark))
        }

        // Statuses 3 and 4 share the error border. Values outside 0..5 leave the background
        // untouched.
        when (user.meetingStatus) {
            0L -> {
                binding.profileImage.background = ContextCompat.getDrawable(context, R.drawable.circle_border_secondary)
            }
            1L -> {
                binding.profileImage.background = ContextCompat.getDrawable(context, R.drawable.circle_border_primary)
            }
            2L -> {
                binding.profileImage.background = ContextCompat.getDrawable(context, R.drawable.circle_border_tertiary)
            }
            3L -> {
                binding.profileImage.background = ContextCompat.getDrawable(context, R.drawable.circle_border_error)
            }
            4L -> {
                binding.profileImage.background = ContextCompat.getDrawable(context, R.drawable.circle_border_error)
            }
            5L -> {
                binding.profileImage.background = ContextCompat.getDrawable(context, R.drawable.circle_border_secondary)
            }
        }

        if (user.talked == 0L) {
            if (user.matchDate > 0L) {
                // Hours remaining of the 48 hours counted from the match date
                val hoursLeft = 48 - ((timestamp / 1000) - (user.matchDate / 1000)) / 60 / 60
                // The countdown shows only in the last 23 hours. Values of 24 to 48 and values of
                // 0 or below hide it.
                if (hoursLeft in 1..23) {
                    // The base is set a whole number of hours ahead, so the shown end point
                    // carries the hour truncation from above. For example, 30.5 hours elapsed
                    // gives hoursLeft 18.
                    binding.chronometer.base = SystemClock.elapsedRealtime() + (hoursLeft * 1000 * 60 * 60)
                    // Chronometer replaces %s with its elapsed-time text.
                    binding.chronometer.format = StringUtils.getString(R.string.left, "%s")
                    binding.chronometer.start()
                    binding.chronometer.setOnChronometerTickListener {
                        onChronometerTick(binding.chronometer)
                    }
                    binding.chronometer.visibility = View.VISIBLE
                } else {
                    binding.chronometer.visibility = View.GONE
                }
            } else {
                binding.chronometer.visibility = View.GONE
            }
        } else {
            binding.chronometer.visibility = View.GONE
        }

        // Opening a chat passes the match's profile to ChatLogFrg. Note that the "rating" key
        // carries user.score.
        binding.cell.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("uid", user.uid)
            bundle.putString("picture1", user.picture1)
            bundle.putString("username", user.username)
            bundle.putString("chatId", user.chatId)
            bundle.putLong("bothTalked", user.bothTalked)
            bundle.putLong("talked", user.talked)
            bundle.putLong("lastMessageAt", user.lastMessageAt)
            bundle.putString("lastMessage", user.lastMessage)
            bundle.putString("fcmToken", user.fcmToken)
            bundle.putString("language", user.language)
            bundle.putString("picture2", user.picture2)
            bundle.putString("picture3", user.picture3)
            bundle.putDouble("rating", user.score)
            bundle.putLong("birthdate", user.birthdate)
            bundle.putLong("height", user.height)
            bundle.putBoolean("hideDistance", user.hideDistance)
            bundle.putString("locationLat", user.locationLat)
            bundle.putString("locationLong", user.locationLong)
            bundle.putString("bio", user.bio)
            bundle.putString("job", user.job)
            bundle.putString("locality", user.locality)
            bundle.putString("livesIn", user.livesIn)
            bundle.putLong("verified", user.verified)

            val frg = ChatLogFrg()
            frg.arguments = bundle
            FragmentUtils.add(activity.supportFragmentManager, frg, R.id.container, false)
            currentFragment = frg

            // Unread is cleared in the database and in the local model, and the row is restyled at
            // once instead of waiting for a rebind.
            DB.userMatchesRef(currentUser.uid).child(user.chatId).child("unread").setValue(0)
            user.unread = 0
            binding.unread.visibility = View.INVISIBLE
            binding.message.setTextColor(ContextCompat.getColorStateList(context, R.color.dark))
            binding.message.setTypeface(binding.message.typeface, Typeface.NORMAL)

            events("go to chatlog")
        }
    }

    /**
     * Hides the chronometer once elapsed realtime passes its base.
     */
    private fun onChronometerTick(chronometer: Chronometer) {
        if (SystemClock.elapsedRealtime() - chronometer.base > 0L) {
            chronometer.visibility = View.INVISIBLE
        }
    }

    /**
     * Only lastMessageAt is compared, so a changed timestamp is what makes Groupie treat the row
     * as different.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is UserChatRecycler)
            return false
        if (this.user.lastMessageAt != other.user.lastMessageAt)
            return false
        return true
    }

    override fun equals(other: Any?): Boolean {
        return isSameAs(other as UserChatRecycler)
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun getLayout(): Int {
        return R.layout.chat_cell
    }
}
