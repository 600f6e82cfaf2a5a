// Stand-in for the CanHub cropper's options(uri) { ... } builder, over the served com.canhub.cropper classes.
package com.canhub.cropper

import android.graphics.Bitmap
import android.net.Uri

/**
 * Only four options can be set here, whereas CanHub's options builder offers many more.
 */
class CropImageOptionsBuilder internal constructor(private val options: CropImageOptions) {
    fun setGuidelines(guidelines: CropImageView.Guidelines) { options.guidelines = guidelines }
    fun setOutputCompressFormat(format: Bitmap.CompressFormat) { options.outputCompressFormat = format }
    fun setAllowFlipping(allowFlipping: Boolean) { options.allowFlipping = allowFlipping }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        options.aspectRatioX = aspectRatioX
        options.aspectRatioY = aspectRatioY
        options.fixAspectRatio = true
    }
}

@Suppress("DEPRECATION")
fun options(uri: Uri? = null, builder: CropImageOptionsBuilder.() -> Unit = {}): CropImageContractOptions =
    CropImageContractOptions(uri, CropImageOptions().also { CropImageOptionsBuilder(it).builder() })
