// Stand-in for the Giphy SDK's Media (com.giphy.sdk.core.models): one GIF of the stand-in's gifs.json.
package com.giphy.sdk.core.models

class Media(val id: String, val title: String, val width: Int, val height: Int, val color: String)
