/*
 * Each click saves the cookie filter from the EditText given at construction.
 */
package app.debugsettings

import android.view.View
import android.widget.EditText

class CookieFilterClickListener(private val editText: EditText) : View.OnClickListener {
  override fun onClick(v: View) {
    DebugSettings.saveCookieFilter(editText)
  }
}
