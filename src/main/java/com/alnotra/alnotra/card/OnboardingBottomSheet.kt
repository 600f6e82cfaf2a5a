/*
 * Shows the onboarding bottom sheet from the onboarding_bs layout, binding it in onViewCreated
 * once the view exists rather than in onCreateView. Its only behaviour is the close button, which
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
import com.alnotra.alnotra.databinding.OnboardingBsBinding

class OnboardingBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "OnboardingBottomSheet"
    }

    lateinit var currentView: View
    private lateinit var onboarding: OnboardingBsBinding
    private var onboardingContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.onboarding_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        onboarding = OnboardingBsBinding.bind(currentView)
        onboardingContext = context

        // dismiss closes the sheet's dialog the same way as a swipe or an outside tap.
        onboarding.closeBtn.setOnClickListener {
            this.dismiss()
        }
    }

}
