/*
 * Lets the user mark the time slots they are available, five for weekdays and five for weekends,
 * and saves the choice on every click. onViewCreated copies the saved flags from timesCurrentUser
 * into the checkboxes and into ten boolean fields, then attaches click handlers. Each handler
 * flips its field, recolours its checkbox and calls checkSelections. If at least one of the ten
 * fields is true, all ten are written under the current user's uid, copied back into
 * timesCurrentUser, and prefs.profileChanged is set; otherwise a snackbar error is shown and
 * nothing is stored.
 */
package com.alnotra.alnotra.meeting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.AvailabilityBsBinding
import com.alnotra.alnotra.prefs
import com.alnotra.alnotra.utils.Alerts
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.timesCurrentUser

class AvailabilityBottomSheet : BottomSheetDialogFragment() {
    lateinit var currentView: View
    private lateinit var availability: AvailabilityBsBinding

    /**
     * The ten flags mirror the checkbox states and are what gets saved, so each must change
     * together with its box's isChecked; they start false and become true in onViewCreated only
     * for slots already true in timesCurrentUser.
     */
    private var morningSelected: Boolean = false
    private var lunchSelected: Boolean = false
    private var afternoonSelected: Boolean = false
    private var dinnerSelected: Boolean = false
    private var nightSelected: Boolean = false

    private var morningWeekendSelected: Boolean = false
    private var lunchWeekendSelected: Boolean = false
    private var afternoonWeekendSelected: Boolean = false
    private var dinnerWeekendSelected: Boolean = false
    private var nightWeekendSelected: Boolean = false
    /**
     * Captured in onViewCreated; checkboxColor and the snackbar call use it with !!, so they must
     * only run after the view is created.
     */
    private var availabilityContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.availability_bs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        // Binds the view already inflated in onCreateView instead of inflating again, so the
        // binding class has to match R.layout.availability_bs.
        availability = AvailabilityBsBinding.bind(currentView)
        availabilityContext = context

        // Show previously selected times in checkboxes
        if (timesCurrentUser.morning) {
            // Setting isChecked in code fires no click listener, so restoring a slot saves
            // nothing; that is why the matching flag is also set by hand.
            availability.morningWeek.isChecked = true
            checkboxColor(availability.morningWeek)

            morningSelected = true
        }

        if (timesCurrentUser.lunch) {
            availability.lunchWeek.isChecked = true
            checkboxColor(availability.lunchWeek)

            lunchSelected = true

        }

        if (timesCurrentUser.afternoon) {
            availability.afternoonWeek.isChecked = true
            checkboxColor(availability.afternoonWeek)

            afternoonSelected = true

        }
        if (timesCurrentUser.dinner) {
            availability.dinnerWeek.isChecked = true
            checkboxColor(availability.dinnerWeek)

            dinnerSelected = true

        }
        if (timesCurrentUser.night) {
            availability.nightWeek.isChecked = true
            checkboxColor(availability.nightWeek)

            nightSelected = true
        }
        if (timesCurrentUser.morningWeekend) {
            availability.morningWeekend.isChecked = true
            checkboxColor(availability.morningWeekend)

            morningWeekendSelected = true
        }
        if (timesCurrentUser.lunchWeekend) {
            availability.lunchWeekend.isChecked = true
            checkboxColor(availability.lunchWeekend)

            lunchWeekendSelected = true

        }
        if (timesCurrentUser.afternoonWeekend) {
            availability.afternoonWeekend.isChecked = true
            checkboxColor(availability.afternoonWeekend)

            afternoonWeekendSelected = true

        }
        if (timesCurrentUser.dinnerWeekend) {
            availability.dinnerWeekend.isChecked = true
            checkboxColor(availability.dinnerWeekend)

            dinnerWeekendSelected = true
        }
        if (timesCurrentUser.nightWeekend) {
            availability.nightWeekend.isChecked = true
            checkboxColor(availability.nightWeekend)

            nightWeekendSelected = true
        }

        // OnClickListeners
        availability.morningWeek.setOnClickListener {morningWeekClicked()}
        // These handlers run after the CheckBox has toggled its own isChecked, so checkboxColor
        // sees the new state while the handler flips the flag to match.
        availability.morningWeekend.setOnClickListener {morningWeekendClicked()}
        availability.lunchWeek.setOnClickListener {lunchWeekClicked()}
        availability.lunchWeekend.setOnClickListener {lunchWeekendClicked()}
        availability.afternoonWeek.setOnClickListener {afternoonWeekClicked()}
        availability.afternoonWeekend.setOnClickListener {afternoonWeekendClicked()}
        availability.dinnerWeek.setOnClickListener {dinnerWeekClicked()}
        availability.dinnerWeekend.setOnClickListener {dinnerWeekendClicked()}
        availability.nightWeek.setOnClickListener {nightWeekClicked()}
        availability.nightWeekend.setOnClickListener {nightWeekendClicked()}

    }

    /**
     * True if any weekday flag is set; atLeastOneTimeWeekend below does the same for the five
     * weekend flags.
     */
    private fun atLeastOneTimeWeek (): Boolean {
        return (morningSelected || lunchSelected || afternoonSelected || dinnerSelected || nightSelected)
    }

    private fun atLeastOneTimeWeekend (): Boolean {
        return (morningWeekendSelected || lunchWeekendSelected || afternoonWeekendSelected || dinnerWeekendSelected || nightWeekendSelected)
    }

    /**
     * Decides after every click whether to save. Example: if only lunch is selected and the user
     * unchecks it, both helpers return false, so the error path runs and the stored data and
     * timesCurrentUser still hold lunch as true.
     */
    private fun checkSelections() {
        if (atLeastOneTimeWeek() || atLeastOneTimeWeekend()) {
            saveAvailabilities() // save to DB and Shared Preferences
        } else {
            val errorMsg = StringUtils.getString(R.string.please_select_times)
            Alerts.snackBarError(
                errorMsg,
                availability.rootAvailability,
                availabilityContext!!
            );
            // Logged each time the user reaches the state with no slot selected.
            analytics("missing_times")
        }
    }

    // Save availabilities to DB and SharedPreferences.
    private fun saveAvailabilities() {
        // The user's uid is the document id, so each user has a single availability document.
        val id = currentUser.uid
        val updates = mapOf(
            "week_morning" to morningSelected,
            "week_lunch" to lunchSelected,
            "week_afternoon" to afternoonSelected,
            "week_dinner" to dinnerSelected,
            "week_night" to nightSelected,
            "weekend_morning" to morningWeekendSelected,
            "weekend_lunch" to lunchWeekendSelected,
            "weekend_afternoon" to afternoonWeekendSelected,
            "weekend_dinner" to dinnerWeekendSelected,
            "weekend_night" to nightWeekendSelected
        )
        // All ten keys are sent on every save, not just the one that changed; the call's result is
        // not checked here, so the local updates below run straight away.
        DB.timesRef.document(id).set(updates)

        // Updating the shared timesCurrentUser lets the sheet show these choices the next time it
        // opens without reading the database again.
        timesCurrentUser.afternoon = afternoonSelected
        timesCurrentUser.dinner = dinnerSelected
        timesCurrentUser.lunch = lunchSelected
        timesCurrentUser.morning = morningSelected
        timesCurrentUser.night = nightSelected

        timesCurrentUser.afternoonWeekend = afternoonWeekendSelected
        timesCurrentUser.dinnerWeekend = dinnerWeekendSelected
        timesCurrentUser.lunchWeekend = lunchWeekendSelected
        timesCurrentUser.morningWeekend = morningWeekendSelected
        timesCurrentUser.nightWeekend = nightWeekendSelected

        // prefs is nullable, so when it is null the changed flag is not recorded.
        prefs?.profileChanged = true

    }

    /**
     * Each click handler follows the same three steps. Example: morning restored as true, the user
     * taps it, morningSelected becomes false, the now unchecked box turns dark, and
     * checkSelections saves if another slot is still selected.
     */
    private fun morningWeekClicked() {
        morningSelected = !morningSelected
        checkboxColor(availability.morningWeek)
        checkSelections()
    }

    private fun morningWeekendClicked() {
        morningWeekendSelected = !morningWeekendSelected
        checkboxColor(availability.morningWeekend)
        checkSelections()
    }

    private fun lunchWeekClicked() {
        lunchSelected = !lunchSelected
        checkboxColor(availability.lunchWeek)
        checkSelections()
    }

    private fun lunchWeekendClicked() {
        lunchWeekendSelected = !lunchWeekendSelected
        checkboxColor(availability.lunchWeekend)
        checkSelections()
    }

    private fun afternoonWeekClicked() {
        afternoonSelected = !afternoonSelected
        checkboxColor(availability.afternoonWeek)
        checkSelections()
    }

    private fun afternoonWeekendClicked() {
        afternoonWeekendSelected = !afternoonWeekendSelected
        checkboxColor(availability.afternoonWeekend)
        checkSelections()
    }

    private fun dinnerWeekClicked() {
        dinnerSelected = !dinnerSelected
        checkboxColor(availability.dinnerWeek)
        checkSelections()
    }

    private fun dinnerWeekendClicked() {
        dinnerWeekendSelected = !dinnerWeekendSelected
        checkboxColor(availability.dinnerWeekend)
        checkSelections()
    }

    private fun nightWeekClicked() {
        nightSelected = !nightSelected
        checkboxColor(availability.nightWeek)
        checkSelections()
    }

    private fun nightWeekendClicked() {
        nightWeekendSelected = !nightWeekendSelected
        checkboxColor(availability.nightWeekend)
        checkSelections()
    }

    // Show checked checkboxes in primary color, else dark
    private fun checkboxColor(checkbox: CheckBox) {
        // Uses the checkbox's own isChecked, not the flag, so the colour always matches what the
        // box shows.
        if (checkbox.isChecked) {
            checkbox.buttonTintList = ContextCompat.getColorStateList(
                availabilityContext!!,
                R.color.primary
            )
        } else {
            checkbox.buttonTintList = ContextCompat.getColorStateList(
                availabilityContext!!,
                R.color.dark
            )
        }
    }

    companion object {
        const val TAG = "AvailabilityBottomSheet"
    }
}
