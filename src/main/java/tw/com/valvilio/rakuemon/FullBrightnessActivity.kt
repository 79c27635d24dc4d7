/*
 * Activity base that sets its window to full brightness right after the base setup in onCreate.
 */
package tw.com.valvilio.rakuemon

import android.os.Bundle
import android.view.WindowManager
import tw.com.valvilio.rakuemon.utility.Extensions.setWindowBrightness

abstract class FullBrightnessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setWindowBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
    }
}
