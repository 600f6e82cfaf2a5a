/*
 * Renders one chat message as a list cell, choosing among seven layouts by who sent it and the
 * message type. getLayout and bind apply the same sender and type tests, so the binding class
 * matches the inflated layout. The current user's messages and everyone else's each come as photo,
 * GIF or text, while sender "system" gets one fixed text cell. GIFs are fetched by id through the
 * Giphy SDK in showGif, which tags the view so results arriving after a rebind are dropped.
 */
package com.alnotra.alnotra.recyclerview.item

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.giphy.sdk.core.GPHCore
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.views.GPHMediaView
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.MessageCellBinding
import com.alnotra.alnotra.databinding.MessageCellGifBinding
import com.alnotra.alnotra.databinding.MessageCellOtherBinding
import com.alnotra.alnotra.databinding.MessageCellOtherGifBinding
import com.alnotra.alnotra.databinding.MessageCellOtherPhotoBinding
import com.alnotra.alnotra.databinding.MessageCellPhotoBinding
import com.alnotra.alnotra.databinding.MessageCellSystemBinding
import com.alnotra.alnotra.model.Message
import com.alnotra.alnotra.utils.currentUser
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class UserChatLog(
    private val message: Message,
    private val context: Context
) : Item<GroupieViewHolder>() {
    /**
     * The sender is compared with currentUser.uid on every call, so the result depends on who is
     * signed in at that moment. Type values other than "photo" and "gif" use the text layout.
     */
    override fun getLayout(): Int {
        return if (message.sender == currentUser.uid) {
            if (message.type == "photo") R.layout.message_cell_photo
            else if (message.type == "gif") R.layout.message_cell_gif
            else R.layout.message_cell
        } else if (message.sender == "system") {
            R.layout.message_cell_system
        } else {
            if (message.type == "photo") R.layout.message_cell_other_photo
            else if (message.type == "gif") R.layout.message_cell_other_gif
            else R.layout.message_cell_other
        }
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        if (message.sender == currentUser.uid) {
            if (message.type == "photo") {
                val mBinding = MessageCellPhotoBinding.bind(viewHolder.itemView)
                // Only the first space-separated token of content is loaded, so "abc def" loads
                // "abc". split always returns at least one element, so [0] stays in range even for
                // empty content.
                Glide.with(context).load(message.content.split(" ")[0]).into(mBinding.picture)
            } else if (message.type == "gif") {
                val mBinding = MessageCellGifBinding.bind(viewHolder.itemView)
                showGif(mBinding.gif)
            } else {
                val mBinding = MessageCellBinding.bind(viewHolder.itemView)
                mBinding.messageText.text = message.content
            }
        } else if (message.sender == "system") {
            val mBinding = MessageCellSystemBinding.bind(viewHolder.itemView)
            // System messages ignore content and always show the congratulations string.
            mBinding.messageText.text = StringUtils.getString(R.string.congratulations)
        } else {
            if (message.type == "photo") {
                val mBinding = MessageCellOtherPhotoBinding.bind(viewHolder.itemView)
                Glide.with(context).load(message.content.split(' ')[0]).into(mBinding.picture)
            } else if (message.type == "gif") {
                val mBinding = MessageCellOtherGifBinding.bind(viewHolder.itemView)
                showGif(mBinding.gif)
            } else {
                val mBinding = MessageCellOtherBinding.bind(viewHolder.itemView)
                mBinding.messageText.text = message.content
                // Only other users' text messages show an avatar, which is taken from
                // message.picture.
                Glide.with(context).load(message.picture).circleCrop().into(mBinding.avatar)
            }
        }
    }

    /** The message's GIF, unless the cell is bound to another message by the time it arrives. */
    private fun showGif(gifView: GPHMediaView) {
        // Takes the text between "Giphy ID: " and " - Aspect ratio: ", so "Giphy ID: abc - Aspect
        // ratio: 1.5" gives "abc". Without the first marker gifId is null, and without the second
        // the whole remainder after the first marker is used.
        val gifId = message.content.split("Giphy ID: ").getOrNull(1)?.split(" - Aspect ratio: ")?.get(0)
        // The tag is set even when gifId is null, so a late result for the previous message no
        // longer matches and is discarded.
        gifView.tag = gifId
        if (gifId != null) {
            // On error, or if the view now carries another tag, the result is dropped and the view
            // is left unchanged.
            GPHCore.gifById(gifId) { result, e ->
                if (e == null && gifView.tag == gifId) {
                    gifView.setMedia(
                        result?.data, RenditionType.original
                    )
                }
            }
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is full message equality, so any difference that Message.equals reports makes
        // it a different row.
        return other is UserChatLog && other.message == message
    }

    override fun equals(other: Any?): Boolean {
        return isSameAs(other as UserChatLog)
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }
}
