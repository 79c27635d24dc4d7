/*
 * Opens the mall's new-member page in the in-app web view, passing the URL from the current mall
 * config as the "URL" extra, and does nothing when that URL is null or empty.
 */
package com.valvilio.shopping.memberservice.register

import android.app.Activity
import android.content.Intent

import com.valvilio.shopping.common.mall.MallConfigManager
import com.valvilio.shopping.webview.WebViewActivity

object RegisterUtil {

    fun openNewMemberPage(activity: Activity) {
        val newMemberUrl = MallConfigManager.getMallConfig().newMemberUrl
        if (newMemberUrl != null && newMemberUrl.isNotEmpty()) {
            val intent = Intent(activity, WebViewActivity::class.java).apply {
                putExtra("URL", newMemberUrl)
            }
            activity.startActivity(intent)
        }
    }
}
