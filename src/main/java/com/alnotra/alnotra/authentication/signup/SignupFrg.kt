/*
 * Inflates the welcome layout, binds it once the view exists, turns the status bar white and wires
 * two buttons. Each button replaces the content of the R.id.fragment container through
 * goToFragment: sign up with SignupPhoneFrg, log in with LoginFrg.
 */
package com.alnotra.alnotra.authentication.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alnotra.alnotra.R
import com.alnotra.alnotra.authentication.login.LoginFrg
import com.alnotra.alnotra.databinding.SignupFragmentBinding
import com.alnotra.alnotra.utils.goToFragment

/**
 * Welcome screen: sign up goes to the phone number step, log in to the e-mail login.
 */
class SignupFrg : Fragment() {

    /**
     * Set only in onViewCreated; being lateinit, reading it before then throws.
     */
    private lateinit var signup: SignupFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.signup_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated in onCreateView, so it lives as long as that view.
        signup = SignupFragmentBinding.bind(view)

        // set status bar light color
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.white)

        signup.btnSignup.setOnClickListener {
            // The safe calls pass a null transaction when the fragment is no longer attached to an
            // activity.
            goToFragment(activity?.supportFragmentManager?.beginTransaction(), R.id.fragment, SignupPhoneFrg())
        }
        signup.btnLogin.setOnClickListener {
            goToFragment(activity?.supportFragmentManager?.beginTransaction(), R.id.fragment, LoginFrg())
        }
    }
}
