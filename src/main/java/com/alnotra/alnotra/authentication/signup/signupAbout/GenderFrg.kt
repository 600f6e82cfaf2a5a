/*
 * Collects the user's gender during signup from three mutually exclusive controls: two buttons and
 * the moreOptions check control. Each click handler restyles all three so that only the chosen one
 * is in the primary colour. It also records a numeric code in selectedGender (man 0, woman 1, more
 * 2), enables Next and logs an event. Next copies that code into currentUser.gender, writes it to
 * the user's document and moves to PicturesFrg; back returns to BirthdateFrg. The handlers use
 * genderContext, which is set in onViewCreated before any listener is attached.
 */
package com.alnotra.alnotra.authentication.signup.signupAbout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.SignupGenderFragmentBinding
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import com.alnotra.alnotra.utils.events
import com.alnotra.alnotra.utils.goToFragment

class GenderFrg : Fragment() {
    private var currentView: View? = null
    private lateinit var gender: SignupGenderFragmentBinding
    private var genderContext: Context? = null
    /**
     * Starts at 0, the same code manClicked sets, and afterwards holds whichever choice was made
     * last.
     */
    private var selectedGender = 0
    private var womanSelected = false
    private var manSelected = false
    private var moreSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signup_gender_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        gender = SignupGenderFragmentBinding.bind(view)
        genderContext = context
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)

        with(gender) {

            back.setOnClickListener {
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                goToFragment(transaction, R.id.fragment, BirthdateFrg())
                events("back to birthdate page")
            }

            btnWoman.setOnClickListener { womanClicked() }
            btnMan.setOnClickListener { manClicked() }
            moreOptions.setOnClickListener { moreClicked() }

            btnNext.setOnClickListener {
                enableNext(false)
                // The code is copied into currentUser first because the update map below reads
                // currentUser.gender.
                currentUser.gender = selectedGender

                val transaction = activity?.supportFragmentManager?.beginTransaction()
                goToFragment(transaction, R.id.fragment, PicturesFrg())

                // Uses currentUser.uid as the document id when currentUserId() is null. The write
                // is not awaited, so the page change happens whatever its outcome.
                DB.usersRef.document(currentUserId() ?: currentUser.uid)
                    .update(mapOf("gender" to currentUser.gender))

                events("go to pictures page")
            }
        }
    }

    private fun womanClicked() {
        with(gender) {
            // Exclusivity is kept by hand: each handler clears or sets moreOptions.isChecked
            // itself and recolours every control, not just the chosen one.
            moreOptions.isChecked = false
            womanSelected = true
            manSelected = false
            moreSelected = false

            // genderContext!! throws if the view has not been created; these handlers only run
            // from listeners set in onViewCreated.
            btnWoman.backgroundTintList = ContextCompat.getColorStateList(genderContext!!, R.color.primary)
            womanLabel.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.primary))

            btnMan.backgroundTintList = ContextCompat.getColorStateList(genderContext!!, R.color.gray)
            manLabel.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.dark))
            moreOptions.buttonTintList = ContextCompat.getColorStateList(genderContext!!, R.color.dark)
            moreOptions.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.dark))

            // 1 marks woman, and this is the code Next saves.
            selectedGender = 1
            enableNext(true)
        }

        events("select gender woman")
    }

    private fun manClicked() {
        with(gender) {
            moreOptions.isChecked = false
            womanSelected = false
            manSelected = true
            moreSelected = false

            btnWoman.backgroundTintList = ContextCompat.getColorStateList(genderContext!!, R.color.gray)
            womanLabel.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.dark))

            btnMan.backgroundTintList = ContextCompat.getColorStateList(genderContext!!, R.color.primary)
            manLabel.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.primary))
            moreOptions.buttonTintList = ContextCompat.getColorStateList(genderContext!!, R.color.dark)
            moreOptions.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.dark))

            // 0 marks man, matching the field's initial value.
            selectedGender = 0
            enableNext(true)
        }

        events("select gender man")
    }

    private fun moreClicked() {
        with(gender) {
            // A checkable control toggles itself on click before the listener runs, so forcing
            // true keeps a second tap from unchecking it.
            moreOptions.isChecked = true
            womanSelected = false
            manSelected = false
            moreSelected = true

            btnWoman.backgroundTintList = ContextCompat.getColorStateList(genderContext!!, R.color.gray)
            womanLabel.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.dark))

            btnMan.backgroundTintList = ContextCompat.getColorStateList(genderContext!!, R.color.gray)
            manLabel.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.dark))

            moreOptions.buttonTintList = ContextCompat.getColorStateList(genderContext!!, R.color.primary)
            moreOptions.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.primary))

            // 2 marks the more-options choice.
            selectedGender = 2
            enableNext(true)
        }

        events("select gender other")
    }

    private fun enableNext(enabled: Boolean) {
        with(gender) {
            btnNext.isEnabled = enabled
            // The colours are the same whether the button is enabled or not; only isEnabled
            // differs.
            btnNext.backgroundTintList = ContextCompat.getColorStateList(genderContext!!, R.color.primary)
            btnNext.setTextColor(ContextCompat.getColorStateList(genderContext!!, R.color.white))
        }
    }
}
