/*
 * A click reads the field editText1 inside view and opens any non-empty text as a URL through
 * ActivityLauncher; empty or null text does nothing.
 */
package app.debugsettings

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.valvilio.shopping.R
import app.deeplink.ActivityLauncher

class CopyTextClickListener(val context: Context?, val view: View) : View.OnClickListener {
  override fun onClick(v: View) {
    val text = view.findViewById<TextInputEditText>(R.id.editText1).text
    if (text != null && text.length > 0) {
      // Throws NullPointerException if context was null.
      ActivityLauncher.openUrl(context!!, text.toString())
    }
  }
}
