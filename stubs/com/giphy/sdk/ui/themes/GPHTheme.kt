// Stand-in for the Giphy UI SDK's GPHTheme (com.giphy.sdk.ui.themes).
package com.giphy.sdk.ui.themes

enum class GPHTheme { Light }
