/*
 * Turns the shared, externally set apiOptionName into an ApiOption enum constant.
 */
package api.option

import android.util.Log

object ApiOptionResolver {

    var apiOptionName: String? = null

    @JvmStatic
    fun getApiOption(): ApiOption {
        // An unset name throws, while a name matching no constant is logged and mapped to PRO; for
        // example "XYZ" yields PRO.
        val name = apiOptionName
            ?: throw IllegalArgumentException(
                ApiOptionResolver::class.java.simpleName + " is not initialized"
            )
        return try {
            ApiOption.valueOf(name)
        } catch (e: Exception) {
            val tag = javaClass.simpleName
            Log.e(tag, "Invalid APIOption: $apiOptionName, fallback to PRO", e)
            ApiOption.PRO
        }
    }
}
