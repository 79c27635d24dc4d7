/*
 * Groups an upload's image Uri and Bitmap with its task, which may be null.
 */
package app.chat.ui

import android.graphics.Bitmap
import android.net.Uri

internal data class UploadTaskInfo(
    val task: com.google.firebase.storage.B_2?,
    val uri: Uri,
    val bitmap: Bitmap
)
