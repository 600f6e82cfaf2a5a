/*
 * Mutable record of one message; only type may be null.
 */
package com.alnotra.alnotra.model

data class Message(
    var sender: String,
    var starred: Boolean,
    var content: String,
    var timestamp: Long,
    var type: String?,
    var picture: String
)
