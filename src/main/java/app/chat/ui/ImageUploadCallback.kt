/*
 * Uploads an image's bytes to the role's chat storage under a path built from the chat id, the
 * shop id and the current time in milliseconds. The upload is started on the upload executor when
 * the task allows it. The task, the source URI and the bitmap are then stored in ResultCache,
 * keyed by that storage path.
 */
package app.chat.ui

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import chatcore.ChatFirebase
import com.valvilio.shopping.chat.ChatRole
import com.google.firebase.storage.UploadTask
import executors.StorageExecutors

class ImageUploadCallback(
    private val uri: Uri,
    private val chatId: String,
    private val shopId: String,
    private val chatRole: ChatRole
) : (Bitmap, ByteArray) -> Unit {
    override fun invoke(bitmap: Bitmap, readBytes: ByteArray) {
        val destinationPath = System.currentTimeMillis().toString() + ".png"
        val uri = this.uri
        val chatId = this.chatId
        val shopId = this.shopId
        val role = chatRole
        Log.d("ImageUploadTaskManager", "uploadImage() called $uri")
        // With chat c1, shop s1 and a time of 1000 ms, the key is /images/chat/c1/s1/1000.png.
        val key = "/images/chat/$chatId/$shopId/$destinationPath"
        val storage = ChatFirebase.storageFor(role).reference.child(key)
        com.google.android.gms.common.internal.p_2.a("bytes cannot be null", readBytes != null)

        val task = UploadTask(storage, readBytes)
        // Hand the task to the upload executor once it could be queued
        if (task.h(2)) {
            StorageExecutors.uploadExecutor.execute(com.google.firebase.storage.s_2(task))
        }
        // The cache entry is written whether or not the task was handed to the executor.
        ResultCache.cache[key] = UploadTaskInfo(
            task,
            uri,
            bitmap
        )
    }
}
