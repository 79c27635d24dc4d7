/*
 * Sets a window's screen brightness through an extension function.
 */
package tw.com.valvilio.rakuemon.utility

import android.view.Window

object Extensions {

    fun Window.setWindowBrightness(brightness: Float) {
        val layoutParams = this.attributes
        layoutParams.screenBrightness = brightness
        // Writing the attributes back applies the change.
        this.attributes = layoutParams
    }
}
