/*
 * Holds app-wide constants and a shared tab binding.
 */
package com.alnotra.alnotra.utils

import com.alnotra.alnotra.databinding.TabBinding

object Values {
  val appVersion by lazy { "2.3.0" }
  /**
   * Setting the alnotra.googleapis system property replaces this base URL and the FCM base below
   * alike.
   */
  val mapsApi by lazy { System.getProperty("alnotra.googleapis") ?: "https://maps.googleapis.com" }
  val googleFCM by lazy { (System.getProperty("alnotra.googleapis") ?: "https://fcm.googleapis.com") + "/fcm/send"}
  /**
   * Lazy, so it uses whatever mapsApi resolves to on first access.
   */
  val placesDetails by lazy { "$mapsApi/maps/api/place/details/" }
  val places by lazy { "$mapsApi/maps/api/place/nearbysearch/" }
  val listOfAvailabilities by lazy { listOf("week_afternoon", "week_dinner", "week_lunch", "week_morning", "week_night", "weekend_afternoon", "weekend_dinner", "weekend_lunch", "weekend_morning", "weekend_night")
  }
  /**
   * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var tab: TabBinding
}
