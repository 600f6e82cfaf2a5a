/*
 * Final signup step, where the user picks time slots for weekdays and weekends. Ten boolean fields
 * mirror the ten checkboxes. Each click handler flips its flag, recolors its box, recomputes
 * whether Next may be enabled and reports an event label. onTapNext opens TabActivity and then
 * writes two Firestore documents keyed by the same user id: starting counters on the user document
 * and the ten flags on the times document. Back hands a new ActivitiesFrg to goToFragment.
 */
package com.alnotra.alnotra.authentication.signup.signupInterests

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.alnotra.alnotra.R
import com.alnotra.alnotra.TabActivity
import com.alnotra.alnotra.databinding.SignupTimesFragmentBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.todayFormatted
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import java.util.Date

class TimesFrg: Fragment() {

    private lateinit var times: SignupTimesFragmentBinding
    private var currentView: View? = null
    /**
     * Captured in onViewCreated; checkboxColor and enableNext both dereference it with !!, so
     * clicks must not arrive before the view is set up.
     */
    private var timesContext: Context? = null

    // chosen timings
    private var morningSelected = false
    private var lunchSelected = false
    private var afternoonSelected = false
    private var dinnerSelected = false
    private var nightSelected = false
    private var morningWeekendSelected = false
    private var lunchWeekendSelected = false
    private var afternoonWeekendSelected = false
    private var dinnerWeekendSelected = false
    private var nightWeekendSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signup_times_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentView = view
        times = SignupTimesFragmentBinding.bind(view)
        timesContext = context

        // set status bar light color
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)

        // listeners
        times.back.setOnClickListener {
            // A fresh ActivitiesFrg instance is passed for the same container, and the transaction
            // is null if the fragment has no activity.
            goToFragment(activity?.supportFragmentManager?.beginTransaction(), R.id.fragment, ActivitiesFrg())
            events("back to activities page")
        }
        times.btnNext.setOnClickListener { onTapNext() }
        times.morningWeek.setOnClickListener { morningWeekClicked() }
        times.morningWeekend.setOnClickListener { morningWeekendClicked() }
        times.lunchWeek.setOnClickListener { lunchWeekClicked() }
        times.lunchWeekend.setOnClickListener { lunchWeekendClicked() }
        times.afternoonWeek.setOnClickListener { afternoonWeekClicked() }
        times.afternoonWeekend.setOnClickListener { afternoonWeekendClicked() }
        times.dinnerWeek.setOnClickListener { dinnerWeekClicked() }
        times.dinnerWeekend.setOnClickListener { dinnerWeekendClicked() }
        times.nightWeek.setOnClickListener { nightWeekClicked() }
        times.nightWeekend.setOnClickListener { nightWeekendClicked() }
    }

    // >>>>> Tests <<<<<<

    private fun atLeastOneTimeWeek() = morningSelected || lunchSelected || afternoonSelected || dinnerSelected || nightSelected

    private fun atLeastOneTimeWeekend() = morningWeekendSelected || lunchWeekendSelected || afternoonWeekendSelected || dinnerWeekendSelected || nightWeekendSelected

    /**
     * Next is enabled when any of the ten flags is true. For example, ticking only weekend dinner
     * makes atLeastOneTimeWeek false and atLeastOneTimeWeekend true, so Next is enabled; unticking
     * it makes both false and disables it again. Nothing calls this from onViewCreated, so before
     * the first click the button keeps its layout state.
     */
    private fun checkSelections() {
        if (!atLeastOneTimeWeek() && !atLeastOneTimeWeekend()) { enableNext(false); return }
        enableNext(true)
    }

    // >>>>> User interactions <<<<<<

    private fun morningWeekClicked() {
        // The flag is flipped rather than read from isChecked, so it stays in step with the box
        // only while every toggle of that box reaches this handler exactly once.
        morningSelected = !morningSelected
        checkboxColor(times.morningWeek)
        checkSelections()
        events("morning selected")
    }

    private fun morningWeekendClicked() {
        morningWeekendSelected = !morningWeekendSelected
        checkboxColor(times.morningWeekend)
        checkSelections()
        events("morning weekend selected")
    }

    private fun lunchWeekClicked() {
        lunchSelected = !lunchSelected
        checkboxColor(times.lunchWeek)
        checkSelections()
        events("lunch selected")
    }

    private fun lunchWeekendClicked() {
        lunchWeekendSelected = !lunchWeekendSelected
        checkboxColor(times.lunchWeekend)
        checkSelections()
        events("lunch weekend selected")
    }

    private fun afternoonWeekClicked() {
        afternoonSelected = !afternoonSelected
        checkboxColor(times.afternoonWeek)
        checkSelections()
        events("afternoon selected")
    }

    private fun afternoonWeekendClicked() {
        afternoonWeekendSelected = !afternoonWeekendSelected
        checkboxColor(times.afternoonWeekend)
        checkSelections()
        events("afternoon weekend selected")
    }

    private fun dinnerWeekClicked() {
        dinnerSelected = !dinnerSelected
        checkboxColor(times.dinnerWeek)
        checkSelections()
        events("dinner selected")
    }

    private fun dinnerWeekendClicked() {
        dinnerWeekendSelected = !dinnerWeekendSelected
        checkboxColor(times.dinnerWeekend)
        checkSelections()
        events("dinner weekend selected")
    }

    private fun nightWeekClicked() {
        nightSelected = !nightSelected
        checkboxColor(times.nightWeek)
        checkSelections()
        events("night selected")
    }

    private fun nightWeekendClicked() {
        nightWeekendSelected = !nightWeekendSelected
        checkboxColor(times.nightWeekend)
        checkSelections()
        events("night weekend selected")
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already holds the new state
     * here: primary tint when checked, dark when not.
     */
    private fun checkboxColor(checkBox: CheckBox) {
        if (checkBox.isChecked) {
            checkBox.buttonTintList = ContextCompat.getColorStateList(timesContext!!, R.color.primary)
            return
        }
        checkBox.buttonTintList = ContextCompat.getColorStateList(timesContext!!, R.color.dark)
    }

    /**
     * TabActivity is started before the writes, and neither write has a listener, so navigation
     * does not wait for them. The user document takes update, which in Firestore fails if the
     * document does not exist, while the times document takes set, which creates or overwrites it.
     * last_login_timestamp is in whole seconds through Long division: 12_345_678 ms becomes
     * 12_345. The id falls back to currentUser.uid when currentUserId() returns null.
     */
    private fun onTapNext() {
        // prevent clicks until current process is finished
        enableNext(false)

        // continue to application
        ActivityUtils.startActivity(Intent(context, TabActivity::class.java))

        // update user database entry
        DB.usersRef.document(currentUserId() ?: currentUser.uid).update(mapOf(
            "logins" to 1,
            "score" to 5,
            "scores" to 1,
            "likedBy" to 0,
            "signup_status" to 5,
            "last_login_at" to todayFormatted(),
            "last_login_timestamp" to Date().time/1000,
            "loginStreak" to 1
        ))

        // create times database entry
        DB.timesRef.document(currentUserId() ?: currentUser.uid).set(mapOf(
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
        ))
    }

    /**
     * Enabled state gets a primary background with white text, disabled gets light with gray; the
     * early return keeps the disabled styling from overwriting the enabled one.
     */
    private fun enableNext(enabled: Boolean) {
        times.btnNext.isEnabled = enabled
        if (enabled) {
            times.btnNext.backgroundTintList = ContextCompat.getColorStateList(
                timesContext!!, R.color.primary)
            times.btnNext.setTextColor(ContextCompat.getColorStateList(timesContext!!, R.color.white))
            return
        }
        times.btnNext.backgroundTintList = ContextCompat.getColorStateList(
            timesContext!!, R.color.light)
        times.btnNext.setTextColor(ContextCompat.getColorStateList(timesContext!!, R.color.gray))
    }

}
