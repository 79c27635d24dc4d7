package com.valvilio.shopping.common.camera

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.camera.AlbumResultListener
import app.camera.CameraEventCallback
import app.camera.CaptureButtonListener
import app.camera.ImagePreviewLauncher.startImagePreviewOrSearchResult
import app.camera.PhotosButtonListener
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.databinding.CameraPreviewBinding

/**
 * Takes a photo (or picks one from the album) for the chat room, then opens the image preview.
 */
class CameraPreviewActivity : AppCompatActivity() {

    lateinit var binding: CameraPreviewBinding

    /** True once the flash button has been offered for the current camera. */
    var hasFlashButton = false

    val mediaPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), AlbumResultListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(CameraEventCallback(this))
        binding.captureButton.setOnClickListener(CaptureButtonListener(this))
        binding.galleryButton.setOnClickListener(PhotosButtonListener(this))
        binding.closeButton.setOnClickListener { finish() }
    }

    fun launchChat(data: Intent) {
        startImagePreviewOrSearchResult(
            data,
            intent.getSerializableExtra("chat_role") as? ChatRole,
            intent.getStringExtra("user_id"),
            intent.getStringExtra("shop_url")
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The preview answers 20001 (camera) or 20002 (album) once the image is sent.
        if (requestCode == 20000 && (resultCode == 20001 || resultCode == 20002)) {
            finish()
        }
    }
}
