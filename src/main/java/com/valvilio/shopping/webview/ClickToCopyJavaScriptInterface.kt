/*
 * Copies a value from page JavaScript to the clipboard. The JSON string is parsed into
 * ClickToCopyData, its value becomes a plain-text clip, and a toast confirms the copied text. All
 * of this runs only while the activity is still available.
 */
package com.valvilio.shopping.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker
import com.valvilio.shopping.util.ext.WeakReferenceExt

/**
 * Web javascript bridge interface that copies the value sent by a web page to the clipboard.
 */
@StabilityInferred(parameters = 0)
class ClickToCopyJavaScriptInterface(activity: FragmentActivity) {
    companion object {
        val TAG: String = ClickToCopyJavaScriptInterface::class.java.simpleName
    }

    var context: FragmentActivity? by WeakReferenceExt { activity }

    @JavascriptInterface
    fun clickToCopy(clickToCopyStr: String?) {
        if (clickToCopyStr.isNullOrEmpty()) {
            return
        }
        try {
            // With no activity, nothing is parsed or copied.
            context?.let { context ->
                val data = Gson().fromJson(clickToCopyStr, ClickToCopyData::class.java)
                val value = data.value
                // An empty value is raised as an exception so that it reaches the same catch and
                // is tracked as a non-fatal error.
                if (value.isNullOrEmpty()) {
                    throw IllegalArgumentException("Click to copy value is null or empty")
                }
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("ClickToCopyJavaScriptInterface", value)
                clipboard.setPrimaryClip(clip)
                // The string resource serves as a format string, with the copied value as its
                // argument.
                Toast.makeText(context, String.format(context.getString(R.string.common_toast_copied), value), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Every exception, whether a JSON error or the empty value case, is logged through
            // NonFatalErrorTracker and not thrown back to the JavaScript caller.
            with(NonFatalErrorTracker) { e.logThrowable() }
        }
    }
}
