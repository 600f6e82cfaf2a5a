// Stand-in for the Giphy UI SDK's R class (com.giphy.sdk.ui.R): the Material style that the chat reads through it.
package com.giphy.sdk.ui

object R {
    object style {
        @JvmField
        val ThemeOverlay_Material3_MaterialAlertDialog_Centered =
            com.google.android.material.R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered
    }
}
