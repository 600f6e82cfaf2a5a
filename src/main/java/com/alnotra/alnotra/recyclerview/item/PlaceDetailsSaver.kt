/*
 * Downloads a JSON response from the search URL and pulls out the locality, website and
 * international phone number found under its "result" object. It then writes them, with the
 * constructor's other place fields, as one record keyed by placeReference. The three Ref.ObjectRef
 * parameters are shared holders: execute writes into their element fields, so the caller sees the
 * new values after the call. The request runs synchronously, blocking until the whole body is
 * read. If the download fails, nothing is parsed, no holder changes and nothing is stored.
 */
package com.alnotra.alnotra.recyclerview.item

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.alnotra.alnotra.utils.DB

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal class PlaceDetailsSaver(
    private val search: String,
    private val placeWebsite: Ref.ObjectRef<String>,
    private val placePhone: Ref.ObjectRef<String>,
    private val placeReference: String,
    private val placeName: String,
    private val placeLink: String,
    private val placeCountry: String,
    private val placeLocality: Ref.ObjectRef<String>,
    private val placeInterest: String,
) {

    fun execute() {
        val stringBuffer = StringBuffer()

        var line: String?
        var connection: HttpURLConnection? = null
        var reader: BufferedReader? = null

        try {
            val url = URL(search)
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.connect()
            val inputStream: InputStream = connection.inputStream
            reader = BufferedReader(InputStreamReader(inputStream))

            while (true) {
                line = reader.readLine()
                if (line == null) {
                    break
                }
                // trimIndent strips each line's leading indentation, and lines are joined with no
                // separator, so the body becomes one string.
                stringBuffer.append("""$line""".trimIndent())
            }

        } catch (e: Exception) {
            // Any connection or read failure ends the call here; the finally block still
            // disconnects and closes the reader.
            return
        } finally {
            connection?.disconnect()

            try {
                reader?.close()

            } catch (ignored: Exception) {
            }
        }

        // A missing "result" key leaves jsonObject null, which then carries through every later
        // step as null or an empty string.
        val jsonObject = JSONObject(stringBuffer.toString()).optJSONObject("result")
        val array = jsonObject?.optJSONArray("address_components")

        array?.let {
            for (i in 0 until it.length()) {
                val objectUnknown = it.getJSONObject(i)
                val types: List<String> = objectUnknown.optJSONArray("types")
                    ?.let { types ->
                        0.until(types.length()).map { index ->
                            types.getString(index)
                        }
                    } ?: emptyList()

                // Both types must be present. If several components match, the last one wins; if
                // none match, placeLocality keeps whatever the caller put there.
                if (types.containsAll(listOf("locality", "political"))) {
                    placeLocality.element = objectUnknown.optString("long_name")
                }
            }
        }

        // optString gives "" for an absent key, and a null jsonObject also gives "", so both
        // holders always end up non-null.
        placeWebsite.element = jsonObject?.optString("website") ?: ""
        placePhone.element = jsonObject?.optString("international_phone_number") ?: ""

        // The stored city is whatever placeLocality holds now, which may be the caller's original
        // value. "contacted" always starts as false.
        DB.placesRef.document(placeReference).set(
            mapOf(
                "name" to placeName,
                "link" to placeLink,
                "country" to placeCountry,
                "website" to placeWebsite.element,
                "phone" to placePhone.element,
                "city" to placeLocality.element,
                "interest" to placeInterest,
                "contacted" to false,
            )
        )
    }
}
