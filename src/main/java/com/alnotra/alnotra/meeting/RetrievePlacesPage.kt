/*
 * Downloads one page of nearby-search results for one interest and filters it by rating, review
 * count, business status and excluded types. Matching places are appended to
 * meetingFrg.placesSelf, with duplicates dropped by name. toAdd and addedWithInterest are shared
 * across calls, and each call covers one entry of interests. The collected list is shown and saved
 * when the overall quota runs out, or when the last interest's page finishes.
 */
package com.alnotra.alnotra.meeting

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

/**
 * Publishes only when the current step is the final one and at least one place has been collected,
 * so an empty list is never shown or saved.
 */
private fun publishIfLast(isLast: Boolean, meetingFrg: MeetingFrg) {
    if (isLast && meetingFrg.placesSelf.isNotEmpty()) {
        meetingFrg.showPlacesNearby(meetingFrg.placesSelf)
        meetingFrg.savePlaces(meetingFrg.placesSelf)
    }
}

internal fun retrievePlacesPage(
        search: String,
        type: Ref.ObjectRef<String>,
        meetingFrg: MeetingFrg,
        interests: Array<String>,
        interestsIndex: Int,
        toAdd: Ref.IntRef,
        addedWithInterest: Ref.IntRef,
        toAddInterest: Int,
        ) {
    val buffer = StringBuffer()
    var urlConnection: HttpURLConnection? = null
    var reader: BufferedReader? = null
    try {
        val url = URL(search)
        urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        urlConnection.connect()
        val inputStream: InputStream = urlConnection.inputStream
        reader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            val inputStr = line!!.trimIndent()
            buffer.append(inputStr)
        }
        urlConnection.disconnect()
    } catch (e: Exception) {
        urlConnection?.disconnect()
        // A failed download still publishes if this was the last interest, so results from earlier
        // interests are not lost.
        publishIfLast(interestsIndex == interests.size - 1, meetingFrg)
        return
    } catch (e: Throwable) {
        urlConnection?.disconnect()
        throw e
    } finally {
        try {
            reader!!.close()
        } catch (e: Exception) {
        }
    }
    //parse JSON
    val obj = JSONObject(buffer.toString())
    val places = obj.getJSONArray("results")
    if (places.length() > 0) {
        places@ for (i in 0 until places.length()) {
            // True only for the last result of the last interest's page; each skip path below
            // passes it so the list is published exactly at the end.
            val lastOfLast = i == places.length() - 1 && interestsIndex == interests.size - 1
            try {
                val place = places.getJSONObject(i)
                val businessStatus = place.getString("business_status")
                val rating = place.getDouble("rating")
                val typesParsed = place.getJSONArray("types")
                val types = ArrayList<String>()
                for (type2 in 0 until typesParsed.length()) {
                    types.add(typesParsed.getString(type2))
                }
                // A missing rating, status, types or total count throws JSONException, which is
                // caught below, and that place is skipped.
                val totalRatings = place.getInt("user_ratings_total")
                //search for places with more than 4.0 rating and at least 15 user ratings
                if (rating > 4 && totalRatings >= 15 && businessStatus == "OPERATIONAL" && !types.contains("lodging") &&
                        !types.contains("gas_station") && !types.contains("supermarket") && !types.contains("grocery_or_supermarket") &&
                        !types.contains("car_wash")
                ) {
                    // When a type filter is set, only a place whose first listed type equals it is
                    // kept.
                    if (type.element != "" && types[0] != type.element) {
                        publishIfLast(lastOfLast, meetingFrg)
                        continue
                    }
                    //add unique places to list
                    val name = place.getString("name")
                    val vicinity = place.getString("vicinity")
                    val reference = place.getString("reference")
                    // The reference field serves as both query_place_id and the stored placeId.
                    val mapsLink = "https://www.google.com/maps/search/?api=1&query=${URLEncoder.encode(name, "UTF-8")}&query_place_id=${URLEncoder.encode(reference, "UTF-8")}"
                    val placeId = place.getString("reference")

                    // Deduplication compares names only, so two different places with the same
                    // name keep just the first.
                    for (j in meetingFrg.placesSelf.indices) {
                        if (meetingFrg.placesSelf[j][0] == name) {
                            publishIfLast(lastOfLast, meetingFrg)
                            continue@places
                        }
                    }
                    // Element order is name, vicinity, link, interest, rating, id, and other code
                    // reads the entries by these positions.
                    meetingFrg.placesSelf.add(mutableListOf(name, vicinity, mapsLink, interests[interestsIndex], rating, placeId))
                    // toAdd is the overall remaining quota; addedWithInterest counts additions for
                    // this interest across calls.
                    toAdd.element--
                    addedWithInterest.element++
                    if (toAdd.element == 0) {
                        //show on screen + save to db
                        meetingFrg.showPlacesNearby(meetingFrg.placesSelf)
                        // Reaching a quota of zero publishes right away, even when this is not the
                        // last interest.
                        meetingFrg.savePlaces(meetingFrg.placesSelf)
                        break
                    }
                    // This keeps scanning while the interest still needs places and results
                    // remain. For example, with toAddInterest 2, the second addition falls through
                    // to the break.
                    if (addedWithInterest.element < toAddInterest && i != places.length() - 1) {
                        continue
                    }
                    //all places with same interest found and added
                    //showing places on screen and adding into db only when last interest is reached
                    if (interestsIndex == interests.size - 1) {
                        //show on screen + save to db
                        meetingFrg.showPlacesNearby(meetingFrg.placesSelf)
                        meetingFrg.savePlaces(meetingFrg.placesSelf)
                    }
                    // The rest of this page is skipped once the interest's share is filled or its
                    // final result has been handled.
                    break
                }
                publishIfLast(lastOfLast, meetingFrg)
            } catch (e: JSONException) {
                // A malformed place still publishes if it was the very last one expected.
                publishIfLast(lastOfLast, meetingFrg)
            }
        }
    } else {
        //show on screen + save to db
        publishIfLast(interestsIndex == interests.size - 1, meetingFrg)
    }
}
