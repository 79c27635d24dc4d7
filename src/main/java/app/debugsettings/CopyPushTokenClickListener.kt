/*
 * A click shares the stored string through FormatUtils.shareText, and a null string is sent as
 * empty text.
 */
package app.debugsettings

import android.view.View
import app.bookmark2.FormatUtils

class CopyPushTokenClickListener(private val url: String?) : View.OnClickListener {
  override fun onClick(v: View) {
    FormatUtils.shareText(v.context, url.orEmpty())
  }
}
