/*
 * Delegates execute directly to the sheet's addPlaces, doing nothing else.
 */
package com.alnotra.alnotra.recyclerview.item

internal class SearchPlacesAddPlacesStep7(
    private val sheet: MeetingBottomSheet,
) {

    fun execute() = sheet.addPlaces()
}
