/*
 * Fetches a place-details JSON response from detailsCall and reads the result object's city,
 * website and international phone number. It stores them, along with the caller's name, link,
 * country and interest, in a DB.placesRef document keyed by placeId. The three Ref holders receive
 * the parsed values, so the caller can read them after the call. The request and the read are
 * synchronous, so the calling thread blocks until the response arrives.
 */
package com.alnotra.alnotra.meeting

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.alnotra.alnotra.utils.DB

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal fun fetchPlaceDetails(
        detailsCall: String,
        placeWebsite: Ref.ObjectRef<String>,
        placePhone: Ref.ObjectRef<String>,
        placeId: String,
        placeName: String,
        placeLink: String,
        placesCountry: String,
        placeLocality: Ref.ObjectRef<String>,
        placeInterest: String,
) {
    // Each response line is trimmed and appended with no separator, so the buffer holds the whole
    // body on one line.
    val buffer = StringBuffer()
    var urlConnection: HttpURLConnection? = null
    var reader: BufferedReader? = null
    try {
        val url = URL(detailsCall)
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
        // An ordinary exception is swallowed here, and parsing continues with whatever text
        // reached the buffer.
        urlConnection?.disconnect()
    } catch (e: Throwable) {
        urlConnection?.disconnect()
        throw e
    } finally {
        try {
            // If the connection failed before the reader was created, the NullPointerException
            // raised here is caught and ignored.
            reader!!.close()
        } catch (e: Exception) {
        }
    }
    val obj = JSONObject(buffer.toString())
    val result = obj.optJSONObject("result")
    val addressComponents = result?.optJSONArray("address_components")
    if (addressComponents != null) {
        for (i in 0 until addressComponents.length()) {
            val component = addressComponents.getJSONObject(i)
            val componentTypes = component.optJSONArray("types")
            // A component with no types array gets a count of zero and so can never match
            // locality.
            val typesCount = componentTypes?.length() ?: 0
            val parsedTypes = ArrayList<Any>(typesCount)
            for (index in 0 until typesCount) {
                parsedTypes.add(componentTypes?.getString(index) ?: 0)
            }
            // A component must carry both locality and political; if several match, the last one
            // read sets the city.
            if (parsedTypes.containsAll(listOf("locality", "political"))) {
                placeLocality.element = component.optString("long_name")
            }
        }
    }
    // optString returns an empty string when a key is absent, and a missing result object also
    // gives an empty string.
    placeWebsite.element = result?.optString("website") ?: ""
    placePhone.element = result?.optString("international_phone_number") ?: ""
    // The document is written with contacted set to false each time this runs for the same
    // placeId.
    DB.placesRef.document(placeId).set(mapOf(
            "name" to placeName,
            "link" to placeLink,
            "country" to placesCountry,
            "website" to placeWebsite.element,
            "phone" to placePhone.element,
            "city" to placeLocality.element,
            "interest" to placeInterest,
            "contacted" to false
    ))
}
