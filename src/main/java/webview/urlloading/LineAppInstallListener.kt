/*
 * Handles the dialog's positive button by opening the store listing in the market URI through the
 * client's launchIntent with ACTION_VIEW. If no installed app can open it, the
 * ActivityNotFoundException is swallowed and nothing else happens.
 */
package webview.urlloading

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.valvilio.shopping.webview.BaseWebViewClient

internal class LineAppInstallListener(private val client: BaseWebViewClient, private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val uri = Uri.parse("market://details?id=jp.naver.line.android")
        try {
            client.launchIntent(context, uri, Intent.ACTION_VIEW)
        } catch (e: ActivityNotFoundException) {
            // no store app available to open the listing
        }
    }
}
