/*
 * On each tap the camera swaps between back and front, leaving any other facing unchanged. If a
 * flash button was set up, it is then shown only for the back camera and hidden for the front.
 */
package app.camera

import android.view.View
import com.otaliastudios.cameraview.controls.Facing
import com.valvilio.shopping.common.camera.CameraPreviewActivity

class FacingToggleListener(private val activity: CameraPreviewActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity.binding) {
            when (cameraView.getFacing()) {
                Facing.BACK -> cameraView.setFacing(Facing.FRONT)
                Facing.FRONT -> cameraView.setFacing(Facing.BACK)
                else -> {}
            }

            if (activity.hasFlashButton) {
                gridButton.visibility = if (cameraView.getFacing() == Facing.BACK) View.VISIBLE else View.GONE
            }
        }
    }
}
