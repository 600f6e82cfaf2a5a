/*
 * Groups a user's id, name, picture, token and language as plain strings.
 */
package com.alnotra.alnotra.model

data class Likes(var uid: String,
                 var username: String,
                 var picture1: String,
                 var fcmToken: String,
                 var language: String)
