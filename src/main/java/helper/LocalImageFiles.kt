package helper

import android.content.Context
import java.io.File

/**
 * Finds the local image files a rich push may name instead of a URL.
 */
object LocalImageFiles {

    /**
     * The path of the file of that name in the app's files folder, or null when there is none.
     */
    @JvmStatic
    fun getLocalImageFile(context: Context, name: String): String? =
        File(context.filesDir, name).takeIf { it.isFile }?.absolutePath
}
