/*
 * Compares Meetings with the base comparator first and breaks ties by waiting. compareValues sorts
 * any null value first.
 */
package com.alnotra.alnotra.meeting

import com.alnotra.alnotra.model.Meeting

internal class ThenByWaiting<T>(private val baseComparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        val result = baseComparator.compare(o1, o2)
        if (result != 0) return result

        o1 as Meeting
        o2 as Meeting
        return compareValues(o1.waiting, o2.waiting)
    }
}
