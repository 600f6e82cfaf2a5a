/*
 * Shows a bottom sheet where the user picks which gender and age range the cards tab shows,
 * starting from the values held in currentUser. Each change is written into currentUser, saved to
 * the user's document through DB.usersRef and marked in prefs.profileChanged; the gender toggle
 * does this through updateOrientation. When the sheet closes, onDismiss checks that flag and
 * refreshes the cards tab, so several edits in one opening lead to a single refresh.
 */
package com.alnotra.alnotra.card

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.FiltersBsBinding
import com.alnotra.alnotra.fragments
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events

class FiltersBottomSheet : BottomSheetDialogFragment() {
    // The cards tab shown now, found when used, so a sheet the system made again refreshes it
    private val cardFrg get() = fragments[0] as CardFrg

    companion object {
        /**
         * Tag string a caller can pass when showing the sheet and use to find it again in the
         * fragment manager.
         */
        const val TAG = "FiltersBottomSheet"
    }

    lateinit var currentView: View
    private lateinit var filters: FiltersBsBinding
    /**
     * Set in onViewCreated; every colour lookup reads it with !!, so they all depend on that step
     * having run first.
     */
    private var filtersContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only inflates the layout; the binding and listeners are set up in onViewCreated, once
        // the view exists.
        return inflater.inflate(R.layout.filters_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        filters = FiltersBsBinding.bind(currentView)
        filtersContext = context

        // Stored interested_in codes: 0 shows men, 1 shows women, and any other value, including
        // the 2 that updateOrientation writes, shows any gender. The chosen button gets the
        // primary tint with white text.
        when (currentUser.interested_in) {
            0 -> {
                filters.orientationToggle.check(R.id.menButton)
                filters.menButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.primary)
                filters.menButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.white))
            }
            1 -> {
                filters.orientationToggle.check(R.id.womenButton)
                filters.womenButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.primary)
                filters.womenButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.white))
            }
            else -> {
                filters.orientationToggle.check(R.id.anyGenderButton)
                filters.anyGenderButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.primary)
                filters.anyGenderButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.white))
            }
        }

        // Added after the initial check above, so opening the sheet does not fire it and nothing
        // is saved or logged until the user taps.
        filters.orientationToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            // The button left unchecked reports too; only the chosen one is stored
            if (isChecked) when (checkedId) {
                // Each branch paints the chosen button primary with white text and the other two
                // white with dark text, then saves its code: 2 here, 0 for men, 1 for women.
                R.id.anyGenderButton -> {
                    filters.orientationToggle.check(R.id.anyGenderButton)
                    filters.anyGenderButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.primary)
                    filters.anyGenderButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.white))

                    filters.womenButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.white)
                    filters.womenButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.dark))

                    filters.menButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.white)
                    filters.menButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.dark))

                    updateOrientation(2)

                    events("interests all selected in cards filters")
                }
                R.id.menButton -> {
                    filters.menButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.primary)
                    filters.menButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.white))

                    filters.womenButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.white)
                    filters.womenButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.dark))

                    filters.anyGenderButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.white)
                    filters.anyGenderButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.dark))

                    updateOrientation(0)

                    events("interests men selected in cards filters")
                }
                R.id.womenButton -> {
                    filters.orientationToggle.check(R.id.womenButton)
                    filters.womenButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.primary)
                    filters.womenButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.white))

                    filters.menButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.white)
                    filters.menButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.dark))

                    filters.anyGenderButton.backgroundTintList = ContextCompat.getColorStateList(filtersContext!!, R.color.white)
                    filters.anyGenderButton.setTextColor(ContextCompat.getColorStateList(filtersContext!!, R.color.dark))

                    updateOrientation(1)

                    events("interests women selected in cards filters")

                }
            }
        }

        // The fields and slider start from the stored range; the slider listener is added only
        // afterwards, so setting these values does not save anything.
        filters.ageStart.setText(currentUser.interested_in_age_from.toString())
        filters.ageEnd.setText(currentUser.interested_in_age_to.toString())

        filters.ageSlider.values = mutableListOf(currentUser.interested_in_age_from.toFloat(), currentUser.interested_in_age_to.toFloat())

        // The first check pulls the lower thumb down to 10 below the upper one, but not below 18;
        // the second then pushes the upper thumb up to 10 above the lower one, but not above 60.
        // For thumbs at 20 and 25, the first check gives 18 and 25, and since 25 is at most 28,
        // the second gives 18 and 28.
        filters.ageSlider.addOnChangeListener { rangeSlider, _, _ ->
            // Keep the two thumbs at least 10 years apart, within 18..60
            if (rangeSlider.values[0] >= rangeSlider.values[1] - 10) rangeSlider.values = mutableListOf(if (rangeSlider.values[1] - 10 < 18) 18f else rangeSlider.values[1] - 10, rangeSlider.values[1])
            if (rangeSlider.values[1] <= rangeSlider.values[0] + 10) rangeSlider.values = mutableListOf(rangeSlider.values[0], if (rangeSlider.values[0] + 10 > 60) 60f else rangeSlider.values[0] + 10)
            filters.ageStart.setText(rangeSlider.values[0].toInt().toString())
            filters.ageEnd.setText(rangeSlider.values[1].toInt().toString())

            // toInt drops any fraction, so currentUser and the fields hold whole years.
            currentUser.interested_in_age_from = rangeSlider.values[0].toInt()
            currentUser.interested_in_age_to = rangeSlider.values[1].toInt()
            // Read by onDismiss to decide whether the cards tab needs refreshing.
            prefs?.profileChanged = true
            // Sent on every change event, so one drag can send several updates; the !! requires a
            // signed-in user id.
            DB.usersRef.document(currentUserId()!!).update(mapOf(
                "interested_in_age_from" to rangeSlider.values[0],
                "interested_in_age_to" to rangeSlider.values[1]
            ))

            events("interests age changed in cards filters")
        }

        // Logged each time the view is created, after all listeners are in place.
        events("filters in cards open")
    }

    /**
     * Used by all three toggle branches to keep currentUser, the dismiss flag and the stored
     * interested_in field set to the same code.
     */
    private fun updateOrientation(orientation: Int) {
        currentUser.interested_in = orientation

        prefs?.profileChanged = true

        DB.usersRef.document(currentUserId()!!).update(mapOf(
            "interested_in" to orientation
        ))

    }

    /**
     * Runs however the sheet closes. The refresh happens only when a filter changed since the flag
     * was last cleared; clearing it keeps a later opening with no edits from refreshing again, and
     * the change is recorded as preferencesChanged instead.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (prefs?.profileChanged == true) {
            // cardFrg looks up fragments[0] at this moment; the cast throws if that entry is not a
            // CardFrg.
            cardFrg.refresh()
            prefs?.profileChanged = false
            prefs?.preferencesChanged = true
        }
        events("filters in cards closed")
    }

}
