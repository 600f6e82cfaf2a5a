/*
 * Lets an editor push changes back; ProfileFrg implements it to refresh subtitles.
 */
package com.alnotra.alnotra.account.profile

interface ChangesListener {
    fun updateTextView(newText: String)
    fun updateHeight()
    fun updateLocation()
    fun updateJob()
    fun updateRelationship()
}
