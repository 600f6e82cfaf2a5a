// Stand-in for the Giphy UI SDK's Media.getAspectRatio() (com.giphy.sdk.ui.utils).
package com.giphy.sdk.ui.utils

import com.giphy.sdk.core.models.Media

fun Media.getAspectRatio(): Float = width.toFloat() / height
