/*
 * Orders Meeting items by their confirmed value in natural order, casting each argument to Meeting
 * first.
 */
package com.alnotra.alnotra.meeting

import com.alnotra.alnotra.model.Meeting

internal class ConfirmedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as Meeting
        o2 as Meeting
        return compareValues(o1.confirmed, o2.confirmed)
    }
}
