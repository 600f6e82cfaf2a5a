/*
 * Shows a bottom sheet with a looping gift animation and a button offering 100 tokens. Tapping the
 * button closes the sheet, adds the tokens to the in-memory `currentUser`, sets `tokensDelete` and
 * a `cannotDeleteBefore` date, and writes the same three values to the user's document. `deleteBS`
 * is bound in `onViewCreated`, and `dismiss` reads it, so the sheet must have created its view
 * before `dismiss` is called.
 */
package com.alnotra.alnotra.account.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.DeleteBsBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.tomorrowFormatted

class DeleteBottomSheet : BottomSheetDialogFragment() {

    lateinit var currentView : View
    private var deleteBSContext : Context? = null
    private lateinit var deleteBS : DeleteBsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.delete_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        deleteBS = DeleteBsBinding.bind(currentView)
        deleteBSContext = context

        deleteBS.giftAnimation.playAnimation()
        deleteBS.giftBtn.text = StringUtils.getString(R.string.get_tokens, 100)
        deleteBS.giftBtn.setOnClickListener {
            getTokens()
        }
    }
    /**
     * Dismisses the sheet before granting tokens. It updates `currentUser` first and then sends
     * those same values, so the local object and the stored document match. Example: 40 tokens
     * becomes 140 in both places.
     */
    private fun getTokens() {
        dismiss()
        currentUser.tokens += 100
        currentUser.tokensDelete = true
        currentUser.cannotDeleteBefore = tomorrowFormatted(7)
        // `currentUserId()!!` throws if no user id is available, so this path needs a signed-in
        // user.
        DB.usersRef.document(currentUserId()!!).update(mapOf(
            "tokens" to currentUser.tokens,
            "tokensDelete" to true,
            "cannot_delete_before" to currentUser.cannotDeleteBefore))
        analytics("got_tokens_delete")
        events("got tokens delete")
    }

    /**
     * Cancels the animation after the superclass dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        deleteBS.giftAnimation.cancelAnimation()
        events("close verification")
    }

    companion object {
        const val TAG = "DeleteBottomSheet"
    }
}
