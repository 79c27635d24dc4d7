/*
 * Shows an image before it is sent in a chat, reading its chat role, URI, user id and shop URL
 * from the launching intent. Those values go into the close button's listener, and the placeholder
 * image gets a listener built from the activity alone. binding is public so that
 * checkImageAndUpload can read the displayed image from it.
 */
package com.valvilio.shopping.chat.imagepreview

import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.bookmark2.BaseActivity
import app.databinding.ImagePreviewBinding
import com.valvilio.shopping.chat.ChatRole
import chat.imageupload.ImagePreviewCloseListener
import chat.imageupload.ShareClickListener
import com.valvilio.shopping.R

class ImagePreviewActivity : BaseActivity() {

    lateinit var binding: ImagePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing ChatRole extra, or one of another type, finishes the activity before any
        // content is set, so binding stays uninitialized.
        val chatRole = intent.getSerializableExtra("chat_role") as? ChatRole

        if (chatRole == null) {
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_preview)
        binding.lifecycleOwner = this

        val imageUri = intent.getParcelableExtra<Uri>("image_uri")
        binding.setImageUri(imageUri)
        val userId = intent.getStringExtra("user_id")
        val shopUrl = intent.getStringExtra("shop_url")

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    setResult(if (intent.getStringExtra("image_request") == "from_camera") 20001 else 20002)
                    // Disabling this callback before dispatching again lets the default back
                    // handling run instead of re-entering here.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        )

        binding.closeButton.setOnClickListener(
            ShareClickListener(
                this,
                chatRole,
                shopUrl,
                imageUri,
                userId
            )
        )

        binding.placeholderImage.setOnClickListener(
            ImagePreviewCloseListener(
                this
            )
        )
    }

    companion object {
        const val STATE_NONE = 0
    }
}
