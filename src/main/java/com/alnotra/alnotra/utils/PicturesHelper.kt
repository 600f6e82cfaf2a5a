/*
 * Reads a picture's EXIF orientation as degrees, rotates a bitmap by an angle, and decodes a
 * content Uri into a bitmap sized to a target. The three functions are independent; nothing here
 * chains them, so a caller that wants an upright, small image passes getRotationAngle's result to
 * rotateBitmap itself.
 */
package com.alnotra.alnotra.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream

/**
 * Returns 0 when the Uri cannot be opened, when reading throws IOException, or when the
 * orientation is anything but the three plain rotations, so mirrored orientations count as
 * unrotated.
 */
fun getRotationAngle(context: Context, uri: Uri): Int {
  var degrees = 0
  try {
    val inputStream = context.contentResolver.openInputStream(uri) ?: return degrees

    inputStream.use {
      val exif = ExifInterface(it)
      val orientation =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

      degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
      }
    }
  } catch (e: IOException) {
    // An unreadable image is treated as not rotated
  }
  return degrees
}

fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap {
  val matrix = Matrix()
  matrix.postRotate(angle.toFloat())
  // Builds a new bitmap with filtering on; a 90 or 270 turn swaps width and height.
  return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

fun decodeUri(c: Context, uri: Uri, requiredSize: Int): Bitmap? {
  var stream: InputStream? = null
  try {
    stream = c.contentResolver.openInputStream(
      uri
    )
    val o: BitmapFactory.Options = BitmapFactory.Options()
    o.inJustDecodeBounds = true
    BitmapFactory.decodeStream(stream, null, o)

    // The new size we want to scale to
    val REQUIRED_SIZE = requiredSize

    // Find the correct scale value. It should be the power of 2.
    var width_tmp = o.outWidth
    var height_tmp = o.outHeight
    var scale = 1
    // Halves until either half would fall below the target, so 4000x3000 with size 500 stops at
    // 1000x750 and scale 4.
    while (true) {
      if (width_tmp / 2 < REQUIRED_SIZE
        || height_tmp / 2 < REQUIRED_SIZE
      ) {
        break
      }
      width_tmp /= 2
      height_tmp /= 2
      scale *= 2
    }

    // Decode with inSampleSize
    val o2 = BitmapFactory.Options()
    o2.inSampleSize = scale
    // The bounds pass consumed the first stream, so the Uri is opened again for the real decode.
    stream?.close()
    stream = c.contentResolver.openInputStream(uri)

    var img = BitmapFactory.decodeStream(stream, null, o2)
    val ratio: Float
    if (img != null) {
      // Makes the longer side equal the target, so 1000x750 becomes 500x375; a smaller image gets
      // a ratio above 1 and is enlarged.
      ratio = REQUIRED_SIZE.toFloat() / Math.max(img.width, img.height)
    } else {
      ratio = 1f
    }
    val width = if (img != null) (img.width * ratio).toInt() else 0
    val height: Int = if (img != null) (img.height * ratio).toInt() else 0

    if (img != null) {
      img = Bitmap.createScaledBitmap(img!!, width, height, true)
    }
    return img
  } catch (e: Exception) {
    return null
  } finally {
    stream?.close()
  }
}
