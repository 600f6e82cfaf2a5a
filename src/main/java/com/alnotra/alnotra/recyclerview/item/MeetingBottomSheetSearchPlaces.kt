/*
 * Runs the place search for one interest inside the bottom sheet. The response is read into a
 * string, and its results are filtered by rating, review count, business status and excluded
 * types. Accepted places are then appended to the sheet's places list. The caller owns the
 * counters: toAdd is a budget shared across all interests, and addedWithInterest counts this
 * interest's additions against toAddInterest. Most finishing step classes run on the main thread
 * only when i is the last interest index, but the toAdd, close-failure and bad-result paths run
 * theirs for any interest.
 */
package com.alnotra.alnotra.recyclerview.item

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

// Place search for one interest: fetches the search URL, parses the results and adds
// the matching places to the sheet's list. The counters are owned by the caller.
internal suspend fun MeetingBottomSheet.searchPlacesFor(
    search: String,
    type: Ref.ObjectRef<String>,
    addedWithInterest: Ref.IntRef,
    toAddInterest: Ref.IntRef,
    i: Int,
    interests: List<String>,
    toAdd: Ref.IntRef,
) {
    val response = StringBuffer()
    var reader: BufferedReader? = null
    var urlConnection: HttpURLConnection? = null
    try {
        val url = URL(search)
        urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        urlConnection.connect()
        reader = BufferedReader(InputStreamReader(urlConnection.inputStream))
        var next = reader.readLine()
        while (next != null) {
            // readLine drops line breaks and trimIndent strips each line's leading whitespace, so
            // the JSON arrives as one joined string, which still parses.
            response.append(next.trimIndent())
            next = reader.readLine()
        }
    }
    // Allows for the group to continue getting suggestions even if one
    // response errored.
    catch (e: Exception) {
        // The finally block still runs after this return, so the connection is disconnected and
        // the reader closed.
        endSearchIfLast(i, interests)
        return
    }
    finally {
        urlConnection?.disconnect()
        try {
            reader?.close()
        }
        catch (e: Exception) {
            // Parsing still goes on after this step runs.
            withContext(Dispatchers.Main) { SearchPlacesNoPlacesStep4(this@searchPlacesFor).execute() }
        }
    }

    // Parsing the returned JSON.
    val placeJsonObj = JSONObject(response.toString())
    val resultsArray = placeJsonObj.getJSONArray("results")

    if (resultsArray.length() > 0) {
        val lastItem = resultsArray.length() - 1
        // lastItem and lastInterest together mark the final result of the whole search, where a
        // finishing step has to be chosen.
        val lastInterest = i == interests.size - 1
        for (x in 0 until resultsArray.length()) {
            try {
                val resultObj = resultsArray.getJSONObject(x)
                val businessStatus = resultObj.getString("business_status")
                val placeRating = resultObj.getDouble("rating")
                val typeArray = resultObj.getJSONArray("types")
                val placeTypes = arrayListOf<String>()
                for (y in 0 until typeArray.length()) {
                    placeTypes.add(typeArray.getString(y))
                }
                val placeRatingCount = resultObj.getInt("user_ratings_total")
                // A place with rating 4.5 but only 10 ratings is skipped, and so is a 4.8-rated
                // gas station.
                if (placeRating < 4.0 || placeRatingCount < 15
                    || businessStatus != "OPERATIONAL" || placeTypes.contains("lodging")
                    || placeTypes.contains("gas_station") || placeTypes.contains("supermarket")
                    || placeTypes.contains("grocery_or_supermarket")
                    || placeTypes.contains("car_wash")) {
                    // When the final result of the last interest is rejected, the search ends with
                    // whichever step fits an empty or non-empty places list.
                    if (x == lastItem && lastInterest) {
                        if (places.isEmpty()) {
                            withContext(Dispatchers.Main) { SearchPlacesNoPlacesStep8(this@searchPlacesFor).execute() }
                        } else {
                            withContext(Dispatchers.Main) { SearchPlacesAddPlacesStep5(this@searchPlacesFor).execute() }
                        }
                        break
                    }
                    continue
                }
                // An empty type accepts any place; otherwise only the first listed type, treated
                // as the primary one, must match.
                if (type.element == "" || placeTypes[0] == type.element) {
                    val name = resultObj.getString("name")
                    val reference = resultObj.getString("reference")
                    val mapsUrl = "https://www.google.com/maps/search/?api=1&query=${URLEncoder.encode(name, "UTF-8")}&query_place_id=${URLEncoder.encode(reference, "UTF-8")}"
                    // Don't add the same place twice. Absent from list --> placesTwice = false
                    val placesTwice = places.any { it[0] == name }
                    if (!placesTwice) {
                        // The place's name, maps URL, interest and reference are added in order.
                        places.add(mutableListOf(name, mapsUrl, interests[i], reference))
                        // With toAdd 3 and toAddInterest 2, two additions make addedWithInterest 2
                        // and end this interest, leaving toAdd at 1 for the next ones.
                        toAdd.element -= 1
                        addedWithInterest.element += 1
                    }
                    else {
                        if (x == lastItem && lastInterest) {
                            withContext(Dispatchers.Main) { SearchPlacesAddPlacesStep7(this@searchPlacesFor).execute() }
                        }
                        continue
                    }

                    // Stop once enough places were added overall or for this interest.
                    if (toAdd.element == 0) {
                        withContext(Dispatchers.Main) { SearchPlacesAddPlacesStep6(this@searchPlacesFor).execute() }
                        break
                    }
                    else if (addedWithInterest.element >= toAddInterest.element || x == lastItem) {
                        if (lastInterest) {
                            withContext(Dispatchers.Main) { SearchPlacesAddPlacesStep7(this@searchPlacesFor).execute() }
                        }
                        break
                    }
                }
                else {
                    // For a non-matching result on the last item or with this interest's quota
                    // met, only the last interest finishes; otherwise the loop moves on, which
                    // ends it after the last item.
                    if (addedWithInterest.element >= toAddInterest.element || x == lastItem) {
                        if (lastInterest) {
                            withContext(Dispatchers.Main) { SearchPlacesAddPlacesStep9(this@searchPlacesFor).execute() }
                            break
                        }
                        else {
                            continue
                        }
                    }
                    else {
                        continue
                    }
                }
            }
            catch (e: JSONException) {
                // A result missing a required field, such as rating, runs this step and the loop
                // continues with the next result.
                withContext(Dispatchers.Main) { SearchPlacesNoPlacesStep11(this@searchPlacesFor).execute() }
            }
        }
    }
    else endSearchIfLast(i, interests)
}

// For the last interest, tells the sheet the search has ended: with the places found, or with none.
private suspend fun MeetingBottomSheet.endSearchIfLast(i: Int, interests: List<String>) {
    // Calls for earlier interests do nothing here, so the caller can move on to the next interest.
    if (i == interests.size - 1) {
        if (places.isEmpty()) {
            withContext(Dispatchers.Main) { SearchPlacesNoPlacesStep12(this@endSearchIfLast).execute() }
        }
        else {
            withContext(Dispatchers.Main) { SearchPlacesAddPlacesStep13(this@endSearchIfLast).execute() }
        }
    }
}
