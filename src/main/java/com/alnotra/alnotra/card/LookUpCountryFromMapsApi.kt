/*
 * Finds the country for a location from a geocoding JSON response and writes it, with the
 * coordinates and a geohash, to the user's document and to the in-memory current user. The body is
 * read into one string, and the first result's address components are scanned until one whose
 * types mention country. That component's long_name is used, and the passed fragment is then told
 * whether the country is missing from its listOfCountries. Errors are logged through analytics,
 * and in finally a failed close is logged separately.
 */
package com.alnotra.alnotra.card

import android.location.Location
import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.alnotra.alnotra.utils.DB
import com.alnotra.alnotra.utils.analytics
import com.alnotra.alnotra.utils.currentUser
import com.alnotra.alnotra.utils.currentUserId
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

suspend fun lookUpCountryFromMapsApi(search: String, location: Location, frg: CardFrg) {

    var conn: HttpURLConnection? = null
    var reader: BufferedReader? = null
    try {
        // Opening happens inside the try, so a malformed URL is logged as
        // failed_getting_country_cards.
        conn = FirebasePerfUrlConnection.instrument(URL(search).openConnection()) as HttpURLConnection
        conn.connect()

        reader = BufferedReader(InputStreamReader(conn.inputStream))
        val buffer = StringBuffer()
        var ln: String?
        while (reader.readLine().also { ln = it } != null) {
            buffer.append(ln!!.trimIndent())
        }
        val api = JSONObject(buffer.toString()).getJSONArray("results")
        if (api.length() > 0) {
            val compGoogle = api.getJSONObject(0)
            var searchLoc = 0
            // Every component is scanned; if none is typed country, nothing is written and no
            // event is logged.
            while (searchLoc < compGoogle.getJSONArray("address_components").length()) {
                // The types array is serialized, e.g. ["country","political"], and tested with a
                // substring match.
                if (compGoogle.getJSONArray("address_components").getJSONObject(searchLoc).getJSONArray(
                        "types"
                    ).toString().contains("country")
                ) {
                    val getCountry = compGoogle.getJSONArray("address_components")
                        .getJSONObject(searchLoc).getString("long_name")

                    // An empty long_name skips all writes, but the loop still stops at the break.
                    if (getCountry.isNotEmpty()) {
                        val center = GeoLocation(location.latitude, location.longitude)
                        // An 11-character geohash is computed from the same coordinates that are
                        // stored.
                        val hash = GeoFireUtils.getGeoHashForLocation(center,11)
                        // Coordinates are stored as strings, and the update is not awaited.
                        DB.usersRef.document(currentUserId()!!).update(
                            mapOf(
                                "country" to getCountry,
                                "location_lat" to location.latitude.toString(),
                                "location_long" to location.longitude.toString(),
                                "geoHash" to hash
                            )
                        )
                        // The in-memory user changes right after the write starts, without waiting
                        // for it to succeed.
                        currentUser.country = getCountry
                        currentUser.location_lat = location.latitude.toString()
                        currentUser.location_long = location.longitude.toString()
                        // For example, country France with listOfCountries [Spain] sets
                        // userAllowedCountries to true.
                        frg.userAllowedCountries = !frg.listOfCountries.contains(currentUser.country)
                    }

                    // Found correct value
                    break
                }
                searchLoc++
            }
        } else {
            analytics("cant_get_country_api")
        }
    } catch (e: Exception) {
        analytics("failed_getting_country_cards")
    } finally {
        conn?.disconnect()
        // Close errors are caught here so they do not escape the finally block.
        reader?.let {
            try {
                it.close()
            } catch (e: Exception) {
                analytics("failed_close_connection_country_cards")
            }
        }
    }

}
