/*
 * Loads chat images into an ImageView through Glide. A ready bitmap is loaded straight away.
 * Otherwise a request is built from the URL, or from a resource when the URL is missing, and a
 * progress bar stays visible until ProgressHideListener hides it. Both paths end in loadInto,
 * which applies RoundedCornersTransform and targets the view.
 */
package app.chat.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import java.security.MessageDigest

object ImageBinder {

    fun bindImage(imageView: ImageView, url: String?, bitmap: Bitmap?, progressBar: ProgressBar?) {
        // A non-null bitmap wins over the URL and never touches the progress bar.
        if (bitmap != null) {
            val request = com.bumptech.glide.b_2.c(imageView.context).e(Drawable::class.java).I(bitmap)
            val constraints = request.a(d4.h_2().e(N3.l_2.b))
            loadInto(constraints, imageView)
            return
        }
        // With no bitmap and no progress bar, nothing is loaded and the view keeps its current
        // image.
        if (progressBar != null) {
            val context: Context = imageView.context
            val drawable: com.bumptech.glide.k_2<Drawable>
            // Both a null URL and an empty URL take the resource branch below.
            if (url != null && url.length != 0) {
                drawable = com.bumptech.glide.b_2.c(context).m(url)
                    .J(com.bumptech.glide.b_2.c(context).m(url).e(N3.l_2.d))
                    .g(context.getDrawable(2131230923))
                    .n(2131230922)
            } else {
                val requestManager = com.bumptech.glide.b_2.c(context)
                val builder = requestManager.e(Drawable::class.java)
                drawable = builder.D(builder.I(2131230922))
            }
            // The bar is shown before the load starts. The listener hides it whether the request
            // fails or succeeds.
            progressBar.setVisibility(View.VISIBLE)
            loadInto(drawable.B(ProgressHideListener(progressBar)), imageView)
        }
    }

    fun loadInto(request: com.bumptech.glide.k_2<Drawable>, imageView: ImageView) {
        val priority = request.f(2131230923)
            .a(d4.h_2().w(RoundedCornersTransform(), true))

        priority.m(800, 800).G(imageView)
    }

    class RoundedCornersTransform : U3.f_2() {

        override fun a(messageDigest: MessageDigest) {
            // no-op
        }

        override fun c(pool: O3.d_2, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val fitCenter = U3.z_2.d(
                pool,
                U3.z_2.b(pool, bitmap, outWidth, outHeight),
                8
            )
            return fitCenter
        }
    }
}
