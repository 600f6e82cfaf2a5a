/*
 * Lets the user choose a birthdate during signup and saves it. onViewCreated derives three UTC
 * instants from the current time, and the date button's listener uses them to bound a Material
 * date picker. Confirming a date stores it in currentUser.birthdate as whole seconds, shows it on
 * the button and enables Next. Next writes that value to the user's document and moves to
 * GenderFrg, while back returns to UsernameFrg. enableNext depends on birthdateContext, which is
 * only set in onViewCreated.
 */
package com.alnotra.alnotra.authentication.signup.signupAbout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.SignupBirthdateFragmentBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class BirthdateFrg : Fragment() {
    private var currentView: View? = null
    private lateinit var birthdate: SignupBirthdateFragmentBinding
    private var birthdateContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signup_birthdate_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        birthdate = SignupBirthdateFragmentBinding.bind(view)
        birthdateContext = context
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)

        // Formatting in UTC matches the picker, whose selections are UTC midnights; in a zone
        // behind UTC, a local formatter would show the day before.
        val format = DateFormat.getDateInstance().apply { timeZone = TimeZone.getTimeZone("UTC") }
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val year = calendar.get(Calendar.YEAR)
        // Year and month are read before the calendar is changed. Each bound below changes only
        // the year, so it keeps today's month, day and time of day.
        val month = calendar.get(Calendar.MONTH)

        // The picker opens 25 years back and allows ages from 18 to 60
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year - 25)
        val openDate = calendar.timeInMillis

        calendar.set(Calendar.YEAR, year - 60)
        val startDate = calendar.timeInMillis

        calendar.set(Calendar.YEAR, year - 18)
        // Since 60 > 25 > 18, the bounds are ordered startDate < openDate < endDate.
        val endDate = calendar.timeInMillis

        with(birthdate) {

            back.setOnClickListener {
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                goToFragment(transaction, R.id.fragment, UsernameFrg())
            }

            // The button shows openDate before any choice, but currentUser.birthdate is only set
            // once a date is confirmed.
            btnDate.text = format.format(Date(openDate))

            btnNext.setOnClickListener {
                enableNext(false)

                val transaction = activity?.supportFragmentManager?.beginTransaction()
                goToFragment(transaction, R.id.fragment, GenderFrg())

                // The document id falls back to currentUser.uid when currentUserId() is null. No
                // listener is attached, so navigation neither waits for nor reacts to the write.
                DB.usersRef.document(currentUserId() ?: currentUser.uid)
                    .update(mapOf("birthdate" to currentUser.birthdate))

                events("go to gender page")
            }

            btnDate.setOnClickListener {
                val calendarConstraints = CalendarConstraints.Builder().setOpenAt(openDate)
                    .setStart(startDate).setEnd(endDate).build()
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.my_birthdate).setCalendarConstraints(calendarConstraints).build()
                // Each tap builds a new picker with the same bounds and its own positive-button
                // listener.
                datePicker.show(parentFragmentManager, "DatePicker")
                datePicker.addOnPositiveButtonClickListener {
                    // The selection arrives in milliseconds and is truncated to seconds, so
                    // 1234567890123 becomes 1234567890; dates before 1970 give negative values.
                    currentUser.birthdate = (it / 1000).toInt()
                    btnDate.text = format.format(Date(it))
                    enableNext(true)
                }
            }
        }
    }

    private fun enableNext(enabled: Boolean) {
        with(birthdate) {
            btnNext.isEnabled = enabled
            // Both colours are set the same way in either state, so only isEnabled changes.
            btnNext.backgroundTintList = ContextCompat.getColorStateList(birthdateContext!!, R.color.primary)
            btnNext.setTextColor(ContextCompat.getColorStateList(birthdateContext!!, R.color.white))
        }
    }

}
