// Stand-in for the Giphy UI SDK's setup and settings (com.giphy.sdk.ui); no network service is used.
package com.giphy.sdk.ui

import android.content.Context
import com.giphy.sdk.ui.themes.GPHTheme

object Giphy {
    fun configure(context: Context, apiKey: String) {}
}

enum class GPHContentType { gif, sticker, text, recents }

class GPHSettings {
    var mediaTypeConfig: Array<GPHContentType> = arrayOf(GPHContentType.gif)
    var theme: GPHTheme = GPHTheme.Light
}
