/*
 * Holds a flat record of mutable Boolean flags, laid out in four blocks: profile items, swipe and
 * match counts, login and swipe-day spans, then more profile items.
 */
package com.alnotra.alnotra.model

/**
 * No parameter has a default, so every construction must supply all 37 flags, and positional calls
 * depend on this exact order. Being a data class, equality and copy cover every flag.
 */
data class Token (
        var pictures: Boolean,
        var bio: Boolean,
        var height: Boolean,
        var livesIn: Boolean,
        var verify: Boolean,
        var rate: Boolean,
        var starred: Boolean,
        var photoChat: Boolean,
        var recommend: Boolean,
        var instagram: Boolean,

        var swipe10: Boolean,
        var swipe50: Boolean,
        var swipe100: Boolean,
        var swipe250: Boolean,
        var swipe500: Boolean,
        var swipe1000: Boolean,
        var match1: Boolean,
        var match3: Boolean,
        var match5: Boolean,
        var match10: Boolean,
        var match25: Boolean,

        var login7: Boolean,
        var login14: Boolean,
        var login30: Boolean,
        var login90: Boolean,
        var login180: Boolean,
        var login365: Boolean,
        var swipeDays7: Boolean,
        var swipeDays14: Boolean,
        var swipeDays30: Boolean,
        var swipeDays90: Boolean,
        var swipeDays180: Boolean,
        var swipeDays365: Boolean,

        var lookingFor: Boolean,
        var email: Boolean,
        var job: Boolean,
        var relationshipStatus: Boolean
)
