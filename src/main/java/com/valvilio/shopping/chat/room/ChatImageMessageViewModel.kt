/*
 * Loads chat image messages into an ImageView with Glide, either from an in-memory bitmap or from
 * a URL. Both paths end in loadIntoView, which adds a placeholder, an 800-pixel size override and
 * a transformation that centre-crops and then rounds the corners. The URL path first builds a
 * request. A missing URL gives the error drawable. Otherwise it loads the full image with a
 * disk-cached thumbnail of the same URL. It then wraps the request so the progress bar shows while
 * loading and hides on success or failure.
 */
package com.valvilio.shopping.chat.room

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.valvilio.shopping.R
import java.security.MessageDigest

/**
 * Corner radius in pixels, applied by roundedCorners after the centre crop.
 */
private const val IMAGE_CORNER_RADIUS = 8

/**
 * ViewModel for chat image message view. Handles image loading from a [Bitmap]
 * or from an image URL.
 *
 */
class ChatImageMessageViewModel {

    /**
     * Loads [bitmap] into [view], or the image at [url] when there is no bitmap
     * and an [indicator] is given.
     */
    fun loadImage(
        view: ImageView, url: String?, bitmap: Bitmap?,
        indicator: ProgressBar?
    ) {
        bitmap?.let {
            val builder = Glide.with(view.context).load(it)
            loadIntoView(builder, view)
        } ?: run {
            // With no bitmap and no indicator nothing is loaded, so the view keeps whatever it
            // showed before.
            indicator?.let { loadFromUrl(view, url, it) }
        }
    }

    private fun loadFromUrl(
        imageView: ImageView,
        url: String?,
        indicator: ProgressBar
    ) {
        val context = imageView.context
        val builder = when {
            // A null or empty URL skips the network and shows the error drawable, but it still
            // goes through the indicator listener, so the bar is hidden once that drawable is
            // ready.
            url.isNullOrEmpty() -> Glide
                .with(context)
                .load(R.drawable.error_placeholder)

            else -> Glide
                .with(context)
                .load(url)
                .thumbnail(
                    Glide
                        .with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).placeholder(context.getDrawable(R.drawable.image_placeholder))
                .error(R.drawable.error_placeholder)
        }

        loadIntoView(setupLoadingIndicator(builder, indicator), imageView)
    }

    private fun setupLoadingIndicator(
        builder: RequestBuilder<Drawable>,
        indicator: ProgressBar
    ): RequestBuilder<Drawable> {
        // Shown before the request starts; each callback below hides it again.
        indicator.visibility = View.VISIBLE
        return builder.addListener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                indicator.visibility = View.GONE
                // Returning false lets Glide still set the image or error drawable on the target.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                indicator.visibility = View.GONE
                return false
            }
        })
    }

    private fun loadIntoView(
        requestBuilder: RequestBuilder<Drawable>,
        imageView: ImageView
    ) {
        // override(800) asks for an 800x800 result, so a 1600x1200 source is scaled to about
        // 1067x800, cropped to its central 800x800 and then given 8-pixel corners.
        requestBuilder
            .placeholder(R.drawable.image_placeholder)
            .apply(
                RequestOptions
                    .bitmapTransform(
                        RoundedCornerCenterCrop(IMAGE_CORNER_RADIUS)
                    )
            )
            .override(800)
            .into(imageView)
    }

    /**
     * A transformation to crop the central area of the image then apply rounded corner
     */
    private class RoundedCornerCenterCrop(val radius: Int) : BitmapTransformation() {

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            /* NO-OP */
        }

        /**
         * Cropping first means the corners are rounded on the final visible area, not on the
         * uncropped source.
         */
        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            return TransformationUtils.roundedCorners(
                pool,
                TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight),
                radius
            )
        }
    }

}
