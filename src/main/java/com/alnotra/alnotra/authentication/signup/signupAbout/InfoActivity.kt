/*
 * Hosts the signup steps in the R.id.fragment container with a white status bar, starting at
 * UsernameFrg.
 */
package com.alnotra.alnotra.authentication.signup.signupAbout

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alnotra.alnotra.R
import com.alnotra.alnotra.utils.goToFragment

class InfoActivity : AppCompatActivity() {
    private var infoContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.info_activity)
        infoContext = window.context
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // On recreation, the fragment manager restores the current step, so UsernameFrg is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            goToFragment(transaction, R.id.fragment, UsernameFrg())
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
