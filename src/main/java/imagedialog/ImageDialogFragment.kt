/*
 * Shows a fullscreen dialog fragment that reads an image_url argument, inflates the touch_image
 * layout through a data binding and gives the URL to it. A click on the placeholder view calls
 * Z(false, false). When the URL is missing, the same call runs during view creation and no view is
 * returned.
 */
package imagedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.h_2

import app.R
import app.databinding.TouchImageBinding

import T1.f_2

/**
 * Fullscreen Image Dialog
 */
internal class ImageDialogFragment : h_2() {
    /**
     * Assigned only after a non-empty URL is found, so reading it on the early-exit path would
     * throw.
     */
    private lateinit var binding: TouchImageBinding

    override fun C(savedInstanceState: Bundle?) {
        super.C(savedInstanceState)

        b0(0, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun D(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val imageUrl = f?.getString("image_url")

        // Both an absent argument and an empty string such as "" take this exit before any
        // inflation.
        if (imageUrl.isNullOrEmpty()) {
            Z(false, false)
            return null
        }
        binding = f_2.c(inflater, R.layout.touch_image, container, false, null) as TouchImageBinding

        binding.apply {
            this.imageUrl = imageUrl

            placeholder.setOnClickListener(DismissClickListener())
            f()
        }

        return binding.f
    }

    private inner class DismissClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Close dialog
            Z(false, false)
        }
    }
}
