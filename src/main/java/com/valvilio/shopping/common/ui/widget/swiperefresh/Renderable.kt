/*
 * Declares a readable and writable integer alpha, implemented by RenderableLogo.
 */
package com.valvilio.shopping.common.ui.widget.swiperefresh

interface Renderable {
    var alpha: Int
}
