/*
 * Base fragment whose subclasses must supply their content view.
 */
package webview.urlloading

import android.view.View
import androidx.fragment.app.Fragment

abstract class ViewFragment:Fragment() {
    abstract fun getContentView(): View

}
