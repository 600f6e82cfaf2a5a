package com.google.android.libraries.places.ktx.api.net

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.SearchByTextRequest

/**
 * @param textQuery The [String] the service will use to match places against.
 * @param placeFields The list of [Place.Field]s requested for each returned [Place] instance.
 */
inline fun searchByTextRequest(
    textQuery: String,
    placeFields: List<Place.Field?>,
    actions: SearchByTextRequest.Builder.() -> Unit = {},
): SearchByTextRequest {
    // The actions block runs on the builder before build(), so anything it sets is part of the
    // returned request; the default empty block leaves only query and fields.
    return SearchByTextRequest.builder(textQuery, placeFields).apply(actions).build()
}

/**
 * @param priceLevels Filters to return only places that match the given price levels.
 */
fun SearchByTextRequest.Builder.setPriceLevels(priceLevels: Collection<PriceLevel>) =
    setPriceLevels(priceLevels.map { it.value })

/**
 * @param priceLevels Filters to return only places that match the given price levels.
 */
fun SearchByTextRequest.Builder.setPriceLevels(vararg priceLevels: PriceLevel) =
    setPriceLevels(priceLevels.map { it.value })
