/*
 * Sets up the signup step where a user picks who they are interested in and an age range, then
 * saves both to their user document and moves on to the activities step. onViewCreated binds the
 * layout, works out the user's age from a birthdate in seconds (fetching it from the user document
 * when the in-memory one is 0), and seeds a two-thumb slider around that age. The three click
 * handlers share selectedOrientation and tint state, and each one enables Next. onTapNext reads
 * the slider and selectedOrientation when it runs, so both must be set before Next is tapped.
 */
package com.alnotra.alnotra.authentication.signup.signupInterests

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.authentication.signup.SignupFrg
import com.alnotra.alnotra.databinding.SignupOrientationFragmentBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OrientationFrg : Fragment() {
    private lateinit var orientation: SignupOrientationFragmentBinding
    /**
     * The three flags are kept mutually exclusive by the click handlers: each handler sets exactly
     * one of them to true.
     */
    private var womenSelected = false
    private var menSelected = false
    private var moreSelected = false
    /**
     * Captured in onViewCreated; the click handlers and enableNext unwrap it with !!, and they are
     * only attached there, after it is set.
     */
    private var orientationContext: Context? = null
    private var currentView: View? = null
    /**
     * Value written as "interested_in": 0 for men (also the default when nothing is tapped), 1 for
     * women, 2 for more options.
     */
    private var selectedOrientation = 0
    /**
     * Reused later to hold the birthdate, so it no longer holds the current time after
     * onViewCreated.
     */
    private val calendar: Calendar = Calendar.getInstance(Locale.US)
    private val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
    /**
     * Today's date, computed once at construction before calendar is reused; formatting and
     * parsing it again drops the time of day, so the age is counted in whole days.
     */
    private val formattedDate: String = simpleDateFormat.format(calendar.time)
    /**
     * Last thumb positions the change listener set itself; they let it tell its own writes apart
     * from user drags.
     */
    private var startValue = 0f
    private var endValue = 0f
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.signup_orientation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            currentView = view
            orientation = SignupOrientationFragmentBinding.bind(view)
            orientationContext = context

            requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)
            // age range for the slider, derived from the user's birthdate
        var birthdate = currentUser.birthdate
        // A birthdate of 0 means the in-memory user has none yet, so it is read from the stored
        // document instead.
        if (birthdate == 0) {
            if (currentUserId() != null) {
                DB.usersRef.document(currentUserId()!!).get()
                    .addOnSuccessListener {
                        // If the stored field is missing, a fixed fallback is used, so the success
                        // path always yields some age.
                        birthdate = it.get("birthdate", Int::class.javaObjectType) ?: 500000000
                        // Birthdates are stored in seconds; the multiply by 1000 turns them into
                        // the milliseconds Calendar expects.
                        calendar.timeInMillis = birthdate.toLong() * 1000L
                        val date = DateFormat.format("dd-MM-yyyy", calendar).toString()
                        val d1 = simpleDateFormat.parse(formattedDate)
                        val d2 = simpleDateFormat.parse(date)
                        val age = ageDifference(d1, d2)

                        // The range is age ±10, clamped to 18..60. For example, 25 gives 15..35,
                        // which becomes 18..35; 55 gives 45..65, which becomes 45..60; 75 gives
                        // 65..85, which collapses to 60..60 through the check below.
                        var ageStart = age - 10
                        var ageEnd = age + 10

                        // Check if ageStart is less than 18 and set it to 18 if true
                        if (ageStart < 18) {
                            ageStart = 18
                        }

                        // Check if ageEnd is more than 60 and set it to 60 if true
                        if (ageEnd > 60) {
                            ageEnd = 60
                        }
                        if (ageStart > ageEnd) {
                            ageStart = ageEnd
                        }
                        orientation.ageSlider.values = mutableListOf(ageStart.toFloat(),ageEnd.toFloat())
                        startValue = orientation.ageSlider.values[0]
                        endValue = orientation.ageSlider.values[1]

                        orientation.ageStart.text = orientation.ageSlider.values[0].toInt().toString()
                        orientation.ageEnd.text = orientation.ageSlider.values[1].toInt().toString()

                    }
                    .addOnFailureListener {

                        // If the document can't be read, a fixed 21..42 range is shown. startValue
                        // and endValue stay 0 in this case.
                        orientation.ageSlider.values = mutableListOf(21f, 42f)
                        orientation.ageStart.text = orientation.ageSlider.values[0].toInt().toString()
                        orientation.ageEnd.text = orientation.ageSlider.values[1].toInt().toString()

                    }
            } else {
                // With no signed-in user id, the flow goes back to the main signup screen and the
                // slider is left unset.
                goToFragment(activity?.supportFragmentManager?.beginTransaction(),
                    R.id.fragment, SignupFrg())
            }
        } else{
            // Same derivation as the fetched case above, using the birthdate already held on
            // currentUser.
            calendar.timeInMillis = currentUser.birthdate.toLong() * 1000L
            val date = DateFormat.format("dd-MM-yyyy", calendar).toString()
            val d1 = simpleDateFormat.parse(formattedDate)
            val d2 = simpleDateFormat.parse(date)
            val age = ageDifference(d1, d2)

            var ageStart = age - 10
            var ageEnd = age + 10

            // Check if ageStart is less than 18 and set it to 18 if true
            if (ageStart < 18) {
                ageStart = 18
            }

            // Check if ageEnd is more than 60 and set it to 60 if true
            if (ageEnd > 60) {
                ageEnd = 60
            }
            if (ageStart > ageEnd) {
                ageStart = ageEnd
            }
            orientation.ageSlider.values = mutableListOf(ageStart.toFloat(),ageEnd.toFloat())
            startValue = orientation.ageSlider.values[0]
            endValue = orientation.ageSlider.values[1]

            orientation.ageStart.text = orientation.ageSlider.values[0].toInt().toString()
            orientation.ageEnd.text = orientation.ageSlider.values[1].toInt().toString()

        }
        // The handlers are attached on every branch, including the one that has just navigated
        // back to SignupFrg.
        orientation.btnWomen.setOnClickListener { womenClicked() }
        orientation.btnMen.setOnClickListener { menClicked() }
        orientation.moreOptions.setOnClickListener {moreClicked()}
        orientation.btnNext.setOnClickListener { onTapNext() }

        // keep the two thumbs at least 10 years apart, within 18..60
        orientation.ageSlider.addOnChangeListener { slider, value, fromUser ->
            if (orientation.ageSlider.values[0] >= orientation.ageSlider.values[1] - 10 && orientation.ageSlider.values[0] != startValue){
                // The start thumb came within 10 of the end thumb, so it is pushed back to end
                // minus 10, but not below 18. For example, with 20..35, dragging the start to 28
                // gives 28 ≥ 25, so the start becomes 25.
                var ageStart = orientation.ageSlider.values[1] - 10
                if (ageStart < 18){
                    ageStart = 18f
                }
                // Assigning values fires this listener again. Recording startValue right after
                // lets the next call skip this branch, because the start then equals startValue.
                orientation.ageSlider.values = mutableListOf(ageStart,orientation.ageSlider.values[1])
                startValue = orientation.ageSlider.values[0]
            }
            if (orientation.ageSlider.values[1] <= orientation.ageSlider.values[0] + 10 && orientation.ageSlider.values[1] != endValue){
                // Mirror of the start case: the end thumb is pushed to start plus 10, capped at
                // 60. For example, with 30..50, dragging the end to 35 sets it to 40.
                var ageEnd = orientation.ageSlider.values[0] + 10
                if (ageEnd > 60){
                    ageEnd = 60f
                }
                orientation.ageSlider.values = mutableListOf(orientation.ageSlider.values[0],ageEnd)
                endValue = orientation.ageSlider.values[1]
            }
            orientation.ageStart.text = orientation.ageSlider.values[0].toInt().toString()
            orientation.ageEnd.text = orientation.ageSlider.values[1].toInt().toString()
        }

    }
    /**
     * Returns whole years from endDate to startDate, using 365-day years and truncating integer
     * division. For example, 10,000 days gives 27. A startDate earlier than endDate gives a
     * negative result.
     */
    private fun ageDifference(startDate: Date, endDate: Date): Int {
        val diffInMillis = startDate.time - endDate.time
        val diffInSeconds = diffInMillis / 1000
        val diffInMinutes = diffInSeconds / 60
        val diffInHours = diffInMinutes / 60
        val diffInDays = diffInHours / 24
        val diffInYears = (diffInDays / 365).toInt()
        return diffInYears
    }

    private fun onTapNext(){
        // Disabling first stops a second tap from starting a second navigation and update while
        // this one runs.
        enableNext(false)
        goToFragment(activity?.supportFragmentManager?.beginTransaction(),
            R.id.fragment, ActivitiesFrg())
        // Uses the signed-in id when there is one, otherwise the uid on currentUser. The slider
        // values are written as floats, and the update's outcome is not observed.
        DB.usersRef.document(currentUserId() ?: currentUser.uid).update(
            mapOf(
                "interested_in" to selectedOrientation,
                "interested_in_age_from" to orientation.ageSlider.values[0],
                "interested_in_age_to" to orientation.ageSlider.values[1]
            )
        )
        events("go to activities page")

    }

    private fun womenClicked() {
        // Each handler sets every control's tint, not just its own, so the look always matches the
        // single selection made by the last tap.
        orientation.moreOptions.isChecked = false
        womenSelected = true
        menSelected = false
        moreSelected= false
        orientation.btnWomen.backgroundTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.primary)
        orientation.womenLabel.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.primary)
        )
        orientation.btnMen.backgroundTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.gray)
        orientation.menLabel.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        )
        orientation.moreOptions.buttonTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        orientation.moreOptions.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        )

        selectedOrientation = 1
        enableNext(true)
        events("choose interest women")
    }
    private fun menClicked() {
        // Same as womenClicked, with the men button highlighted and orientation 0.
        orientation.moreOptions.isChecked = false
        womenSelected = false
        menSelected = true
        moreSelected= false
        orientation.btnWomen.backgroundTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.gray)
        orientation.womenLabel.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        )
        orientation.btnMen.backgroundTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.primary)
        orientation.menLabel.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.primary)
        )
        orientation.moreOptions.buttonTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        orientation.moreOptions.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        )

        selectedOrientation = 0
        enableNext(true)
        events("choose interest men")
    }

    private fun moreClicked() {
        // Here the check box is set checked, where the other two handlers clear it, and both
        // buttons are greyed out.
        orientation.moreOptions.isChecked = true
        womenSelected = false
        menSelected = false
        moreSelected= true
        orientation.btnWomen.backgroundTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.gray)
        orientation.womenLabel.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        )
        orientation.btnMen.backgroundTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.gray)
        orientation.menLabel.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.dark)
        )
        orientation.moreOptions.buttonTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.primary)
        orientation.moreOptions.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.primary)
        )

        selectedOrientation = 2
        enableNext(true)
        events("choose interest all")
    }

    /**
     * Only isEnabled depends on select. The tint and text colour are the same either way.
     */
    private fun enableNext(select: Boolean){
        orientation.btnNext.isEnabled = select
        orientation.btnNext.backgroundTintList =
            ContextCompat.getColorStateList(orientationContext!!, R.color.primary)
        orientation.btnNext.setTextColor(
            ContextCompat.getColorStateList(orientationContext!!, R.color.white)
        )
    }

}
