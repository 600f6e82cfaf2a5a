/*
 * Ten boolean flags: five named periods of the day, then the same five periods suffixed Weekend.
 */
package com.alnotra.alnotra.model

data class Times(
    var afternoon: Boolean,
    var dinner: Boolean,
    var lunch: Boolean,
    var morning: Boolean,
    var night: Boolean,

    var afternoonWeekend: Boolean,
    var dinnerWeekend: Boolean,
    var lunchWeekend: Boolean,
    var morningWeekend: Boolean,
    var nightWeekend: Boolean
)
