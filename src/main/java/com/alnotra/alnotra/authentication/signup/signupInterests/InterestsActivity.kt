/*
 * Hosts the interests signup steps in the R.id.fragment container, starting with OrientationFrg;
 * later steps swap the fragment through goToFragment, and back presses are ignored so they cannot
 * leave the flow.
 */
package com.alnotra.alnotra.authentication.signup.signupInterests

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alnotra.alnotra.R
import com.alnotra.alnotra.utils.goToFragment

class InterestsActivity : AppCompatActivity() {

    private var interestsContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.info_activity)

        // context
        interestsContext = window.context

        // set status bar light color
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // load initial fragment (orientation)
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the existing
            // fragment, and adding another here would duplicate it.
            goToFragment(supportFragmentManager.beginTransaction(), R.id.fragment, OrientationFrg())
        }

    }

    override fun onBackPressed() {
        // do nothing
    }

}
