// Stand-in for the Google web APIs the app calls over HTTP (Geocoding, Places Nearby Search and Place Details, legacy
// FCM send): a local HTTP server on the loopback address answering from towns.json and places.json beside this file.
// start() sets the system property alnotra.googleapis, which utils/Values.kt reads, to the server's base address.
package com.google.apis.standin

import com.firebase.geofire.GeoFireUtils
import com.firebase.geofire.GeoLocation
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** One push notification sent through fcm/send to one device token. */
class FcmSend(val token: String, val title: String?, val body: String?, val payload: String)

object GoogleApisServer {
    const val PROPERTY = "alnotra.googleapis"

    private class Town(val name: String, val county: String, val region: String, val country: String,
                       val countryCode: String, val postalCode: String, val lat: Double, val lng: Double)

    private class Place(val id: String, val name: String, val lat: Double, val lng: Double, val types: List<String>,
                        val keywords: List<String>, val rating: Double, val ratings: Int, val status: String?,
                        val vicinity: String, val phone: String?, val website: String?)

    private val gson = Gson()
    private val towns by lazy { load("towns.json", Array<Town>::class.java).toList() }
    private val places by lazy { load("places.json", Array<Place>::class.java).toList() }
    private val sends = ConcurrentHashMap<String, MutableList<FcmSend>>()
    private var server: HttpServer? = null
    private var port = 0

    /** Base address such as http://127.0.0.1:PORT while running, else null. */
    val baseUrl: String?
        @Synchronized get() = server?.let {
            "http://${it.address.address.hostAddress.let { h -> if (':' in h) "[$h]" else h }}:${it.address.port}"
        }

    /** Starts the server (a free port the first time, the same port after a stop) unless running; returns baseUrl. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/maps/api/geocode/json") { respond(it, geocode(query(it))) }
                createContext("/maps/api/place/nearbysearch/json") { respond(it, nearbySearch(query(it))) }
                createContext("/maps/api/place/details/json") { respond(it, details(query(it))) }
                createContext("/fcm/send") { respond(it, fcmSend(it.requestBody.reader().readText())) }
                executor = Executors.newCachedThreadPool { r -> Thread(r, "googleapis-standin").apply { isDaemon = true } }
                start()
            }
            port = server!!.address.port
        }
        System.setProperty(PROPERTY, baseUrl!!)
        return baseUrl!!
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Notifications sent to one token, oldest first. */
    fun fcmSends(token: String): List<FcmSend> = sends[token]?.toList() ?: emptyList()

    fun clearFcmSends() = sends.clear()

    private fun <T> load(name: String, type: Class<T>): T =
        GoogleApisServer::class.java.getResourceAsStream(name)!!.reader().use { gson.fromJson(it, type) }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun respond(exchange: HttpExchange, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun latLng(text: String?) =
        text?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }?.let { GeoLocation(it[0], it[1]) }

    private fun metres(a: GeoLocation, lat: Double, lng: Double) = GeoFireUtils.getDistanceBetween(a, GeoLocation(lat, lng))

    private fun nearestTown(at: GeoLocation) = towns.minBy { metres(at, it.lat, it.lng) }

    private fun component(longName: String, shortName: String, vararg types: String) =
        mapOf("long_name" to longName, "short_name" to shortName, "types" to types.toList())

    private fun addressComponents(town: Town) = listOf(
        component(town.name, town.name, "locality", "political"),
        component(town.county, town.county, "administrative_area_level_2", "political"),
        component(town.region, town.region, "administrative_area_level_1", "political"),
        component(town.country, town.countryCode, "country", "political"),
        component(town.postalCode, town.postalCode, "postal_code")
    )

    private fun location(lat: Double, lng: Double) = mapOf("location" to mapOf("lat" to lat, "lng" to lng))

    /** Reverse geocoding of "lat,lng" given as latlng or address: the nearest town of towns.json. */
    private fun geocode(q: Map<String, String>): Any {
        val at = latLng(q["latlng"] ?: q["address"]) ?: return mapOf("results" to emptyList<Any>(), "status" to "ZERO_RESULTS")
        val town = nearestTown(at)
        return mapOf("results" to listOf(mapOf(
            "address_components" to addressComponents(town),
            "formatted_address" to "${town.postalCode} ${town.name}, ${town.country}",
            "geometry" to location(town.lat, town.lng),
            "place_id" to "town-${town.name.lowercase()}",
            "types" to listOf("locality", "political")
        )), "status" to "OK")
    }

    /** Places within radius of location, of the given type and matching every word of keyword; nearest first. */
    private fun nearbySearch(q: Map<String, String>): Any {
        val at = latLng(q["location"]) ?: return mapOf("results" to emptyList<Any>(), "status" to "INVALID_REQUEST")
        val radius = q["radius"]?.toDoubleOrNull() ?: 50000.0
        val type = q["type"].orEmpty()
        val words = q["keyword"].orEmpty().lowercase().split(' ').filter { it.isNotEmpty() }
        val found = places.filter { p ->
            metres(at, p.lat, p.lng) <= radius && (type.isEmpty() || type in p.types) &&
                words.all { w -> w in p.name.lowercase() || p.keywords.any { w in it } || p.types.any { w in it } }
        }.sortedBy { metres(at, it.lat, it.lng) }.take(20)
        return mapOf("results" to found.map(::place), "status" to if (found.isEmpty()) "ZERO_RESULTS" else "OK")
    }

    /** Details of one place by place_id or reference. */
    private fun details(q: Map<String, String>): Any {
        val id = q["place_id"] ?: q["reference"]
        val p = places.firstOrNull { it.id == id } ?: return mapOf("status" to "NOT_FOUND")
        return mapOf("result" to place(p), "status" to "OK")
    }

    /** One place as nearby search and details give it; the address components are those of its nearest town. */
    private fun place(p: Place): Map<String, Any> = linkedMapOf<String, Any>(
        "address_components" to addressComponents(nearestTown(GeoLocation(p.lat, p.lng))),
        "business_status" to (p.status ?: "OPERATIONAL"),
        "formatted_address" to p.vicinity,
        "geometry" to location(p.lat, p.lng),
        "name" to p.name,
        "place_id" to p.id,
        "rating" to p.rating,
        "reference" to p.id,
        "types" to p.types,
        "user_ratings_total" to p.ratings,
        "vicinity" to p.vicinity
    ).apply {
        p.phone?.let { put("international_phone_number", it) }
        p.website?.let { put("website", it) }
    }

    /** Legacy FCM send: records the message for "to" and each of "registration_ids". */
    private fun fcmSend(body: String): Any {
        val json = JsonParser.parseString(body).asJsonObject
        val tokens = listOfNotNull(json.get("to")?.asString) + (json.getAsJsonArray("registration_ids")?.map { it.asString } ?: emptyList())
        val notification = json.getAsJsonObject("notification") ?: json.getAsJsonObject("data") ?: JsonObject()
        tokens.forEach { token ->
            sends.computeIfAbsent(token) { CopyOnWriteArrayList() }.add(
                FcmSend(token, notification.get("title")?.asString, notification.get("body")?.asString, body)
            )
        }
        return mapOf(
            "multicast_id" to System.nanoTime(), "success" to tokens.size, "failure" to 0, "canonical_ids" to 0,
            "results" to tokens.map { mapOf("message_id" to "0:${System.nanoTime()}") }
        )
    }
}
