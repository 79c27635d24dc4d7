package com.valvilio.shopping.chat.imagepreview

import Ye.a0_2
import Ye.j
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import com.valvilio.shopping.chat.ChatRole
import chat.imageupload.DismissListener
import chat.imageupload.ImageUploadAction
import com.valvilio.shopping.R
import security.ImageSafetyCheck
import v1.a_2
import z1.b_2

internal suspend fun ImagePreviewActivity.checkImageAndUpload(
    shopUrl: String?,
    chatRole: ChatRole,
    imageUri: Uri?,
    userId: String?,
    sender: View
) {
    val drawable = binding.zoomImage.drawable
    val bitmap = b_2.a(drawable)

    // The check runs inside `j` on `a0_2.c`, and this function is suspend, so it pauses until the
    // result is ready.
    val isPornograph = j(a0_2.c) {
        ImageSafetyCheck.check(bitmap)
    }

    if (isPornograph) {
        // A non-cancelable dialog forces the user to acknowledge the warning; the activity stays
        // open and nothing is uploaded.
        val dialog: AlertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.common_error_header))
            .setMessage(getString(R.string.warning_porn_description))
            .setPositiveButton(R.string.common_ok, DismissListener())
            .setCancelable(false)
            .create()
        dialog.show()

        // The button exists only after show(), so its color must be set after that call.
        val buttonOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView
        buttonOk.setTextColor(a_2.getColor(this, R.color.colorPrimary))
    } else {
        // Upload needs all three values; if any is missing, the screen just closes after logging
        // them.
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

        // The listener is cleared only on the non-flagged path, so a flagged image leaves the
        // button active for another try.
        sender.setOnClickListener(null)
    }
}
