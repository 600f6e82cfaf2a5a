/*
 * When the user lifts their finger off the height slider, the slider value is truncated to an Int
 * and formatted with the cms string into the height label; starting a touch does nothing.
 */
package com.alnotra.alnotra.account.profile

import com.blankj.utilcode.util.StringUtils
import com.google.android.material.slider.Slider
import com.alnotra.alnotra.R
import com.alnotra.alnotra.databinding.EditProfileBsBinding

class HeightSliderTouchListener(private val binding: EditProfileBsBinding) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        binding.heightValue.text = StringUtils.getString(R.string.cms, binding.heightSlider.value.toInt())
    }
}
