// Stand-in for GeoFire for Android common (com.firebase.geofire): geohashes, geohash query bounds and distances.
package com.firebase.geofire

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Any latitude and longitude are accepted here, whereas GeoFire's GeoLocation throws
 * IllegalArgumentException for coordinates out of range.
 */
class GeoLocation(@JvmField val latitude: Double, @JvmField val longitude: Double)

/** Geohashes h with startHash <= h <= endHash lie in one cell. */
data class GeoQueryBounds(@JvmField val startHash: String, @JvmField val endHash: String)

object GeoFireUtils {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    private const val EARTH_RADIUS_M = 6371008.8
    private const val MAX_BITS = 55

    /**
     * Precision is not checked in this stub: 0 or less gives an empty string, whereas GeoFire
     * rejects precisions outside 1 to 22.
     */
    @JvmStatic
    @JvmOverloads
    fun getGeoHashForLocation(location: GeoLocation, precision: Int = 10): String {
        val lat = doubleArrayOf(-90.0, 90.0)
        val lng = doubleArrayOf(-180.0, 180.0)
        val hash = StringBuilder()
        var bit = 0
        var ch = 0
        while (hash.length < precision) {
            val range = if (bit % 2 == 0) lng else lat
            val value = if (bit % 2 == 0) location.longitude else location.latitude
            val mid = (range[0] + range[1]) / 2
            ch = ch * 2 + if (value >= mid) 1 else 0
            if (value >= mid) range[0] = mid else range[1] = mid
            if (++bit % 5 == 0) { hash.append(BASE32[ch]); ch = 0 }
        }
        return hash.toString()
    }

    /** Metres between two locations on a spherical Earth. */
    @JvmStatic
    fun getDistanceBetween(a: GeoLocation, b: GeoLocation): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS_M * asin(sqrt(h.coerceAtMost(1.0)))
    }

    /**
     * Ranges covering the circle: the finest cells at least as large as the circle's bounding box,
     * so the box's four corners fall in every cell it touches.
     */
    @JvmStatic
    fun getGeoHashQueryBounds(location: GeoLocation, radius: Double): List<GeoQueryBounds> {
        val latDelta = Math.toDegrees(radius / EARTH_RADIUS_M)
        val cosLat = cos(Math.toRadians(location.latitude))
        val lngDelta = if (cosLat < 1e-9) 360.0 else latDelta / cosLat
        var bits = 0
        while (bits < MAX_BITS && 360.0 / (1L shl ((bits + 2) / 2)) >= 2 * lngDelta &&
            180.0 / (1L shl ((bits + 1) / 2)) >= 2 * latDelta) bits++
        val lats = listOf(location.latitude - latDelta, location.latitude + latDelta).map { it.coerceIn(-90.0, 90.0) }
        val lngs = listOf(location.longitude - lngDelta, location.longitude + lngDelta)
            .map { ((it + 180) % 360 + 360) % 360 - 180 }
        return lats.flatMap { lat ->
            lngs.map { lng -> boundsOf(getGeoHashForLocation(GeoLocation(lat, lng), (bits + 4) / 5), bits) }
        }.distinct()
    }

    private fun boundsOf(hash: String, bits: Int): GeoQueryBounds {
        val prefix = hash.substring(0, bits / 5)
        val rest = bits % 5
        if (rest == 0) return GeoQueryBounds(prefix, "$prefix~")
        val c = BASE32.indexOf(hash[bits / 5])
        val mask = (1 shl (5 - rest)) - 1
        return GeoQueryBounds(prefix + BASE32[c and mask.inv()], prefix + BASE32[c or mask] + "~")
    }
}
