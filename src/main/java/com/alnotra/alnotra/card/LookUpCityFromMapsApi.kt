/*
 * Reads a geocoding JSON response from the given URL and saves one city name to the current user's
 * document under "locality". The body is read line by line into one string, the first result is
 * taken, and its first five address components are checked in order. The first component typed
 * locality or administrative_area_level_3 supplies the name. Failures inside the try are logged as
 * analytics events instead of thrown, and the connection is closed in finally.
 */
package com.alnotra.alnotra.card

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUserId
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

suspend fun lookUpCityFromMapsApi(searchUrl: String) {
    val conn = FirebasePerfUrlConnection.instrument(URL(searchUrl).openConnection()) as HttpURLConnection
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(InputStreamReader(conn.inputStream))
        val buffer = StringBuffer()
        var ln: String?
        while (reader.readLine().also { ln = it } != null) {
            // Lines are trimmed and joined with no separator, which JSON parsing tolerates because
            // whitespace between tokens is not significant.
            buffer.append(ln?.trimIndent())
        }

        // A body without a "results" array throws here and is logged as failed_getting_city_cards.
        val api = JSONObject(buffer.toString()).getJSONArray("results")
        if (api.length() > 0) {
            try {
                val compGoogle = api.getJSONObject(0)
                var searchLoc = 0
                // Only indices 0 to 4 are checked; if fewer components exist and none matched,
                // get() throws JSONException, which is logged as cant_get_city_api.
                while (searchLoc < 5) {
                    // The quoted match needs a type exactly equal to locality, and it is tested
                    // before administrative_area_level_3 on the same component.
                    if (compGoogle.getJSONArray("address_components").get(searchLoc)
                            .toString().contains("\"locality\"")
                    ) {
                        val getCity =
                            compGoogle.getJSONArray("address_components").get(searchLoc)
                                .toString().replace("\"", "")
                        // With quotes removed, {long_name:Paris,short_name:Paris,types:[locality]}
                        // yields the text between the first colon and ",short", here Paris.
                        val city = getCity.substring(getCity.indexOf(":") + 1, getCity.indexOf(",short"))

                        if (city.isNotEmpty()) {
                            // The update is started but not awaited, so its outcome is not seen
                            // here.
                            DB.usersRef.document(currentUserId()!!).update(
                                mapOf(
                                    "locality" to city
                                )
                            )
                        }

                        // Found correct value
                        break
                    }

                    // A component of type administrative_area_level_3 is taken as the city as well
                    if (compGoogle.getJSONArray("address_components").get(searchLoc)
                            .toString().contains("administrative_area_level_3")
                    ) {
                        val getCity =
                            compGoogle.getJSONArray("address_components").get(searchLoc)
                                .toString().replace("\"", "")
                        val city = getCity.substring(getCity.indexOf(":") + 1, getCity.indexOf(",short"))

                        if (city.isNotEmpty()) {
                            DB.usersRef.document(currentUserId()!!).update(
                                mapOf(
                                    "locality" to city
                                )
                            )
                        }
                        // Found correct value
                        break
                    }

                    // Neither type matched this component, so the next one is tried.
                    searchLoc++
                }
            } catch (e: JSONException) {
                analytics("cant_get_city_api")
            }
        } else {
            analytics("cant_get_city_api")
        }
    } catch (e: Exception) {
        analytics("failed_getting_city_cards")
    } finally {
        // Runs on success and on failure; reader is still null if the input stream could not be
        // opened.
        conn.disconnect()
        reader?.close()
    }
}
