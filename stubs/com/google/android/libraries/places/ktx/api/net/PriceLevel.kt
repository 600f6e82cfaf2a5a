// Stand-in for places-ktx's PriceLevel (com.google.maps.android:places-ktx), which SearchByTextRequestKt.kt needs.
package com.google.android.libraries.places.ktx.api.net

enum class PriceLevel(val value: Int) { FREE(0), INEXPENSIVE(1), MODERATE(2), EXPENSIVE(3), VERY_EXPENSIVE(4) }
