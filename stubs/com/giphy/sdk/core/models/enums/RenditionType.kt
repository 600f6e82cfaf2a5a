// Stand-in for the Giphy SDK's RenditionType (com.giphy.sdk.core.models.enums).
package com.giphy.sdk.core.models.enums

enum class RenditionType { original }
