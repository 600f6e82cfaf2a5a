package com.alnotra.alnotra

import androidx.fragment.app.Fragment

/**
 * The four tab fragments of the latest TabActivity, which makes new ones when it is created.
 */
lateinit var fragments: List<Fragment>
