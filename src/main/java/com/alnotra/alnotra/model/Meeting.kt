/*
 * Mutable data holder for one meeting, with no logic of its own.
 */
package com.alnotra.alnotra.model

/**
 * Every parameter has a default, so Kotlin also provides a no-argument constructor; coordinates
 * default to the string "0".
 */
data class Meeting(
    var matchId : String = "",
    var username: String = "",
    var picture: String = "",
    var userId: String = "",
    var locationLat: String = "0",
    var locationLong: String = "0",
    var proposal: Boolean = false,
    var user1: String = "",
    var user2: String = "",
    var waiting: Boolean = false,
    var fcmToken: String = "",
    var language : String = "en",
    var score: Double = 5.0,
    var scores: Int = 1,
    var needToChat : Boolean = false,
    var confirmed : Boolean = false
)
