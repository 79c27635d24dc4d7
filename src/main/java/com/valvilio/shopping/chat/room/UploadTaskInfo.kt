/*
 * Bundles a nullable Firebase Storage UploadTask together with a Uri and a Bitmap.
 */
package com.valvilio.shopping.chat.room

import android.graphics.Bitmap
import android.net.Uri
import com.google.firebase.storage.UploadTask

data class UploadTaskInfo(
    val task: UploadTask?,
    val uri: Uri,
    val bitmap: Bitmap
)
