package com.pelvanix.jskrmtloc.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream

object BitmapUtils {

    /**
     * Upper bound in pixels for each side after power-of-two sampling.
     */
    private const val MAX_SIZE = 1024

    /**
     * Decodes the picked image scaled down by a power of two until both sides fit MAX_SIZE, then
     * turns it upright by its EXIF orientation. Gives null when the uri can't be read as an image.
     */
    fun handleSamplingAndRotationBitmap(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Reads only the size. If the stream can't be opened, the sizes stay non-positive, the
        // loop below stops at 1 and the next decode gives null.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Integer division: 4000x3000 goes 2000 (too big) then 1000, so sample is 4 and about
        // 1000x750 is decoded. A 2050 side needs 4, since 2050/2 = 1025.
        while (bounds.outWidth / sample > MAX_SIZE || bounds.outHeight / sample > MAX_SIZE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // A fresh stream each time, because the previous decode consumed its stream.
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null
        // If this stream can't be opened, orientation is null and the bitmap is returned
        // unrotated.
        val orientation = resolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // The last argument true filters the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The bitmap as JPEG, in Base64 without line breaks.
     */
    fun encodeImage(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // Quality 80 of 100. JPEG keeps no alpha.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        // NO_WRAP leaves no line breaks in the text.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
