/*
 * Shows the what's-new bottom sheet from the whatsnew_bs layout, binding it in onViewCreated once
 * the view exists rather than in onCreateView. Its only behaviour is the close button, which
 * dismisses the sheet; currentView, the binding and the saved context are all set in onViewCreated
 * and are not read anywhere else in the class.
 */
package com.alnotra.alnotra.card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.WhatsnewBsBinding

class WhatsNewBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "WhatsNewBottomSheet"
    }

    lateinit var currentView: View
    private lateinit var whatsnew: WhatsnewBsBinding
    private var whatsnewContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.whatsnew_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        whatsnew = WhatsnewBsBinding.bind(currentView)
        whatsnewContext = context

        // dismiss closes the sheet's dialog the same way as a swipe or an outside tap.
        whatsnew.closeBtn.setOnClickListener {
            this.dismiss()
        }
    }

}
