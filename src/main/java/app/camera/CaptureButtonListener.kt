/*
 * Tapping capture logs an analytics event and starts a picture; the camera view delivers the
 * result to its listeners' onPictureTaken.
 */
package app.camera

import android.view.View
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.common.camera.CameraPreviewActivity

class CaptureButtonListener(private val activity: CameraPreviewActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        AnalyticsTracker.track("search-by-image_device-camera:camera-button.tap")
        activity.binding.cameraView.takePicture()
    }
}
