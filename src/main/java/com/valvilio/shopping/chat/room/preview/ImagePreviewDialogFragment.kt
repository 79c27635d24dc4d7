/*
 * Shows an image preview dialog whose image URL is passed in through the fragment arguments.
 * newInstance stores the URL in a Bundle under a private key. onCreateView reads it back; if it is
 * missing or empty, it dismisses and returns no view. Otherwise it inflates the data-bound layout,
 * binds the URL and makes the close button dismiss the dialog.
 */
package com.valvilio.shopping.chat.room.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.DialogFragmentImagePreviewBinding

/**
 * The image preview dialog fragment
 */
class ImagePreviewDialogFragment : DialogFragment() {

    private lateinit var binding: DialogFragmentImagePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here with a light,
        // title-less platform theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val imageUrl = arguments?.getString(IMAGE_URL)
        // On this path the lateinit binding is never assigned.
        if (imageUrl.isNullOrEmpty()) {
            dismiss()
            return null
        }
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_fragment_image_preview,
            container, false
        )
        binding.imageUrl = imageUrl
        binding.closeButton.setOnClickListener { dismiss() }
        // Applies the bound imageUrl right away instead of waiting for the next frame.
        binding.executePendingBindings()
        return binding.root
    }

    companion object {
        private const val IMAGE_URL = "image_url"
        fun newInstance(imageUrl: String): ImagePreviewDialogFragment {
            val bundle = Bundle().apply {
                putString(IMAGE_URL, imageUrl)
            }
            val fragment = ImagePreviewDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
