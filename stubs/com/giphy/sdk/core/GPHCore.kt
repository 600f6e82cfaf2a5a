// Stand-in for the Giphy SDK's GPHCore (com.giphy.sdk.core): looks GIFs up in gifs.json beside this file.
package com.giphy.sdk.core

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.network.response.MediaResponse
import com.google.gson.Gson

object GPHCore {
    internal val gifs: List<Media> by lazy {
        GPHCore::class.java.getResourceAsStream("gifs.json")!!.reader().use {
            Gson().fromJson(it, Array<Media>::class.java).toList()
        }
    }

    fun gifById(id: String, completionHandler: (result: MediaResponse?, e: Throwable?) -> Unit) {
        val media = gifs.firstOrNull { it.id == id }
        completionHandler(media?.let { MediaResponse(it) }, if (media == null) NoSuchElementException("No GIF $id") else null)
    }
}
