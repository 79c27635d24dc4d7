/*
 * Steps the camera flash to the next of the given modes on each tap and shows that mode's icon.
 */
package app.camera

import android.view.View
import com.valvilio.shopping.common.camera.CameraPreviewActivity

class FlashToggleListener(
    private val modes: ArrayList<FlashInfo>,
    private val activity: CameraPreviewActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity.binding) {
            val current = cameraView.getFlash()
            val currentIndex = modes.indexOfFirst { it.type == current }
            // With [OFF, ON] and ON current, (1+1)%2 = 0 picks OFF; an unlisted mode yields -1,
            // hence index 0.
            val nextFlash = modes[(currentIndex + 1) % modes.size]
            cameraView.setFlash(nextFlash.type)
            gridButton.setImageResource((nextFlash.iconId))
        }
    }
}
