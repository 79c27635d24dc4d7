/*
 * Reads the shopLabelIgnoreIds remote config string, logs it, and converts it with
 * RemoteConfigManager.parseStringList into a list of id strings.
 */
package app.remoteconfig

import android.util.Log

import chat.FirebaseManager

class ShopLabelIgnoreIdsLoader : () -> List<String> {
    override fun invoke(): List<String> {
        val labelIgnoreIdsString = FirebaseManager.getRemoteConfig().getString("shopLabelIgnoreIds")
        Log.d("RemoteConfigManager", "shopLabelIgnoreIds: $labelIgnoreIdsString")
        return RemoteConfigManager.parseStringList(labelIgnoreIdsString)
    }
}
