/*
 * Loads an image from a content Uri as a bitmap that fits the given size limits and is turned
 * upright. Loading reads the stream twice, once for bounds and once to decode at a reduced
 * density. The result is then rotated using the orientation from the MediaStore row, or from EXIF
 * tags if that gives none. A separate extension encodes a bitmap as PNG bytes.
 */
package com.valvilio.shopping.chat.imagepreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import kotlin.math.min

internal object ImageHelper {

    /**
     * Returns null when decoding fails, in which case no orientation lookup happens.
     */
    fun loadResizedBitmap(uri: Uri, context: Context, resizeSettings: ResizeSettings): Bitmap? {
        return decodeScaledBitmap(uri, context, resizeSettings)?.applyOrientation(uri, context)
    }

    /**
     * Chooses the smaller of the two axis ratios so both limits hold, then caps it at 1 so images
     * are never enlarged; e.g. 4000x3000 into 1024x1024 gives min(0.256, 0.341) = 0.256.
     */
    private fun computeScale(options: BitmapFactory.Options, resizeSettings: ResizeSettings): Float {
        val width = options.outWidth
        val height = options.outHeight

        val scaleWidth = resizeSettings.maxWidth.toFloat() / width
        val scaleHeight = resizeSettings.maxHeight.toFloat() / height
        val scale = min(scaleWidth, scaleHeight)
        return min(scale, 1.0f)
    }

    /**
     * Maps only the three pure rotation tags to degrees; normal, flipped or missing tags, a null
     * stream, or an IOException all yield 0.
     */
    private fun readExifRotation(uri: Uri, context: Context): Int {
        return try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            val exifInterface: ExifInterface? = inputStream?.let { ExifInterface(it) }
            val orientation: Int? = exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }

    private fun decodeScaledBitmap(uri: Uri, context: Context, resizeSettings: ResizeSettings): Bitmap? {
        val options = BitmapFactory.Options()
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels, which
        // computeScale then reads.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri), null, options)

        val scale = computeScale(options, resizeSettings)

        options.inJustDecodeBounds = false
        // The decoder scales by inTargetDensity / inDensity, so scale 0.256 gives 2560/10000; a
        // fresh stream is opened because the first one was consumed.
        options.inDensity = 10000
        options.inTargetDensity = (options.inDensity * scale).toInt()
        return BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri), null, options)
    }

    /**
     * Reads the ORIENTATION column of the first row; no cursor, no row or any exception gives 0.
     */
    private fun readOrientationFromMediaStore(uri: Uri, context: Context): Int {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.ORIENTATION), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val mtx = Matrix()
        mtx.postRotate(degree.toFloat())
        // Filtering is on for smoother output; 90 or 270 degrees swaps the width and height of the
        // result.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
    }

    /**
     * MediaStore orientation wins; EXIF is only read when MediaStore reports 0, and a zero
     * rotation returns the same bitmap unchanged.
     */
    private fun Bitmap.applyOrientation(uri: Uri, context: Context): Bitmap {
        val fromMediaMetaData = readOrientationFromMediaStore(uri, context)
        val rotation = if (fromMediaMetaData != 0) fromMediaMetaData else {
            readExifRotation(uri, context)
        }
        if (rotation != 0) {
            return rotateBitmap(bitmap = this, degree = rotation)
        }
        return this
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect on the output.
     */
    internal fun Bitmap.toPngBytes(): ByteArray {
        val stream = ByteArrayOutputStream()
        this.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }
}
