/*
 * Drives the camera screen from camera events. On open it lists the supported flash modes, shows
 * the flash button with the current mode's icon, reveals the switch-camera button when a front
 * camera exists and caps the picture size. On capture it re-encodes the picture as JPEG into the
 * cache file "tempImage", which ImagePreviewLauncher later reads back, and asks the activity to
 * open chat tagged "from_camera".
 */
package app.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.size.SizeSelectors
import com.valvilio.shopping.common.camera.CameraPreviewActivity
import java.io.File
import java.io.FileOutputStream

class CameraEventCallback(private val activity: CameraPreviewActivity) : CameraListener() {

    override fun onCameraOpened(options: CameraOptions) {
       options?.let {
           val supportedFlashes: Collection<Flash>? = options.getSupportedFlash()
               .takeIf { set -> set.isNotEmpty() }
           supportedFlashes?.let {
               val flashModes: List<Flash> = mutableListOf<Flash>().apply {
                   // Keeps only supported modes, in the fixed order OFF, AUTO, ON, which becomes
                   // the tap cycle order in FlashToggleListener; for example, support for {ON,
                   // OFF, TORCH} gives [OFF, ON].
                   arrayOf(Flash.OFF, Flash.AUTO, Flash.ON).toList().filterTo(this) {
                       flashModeSort -> flashModeSort in it
                   }
               }
               val supportedModes = arrayListOf<FlashInfo>().apply {
                   if (flashModes.isNotEmpty()) {
                       flashModes.forEach { type ->
                           FlashInfos.forFlash(type)?.let { add(it) }
                       }
                   }
               }
               with(activity.binding) {
                   val current = cameraView.getFlash()
                   // The button is shown and hasFlashButton is set only when the current flash
                   // mode has an icon; FacingToggleListener relies on that flag.
                   FlashInfos.forFlash(current)?.let { initialInfo ->
                       gridButton.setImageResource(initialInfo.iconId)
                       gridButton.visibility = View.VISIBLE
                       activity.hasFlashButton = true
                   }
                   gridButton.setOnClickListener(FlashToggleListener(supportedModes, activity))
               }
           }
           if (options.supports(Facing.FRONT)) {
               with(activity.binding) {
                   switchCameraButton.visibility = View.VISIBLE
                   switchCameraButton.setOnClickListener(FacingToggleListener(activity))
               }
           }
           with(activity.binding) {
               // maxArea keeps only picture sizes whose width times height is at most MAX_LENGTH.
               cameraView.setPictureSize(SizeSelectors.maxArea(MAX_LENGTH))
           }
       }
    }


    override fun onPictureTaken(result: PictureResult) {
        val imageData: ByteArray? = result.data
        if (imageData != null) {
            val decodedBitmap = run {
                val options = BitmapFactory.Options().apply {
                    // This first pass reads only the image dimensions without allocating pixels;
                    // those dimensions are then passed as the size limit for the real decode.
                    inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(imageData, 0, imageData.size, this)
                }

                val targetWidth = options.outWidth
                val targetHeight = options.outHeight

                CameraUtils.decodeBitmap(
                    imageData,
                    targetWidth,
                    targetHeight,
                    BitmapFactory.Options()
                )
            }
            // This is the same cache path ImagePreviewLauncher turns into a FileProvider URI, and
            // each capture overwrites it.
            val file = File(activity.externalCacheDir, "tempImage").apply {
                parentFile.mkdirs()
            }

            FileOutputStream(file).use { out ->
                decodedBitmap?.compress(Bitmap.CompressFormat.JPEG, 85, out)
            }

            activity.launchChat(Intent().apply {
                putExtra("image_request", "from_camera")
            })
        }
    }

    companion object {
        private const val MAX_LENGTH = 1228800
    }

}
