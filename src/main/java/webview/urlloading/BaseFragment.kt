package webview.urlloading

import androidx.fragment.app.Fragment

/**
 * Base of the web view fragments: the host asks the current page to refresh itself.
 */
abstract class BaseFragment : Fragment() {

    abstract fun refresh()
}
