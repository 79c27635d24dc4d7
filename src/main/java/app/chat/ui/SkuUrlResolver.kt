/*
 * Passes a shop URL and a base SKU to AppConfig.buildSkuUrl and returns its result unchanged.
 */
package app.chat.ui

import app.bookmark2.AppConfig

class SkuUrlResolver : (String, String) -> String {
    override fun invoke(shopUrl: String, baseSku: String): String {
        return AppConfig.buildSkuUrl(shopUrl, baseSku)
    }
}
