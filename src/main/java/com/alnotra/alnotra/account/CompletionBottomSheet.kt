/*
 * Shows a checklist of profile items and marks each item done by tinting its check view with the
 * primary colour when the matching field of currentUser is filled in. The checks run once in
 * onViewCreated, so edits to the user made while the sheet is open don't change the marks. Items
 * that aren't filled keep the tint the layout gives them. The close button goes through the
 * overridden dismiss, which logs a "close completion" event.
 */
package com.alnotra.alnotra.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.CompletionBsBinding
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.events

class CompletionBottomSheet() : BottomSheetDialogFragment() {
    lateinit var currentView: View
    private var completionContext: Context? = null
    private lateinit var completion: CompletionBsBinding

    companion object {
        const val TAG = "CompletionBottomSheet"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.completion_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.currentView = view
        completion = CompletionBsBinding.bind(currentView)
        // Captured once the view exists. The non-null assertions in the checks below depend on the
        // fragment being attached at this point.
        completionContext = context

        // Changes the host activity's window, not the sheet's own dialog, so the new status bar
        // colour applies to the activity as a whole.
        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireActivity(),
            R.color.primaryLight
        )

        //Configure profile photos completion
        if (currentUser.profile_image_0.isNotEmpty() && currentUser.profile_image_1.isNotEmpty() && currentUser.profile_image_2.isNotEmpty()) {
            // The pictures check needs all three image slots to be non-empty, so a user with one
            // or two photos gets no mark. The checks below work the same way: bio, livesIn and job
            // need non-empty strings, height needs any non-zero value, and relationshipStatus
            // needs any value other than 5.
            completion.checkPictures.backgroundTintList = ContextCompat.getColorStateList(
                completionContext!!, R.color.primary
            )
        }

        //Configure bio completion
        if (currentUser.bio.isNotEmpty()) completion.checkBio.backgroundTintList =
            ContextCompat.getColorStateList(completionContext!!, R.color.primary)

        //Configure height completion
        if (currentUser.height != 0) completion.checkHeight.backgroundTintList =
            ContextCompat.getColorStateList(completionContext!!, R.color.primary)

        //Configure place completion
        if (currentUser.livesIn.isNotEmpty()) completion.checkLocation.backgroundTintList =
            ContextCompat.getColorStateList(completionContext!!, R.color.primary)

        //Configure relationship status completion
        if (currentUser.relationshipStatus != 5) completion.checkRelationship.backgroundTintList =
            ContextCompat.getColorStateList(completionContext!!, R.color.primary)

        //Configure job completion
        if (currentUser.job.isNotEmpty()) completion.checkJob.backgroundTintList =
            ContextCompat.getColorStateList(completionContext!!, R.color.primary)

        //Close action
        completion.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        // The dialog is dismissed first, and the event is logged afterwards.
        super.dismiss()
        events("close completion")
    }
}
