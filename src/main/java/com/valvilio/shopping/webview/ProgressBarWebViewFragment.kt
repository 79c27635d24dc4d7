/*
 * Base fragment that shows or hides a progress view supplied by a subclass; subclasses can block
 * showing, but never hiding.
 */
package com.valvilio.shopping.webview

import android.view.View
import androidx.fragment.app.Fragment

abstract class ProgressBarWebViewFragment : Fragment() {

    abstract fun getProgressBar(): View?

    open fun shouldShowProgressBar() = true

    fun showProgressBar() {
        if (shouldShowProgressBar()) {
            getProgressBar()?.visibility = View.VISIBLE
        }
    }

    fun hideProgressBar() {
        getProgressBar()?.visibility = View.GONE
    }
}
