/*
 * Reads the promotionShops remote config string, logs it, and has
 * RemoteConfigManager.parseStringList split it into a list of shop strings.
 */
package app.remoteconfig

import android.util.Log

import chat.FirebaseManager

class PromotionShopsLoader : () -> List<String> {
    override fun invoke(): List<String> {
        val promotionShopsString = FirebaseManager.getRemoteConfig().getString("promotionShops")
        Log.d("RemoteConfigManager", "promotionShops: $promotionShopsString")
        return RemoteConfigManager.parseStringList(promotionShopsString)
    }
}
