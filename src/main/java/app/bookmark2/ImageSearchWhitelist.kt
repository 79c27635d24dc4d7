/*
 * Checks a category id against a whitelist and blocks the calling thread with runBlocking until
 * the list loads. A null id skips loading, and a null list yields false.
 */
package app.bookmark2

import com.valvilio.shopping.common.teamsite.ImageSearchWhitelistItem
import imagesearch.whitelist.ShopInfoSource

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

object ImageSearchWhitelist {
    @JvmStatic
    fun isImageSearchWhitelisted(categoryId: String?): Boolean =
        categoryId != null &&
            runBlocking<List<ImageSearchWhitelistItem>?>(EmptyCoroutineContext) {
                ShopInfoSource.loadWhitelist()
            }?.any { it.categoryId == categoryId } == true
}
