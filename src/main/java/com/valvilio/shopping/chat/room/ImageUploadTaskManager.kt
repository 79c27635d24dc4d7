/*
 * Uploads resized chat images to Firebase Storage and lets a screen reattach to uploads still
 * running. uploadImage resizes the picked image, encodes it as PNG and uploads it under a folder
 * for each user and shop. It records the task with its source URI and bitmap in an in-memory map
 * keyed by path. watchUploads asks Storage for that folder's running uploads and chains a step
 * that fetches each file's download URL and passes the path and URL to the listener. It returns
 * the recorded info for tasks it finds in the map, and entries stay there until removeTaskInfo is
 * called.
 */
package com.valvilio.shopping.chat.room

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.valvilio.shopping.chat.ChatRole
import chat.FirebaseManager
import com.valvilio.shopping.chat.imagepreview.ImageHelper
import com.valvilio.shopping.chat.imagepreview.ResizeSettings
import com.valvilio.shopping.chat.utils.ImageUploadLimitUtil
import com.valvilio.shopping.common.CollectionExt
import timber.log.Timber

object ImageUploadTaskManager {

    private const val UPLOAD_FOLDER_ROOT = "/images/chat/"
    private const val FILE_NAME_SUFFIX = ".png"
    private const val MAX_UPLOAD_BITMAP_SIZE = 800

    /**
     * Lives for the whole process; neither an upload nor its completion removes entries.
     */
    private val uploadTasks = mutableMapOf<String, UploadTaskInfo>()

    interface OnCompleteListener<T> {
        fun onComplete(result: T)
    }

    fun watchUploads(
        chatRole: ChatRole,
        userId: String,
        shopUrl: String,
        listener: OnCompleteListener<Pair<String, Uri>>
    ): List<UploadTaskInfo> {

        // This local list shadows the uploadTasks map field and holds only uploads still in
        // progress.
        val uploadTasks = getActiveUploads(chatRole, userId, shopUrl)
        val taskInfoList = mutableListOf<UploadTaskInfo>()

        for (uploadTask in uploadTasks) {
            // The continuation runs once the upload ends, whether it succeeded or not; the task it
            // returns is not kept.
            uploadTask
                    .continueWith { snapTask ->
                        fetchDownloadUrl(snapTask, listener)
                    }
            val taskSnapshot = uploadTask.snapshot
            val path = taskSnapshot.storage.path
            // Uploads with no map entry still get the listener callback but are left out of the
            // returned list.
            val taskInfo = getTaskInfo(path)
            taskInfo?.let {
                taskInfoList.add(taskInfo)
            }
        }
        return taskInfoList
    }

    @VisibleForTesting
    internal fun getActiveUploads(
        chatRole: ChatRole,
        userId: String,
        shopUrl: String
    ): List<UploadTask> {
        return FirebaseManager.getStorageForRole(chatRole)
                .reference
                .child("$UPLOAD_FOLDER_ROOT$userId/$shopUrl/")
                .activeUploadTasks
                .filter { it.isInProgress }
                .filterNotNull()
    }

    fun uploadImage(
        context: Context,
        chatRole: ChatRole,
        uri: Uri,
        userId: String,
        shopUrl: String
    ) {
        // Use ImageHelper to resize and get file bytes
        val resizedBitmap = ImageHelper.loadResizedBitmap(
                uri, context, ResizeSettings(
                maxWidth = MAX_UPLOAD_BITMAP_SIZE,
                maxHeight = MAX_UPLOAD_BITMAP_SIZE
        )
        )
        // Null when resizing yields no bitmap, and then safeLet skips the upload.
        val fileBytes = resizedBitmap?.let { with(ImageHelper) { it.toPngBytes() } }

        // Counted before the null check, so it runs even when no upload starts.
        ImageUploadLimitUtil.recordUpload()
        CollectionExt.safeLet(resizedBitmap, fileBytes) { bitmap, bytes ->
            val timestamp = System.currentTimeMillis()
            val filename = "$timestamp$FILE_NAME_SUFFIX"
            Timber.d("uploadImage() called $uri")
            // For userId u1, shopUrl shop and timestamp 12345 this gives
            // /images/chat/u1/shop/12345.png; a second upload in the same millisecond replaces the
            // first one's map entry.
            val path = "$UPLOAD_FOLDER_ROOT$userId/$shopUrl/$filename"
            val storageRef = FirebaseManager
                    .getStorageForRole(chatRole)
                    .reference
                    .child(path)

            val uploadTaskItem: UploadTask = storageRef
                    .putBytes(bytes)

            val taskInfo = UploadTaskInfo(uploadTaskItem, uri, bitmap)

            uploadTasks[path] = taskInfo
        }

    }

    fun getTaskInfo(path: String): UploadTaskInfo? = uploadTasks[path]

    fun removeTaskInfo(path: String): UploadTaskInfo? = uploadTasks.remove(path)

    @VisibleForTesting
    internal fun fetchDownloadUrl(
        task: Task<UploadTask.TaskSnapshot>,
        listener: OnCompleteListener<Pair<String, Uri>>
    ) {
        // A failure at either stage is only logged, and the listener is not called.
        if (task.isSuccessful) {
            task.result?.storage?.let { storage ->
                storage.downloadUrl?.addOnCompleteListener { urlTask ->
                    notifyDownloadUrl(urlTask, listener, storage)
                }
            }
        } else {
            Timber.w(task.exception)
        }
    }

    @VisibleForTesting
    internal fun notifyDownloadUrl(
        task: Task<Uri>,
        listener: OnCompleteListener<Pair<String, Uri>>,
        storage: StorageReference
    ) {
        if (task.isSuccessful) {
            task.result?.let {
                listener.onComplete(Pair(storage.path, it))
            }
        } else {
            Timber.w(task.exception)
        }
    }

}
