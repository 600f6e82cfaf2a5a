/*
 * Holds, in one mutable record, a user's profile fields (bio, pictures, location, score) alongside
 * the state of one chat with that user, such as its id, last message, unread counts and meeting
 * confirmations.
 */
package com.alnotra.alnotra.model

/**
 * No parameter has a default value, so every caller must supply all fields; the generated equals,
 * hashCode and copy cover every one of them.
 */
data class UserChat(
    var uid: String,
    var bio: String,
    var username: String,
    var picture1: String,
    var picture2: String,
    var picture3: String,
    var score: Double,
    var scores: Long,
    var birthdate: Long,
    var fcmToken: String,
    var language: String,
    var locationLat: String,
    var locationLong: String,
    var chatId: String,
    var lastMessageAt: Long,
    var talked: Long,
    var unread: Long,
    var bothTalked: Long,
    var bothTalkedAt: Long,
    var lastMeetingConfirmed1: Long,
    var lastMeetingConfirmed2: Long,
    var meetingStatus: Long,
    var lastMessage: String,
    var matchDate: Long,
    var user1: String,
    var user2: String,
    var otherUnread: Long,
    var readTick: Boolean,
    var lastMessageBy: String,
    var height: Long,
    var hideDistance: Boolean,
    var locality: String,
    var livesIn: String,
    var verified: Long,
    var job: String
)
