/*
 * Builds user-agent strings: the app form is a device-type prefix followed by the installed
 * version name, and the WebView form appends that app form, after a slash, to the WebView's own
 * user agent.
 */
package com.valvilio.shopping.common.androtils

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.WebView

import com.valvilio.shopping.common.tracking.TrackingHelper

fun Context.getAppUserAgent(): String = buildAppUserAgent(this)

fun WebView.getWebViewUserAgent() = buildWebViewUserAgent(this)

fun buildAppUserAgent(context: Context?) =
    deviceTypePrefix(TrackingHelper.deviceType) + context.getAppVersionName()

// Device type "4" stands for a tablet
private fun deviceTypePrefix(deviceType: String?) =
    if ("4" == deviceType) {
        "GIM-AppAndroidTab/"
    } else {
        "GIM-AppAndroidSP/"
    }

/**
 * A null context, missing package info or NameNotFoundException all leave the version empty, so
 * the user agent is then just the prefix.
 */
private fun Context?.getAppVersionName(): String {
    var appVersion = ""

    try {
        appVersion = this?.packageManager?.getPackageInfo(this.packageName, 0)
            ?.versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return appVersion
}

private fun buildWebViewUserAgent(webView: WebView?) =
    "${webView?.settings?.userAgentString}/${buildAppUserAgent(webView?.context)}"
