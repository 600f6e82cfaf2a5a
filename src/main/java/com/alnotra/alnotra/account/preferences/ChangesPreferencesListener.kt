/*
 * Declares four no-argument update callbacks; implementers decide what each refreshes.
 */
package com.alnotra.alnotra.account.preferences

interface ChangesPreferencesListener {
    fun updateHeight()
    fun updateAge()
    fun updateOrientation()
    fun updateLookingFor()
}
