/*
 * A bridge that page JavaScript calls with JSON naming a value to copy. When the activity is still
 * reachable, the JSON is parsed into ClickToCopyData and the value is put on the system clipboard
 * as plain text. A toast then shows the copied value. An empty value, bad JSON or any other
 * exception is logged and sent to ErrorReporter, so the page gets no result either way.
 */
package webview.urlloading

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.webview.ClickToCopyData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valvilio.shopping.util.ext.WeakReferenceExt as WeakRef
import reporting.ErrorReporter

internal class ClipboardJsInterface(activity: FragmentActivity) {

    companion object {
        private val TAG: String = ClipboardJsInterface::class.java.simpleName
    }

    /**
     * Read through the WeakRef delegate on every use; a null value makes clickToCopy do nothing.
     */
    private val context: FragmentActivity? by WeakRef { activity }

    @JavascriptInterface
    fun clickToCopy(clickToCopyJson: String?) {
        if (clickToCopyJson.isNullOrEmpty()) {
            return
        }
        try {
            context?.apply {
                // A new Moshi instance with the reflective Kotlin adapter is built on every call;
                // malformed JSON throws into the catch.
                val clickToCopyData = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(ClickToCopyData::class.java).fromJson(clickToCopyJson)
                val value = clickToCopyData?.value
                // A missing or empty value is thrown on purpose, so it is logged and reported like
                // any other failure.
                if (value.isNullOrEmpty()) {
                    throw IllegalArgumentException("Click to copy value is null or empty")
                }
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The label names the clip's source; the copied text is the value alone.
                val clip = ClipData.newPlainText("ClickToCopyJavaScriptInterface", value)
                clipboard.setPrimaryClip(clip)
                // The resource string is a format pattern, and the copied value is put into it.
                val toastMessage = String.format(getString(R.string.rat_html_web_blocks_clipboard_copied_toast), value)
                Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Every exception, including the thrown empty-value case, is both logged and reported.
            Log.e(TAG, "clickToCopy: ", e)
            ErrorReporter.getInstance().report(e)
        }
    }
}
