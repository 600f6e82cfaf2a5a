/*
 * Gson type token that describes JSON parsed into a list of lists of arbitrary values.
 */
package com.alnotra.alnotra.meeting

import com.google.gson.reflect.TypeToken

class PlacesNearbyType : TypeToken<List<List<Any>>>()
