// Stand-in for the Giphy SDK's MediaResponse (com.giphy.sdk.core.network.response).
package com.giphy.sdk.core.network.response

import com.giphy.sdk.core.models.Media

class MediaResponse(val data: Media?)
