/*
 * Turns the Intent returned from an image pick into a Uri and opens the image preview screen with
 * it. The "image_request" extra picks the source: "from_camera" maps to a content Uri for the
 * fixed temp file from getTempImageFile, exposed through the app's FileProvider authority, while
 * "from_album" uses the Intent's own data.
 */
package com.valvilio.shopping.common.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.FileProvider
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.imagepreview.ImagePreviewActivity
import java.io.File

@StabilityInferred(parameters = 1)
object ImagePicker {

    fun getImageUriFromResult(context: Context, imageReturnedIntent: Intent?): Uri? {
        val imageRequestFrom = imageReturnedIntent?.getStringExtra("image_request")
        // Any other or missing tag, or a null Intent, yields null, and startImagePreview then
        // starts nothing.
        return when (imageRequestFrom) {
            "from_camera" -> FileProvider.getUriForFile(
                context,
                "com.valvilio.shopping.provider", getTempImageFile(context)
            )
            "from_album" -> imageReturnedIntent?.data
            else -> null
        }
    }

    fun getTempImageFile(context: Context): File {
        val file = File(context.externalCacheDir, "tempImage")
        // mkdirs creates the cache directory when it is absent; its result is ignored.
        file.parentFile!!.mkdirs()
        return file
    }

    fun Activity.startImagePreview(
        data: Intent?,
        chatRole: ChatRole?,
        userId: String?,
        shopUrl: String?
    ) {
        val uri = getImageUriFromResult(this, data)
        if (uri != null) {
            val intent = Intent(this, ImagePreviewActivity::class.java).apply {
                putExtra("chat_role", chatRole)
                putExtra("user_id", userId)
                putExtra("shop_url", shopUrl)
                putExtra("image_uri", uri)
                // Passes the original source tag on unchanged.
                putExtra("image_request", data?.getStringExtra("image_request"))
            }
            // Request code 20000 identifies this launch when its result returns to
            // onActivityResult.
            startActivityForResult(intent, 20000)
        }
    }
}
