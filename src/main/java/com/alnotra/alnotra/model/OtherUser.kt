/*
 * Holds a user profile as one mutable record: account fields and flags, three profile image
 * strings, food, drink and weekday or weekend time-slot choices as nullable Booleans, and values
 * such as distance, availabilityPercent and interestsInCommon. No methods are declared, so the
 * class only carries data between the code that builds it and the code that reads it, and any
 * field can be changed by any holder at any time.
 */
package com.alnotra.alnotra.model

/**
 * As a data class, equals, hashCode, toString, copy and componentN come from every constructor
 * parameter in declaration order, so inserting, removing or reordering a parameter changes what
 * component5 and later return and breaks positional constructor calls. Because every property is a
 * var, changing one after the instance is stored as a HashMap key or HashSet element changes its
 * hashCode, and the entry may then not be found. The constructor does no checking, so
 * minAgeInterest can be larger than maxAgeInterest.
 */
data class OtherUser(var uid : String,
                     var username: String,
                     var bio: String?,
                     var birthdate: Long,
                     var country: String,
                     var disabled: Long,
                     var fcmToken: String?,
                     var gender: Long,
                     var hidden: Long?,
                     var language: String,
                     var location_lat: String,
                     var location_long: String,
                     var profile_image_0: String,
                     var profile_image_1: String,
                     var profile_image_2: String,
                     var score: Double?,
                     var scores: Long?,
                     var isOnline: Boolean?,
                     var isOther: Boolean,
                     var notification_interest: Boolean,
                     var height: Long?,

                     var chinese: Boolean?,
                     var coffee: Boolean?,
                     var indian: Boolean?,
                     var italian: Boolean?,
                     var japanese: Boolean?,
                     var mexican: Boolean?,
                     var lebanese: Boolean?,
                     var argentinian: Boolean?,
                     var american: Boolean?,
                     var korean: Boolean?,
                     var wine: Boolean?,
                     var beer: Boolean?,
                     var cocktails: Boolean?,
                     var smoothies: Boolean?,
                     var tea: Boolean?,
                     var thai: Boolean?,
                     var greek: Boolean?,
                     var spanish: Boolean?,

                     var afternoon: Boolean?,
                     var dinner: Boolean?,
                     var lunch: Boolean?,
                     var morning: Boolean?,
                     var night: Boolean?,

                     var afternoonWeekend: Boolean?,
                     var dinnerWeekend: Boolean?,
                     var lunchWeekend: Boolean?,
                     var morningWeekend: Boolean?,
                     var nightWeekend: Boolean?,

                     var availabilityPercent : Double,

                     var interestsInCommon : Set<String>,

                     var distance: Int,
                     var liked_by: Long,
                     var read_tick: Boolean,

                     var minAgeInterest: Long,
                     var maxAgeInterest: Long,
                     var genderInterest: Long,
                     var incognito: Boolean,
                     var hide_distance: Boolean,

                     var last_login_timestamp: Long,
                     var locality: String?,
                     var livesIn: String?,
                     var hide_online: Boolean,

                     var verified: Long,
                     var lookingFor: Long,
                     var job: String,
                     var relationshipStatus: Long
) {

}
