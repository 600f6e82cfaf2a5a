/*
 * Delegates execute directly to the sheet's noPlaces, doing nothing else.
 */
package com.alnotra.alnotra.recyclerview.item

internal class SearchPlacesNoPlacesStep4(
    private val sheet: MeetingBottomSheet,
) {

    fun execute() = sheet.noPlaces()
}
