/*
 * Builds a javascript: URL that, once loaded into a web view, calls
 * BaseSplitJavaScriptInterface.onCartItemRemoved whenever the page fires an item-removed window
 * event, so a bridge must be registered under that name.
 */
package com.valvilio.shopping.webview

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class JavaScriptUtil {

    companion object {

        fun getCheckoutPageJS(): String {
            return "javascript:\n" +
                "            window.addEventListener('item-removed',\n" +
                "            function(){\n" +
                "                window.BaseSplitJavaScriptInterface.onCartItemRemoved();\n" +
                "            });"
        }
    }
}
