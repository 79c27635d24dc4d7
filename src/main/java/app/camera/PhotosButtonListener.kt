/*
 * Tapping the photos button logs an analytics event and opens the photo picker limited to images;
 * the chosen URI, or null, goes to the callback behind the activity's mediaPickerLauncher.
 */
package app.camera

import android.view.View
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.common.camera.CameraPreviewActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class PhotosButtonListener(private val activity: CameraPreviewActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        AnalyticsTracker.track("search-by-image_device-camera:photos-button.tap")
        activity.mediaPickerLauncher.launch(PickVisualMediaRequest(mediaType = PickVisualMedia.ImageOnly))
    }
}
