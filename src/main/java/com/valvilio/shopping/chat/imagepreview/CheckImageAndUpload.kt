/*
 * Takes the image currently shown on the preview screen, checks it off the main thread, and then
 * either shows a non-cancelable error dialog or hands the image URI to an upload action and closes
 * the screen. If the check passes but the URI, user id or shop URL is missing, the screen closes
 * without uploading.
 */
package com.valvilio.shopping.chat.imagepreview

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.valvilio.shopping.chat.ChatRole
import chat.imageupload.DismissListener
import chat.imageupload.ImageUploadAction
import com.valvilio.shopping.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.util.ImageSafetyCheck

internal suspend fun ImagePreviewActivity.checkImageAndUpload(
    shopUrl: String?,
    chatRole: ChatRole,
    imageUri: Uri?,
    userId: String?,
    sender: View
) {
    // The bitmap comes from the zoom view's current drawable, not from imageUri, so binding must
    // already be set.
    val drawable = binding.zoomImage.drawable
    val bitmap = drawable.toBitmap()

    // The check runs inside `withContext` on `Dispatchers.IO`, and this function is suspend, so it pauses until the
    // result is ready.
    val isQrCode = withContext(Dispatchers.IO) {
        ImageSafetyCheck(bitmap).isQrCode()
    }

    if (isQrCode) {
        val dialog: AlertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.common_error_header))
            .setMessage(getString(R.string.warning_porn_description))
            .setPositiveButton(R.string.common_ok, DismissListener())
            .setCancelable(false)
            .create()
        dialog.show()

        // An AlertDialog's buttons exist only after show(), so the color is applied after it.
        val buttonOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView
        buttonOk.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    } else {
        if (imageUri == null || userId.isNullOrEmpty() || shopUrl.isNullOrEmpty()) {
            Log.d(
                "ImagePreviewActivity",
                "startSearchResult: empty value uri = $imageUri, userId = $userId, shopUrl = $shopUrl"
            )
            finish()
        } else {
            ImageUploadAction(this, chatRole, imageUri).invoke(userId, shopUrl)
            finish()
        }

        // The sender's listener is cleared only on this branch; after a positive check it stays
        // attached.
        sender.setOnClickListener(null)
    }
}
