package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ortiz.touchview.TouchImageView

class ImageViewerBinding(
    component: T1.d_2,
    view: View,
    image_progress: ImageView,
    image: TouchImageView,
) : TouchImageBinding(component, view, image_progress, image) {

    /**
     * Bit 0x1 is imageUrl and 0x2 a full rebind.
     */
    var mDirtyFlags: Long = 0L

    override fun d() {
        val currentFlags: Long

        synchronized(this) {
            currentFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val item = this.imageUrl
        if ((currentFlags and 0x3L) != 0L) {
            val imageView = image
            val context = imageView.context

            // A null or empty URL loads the fallback drawable resource instead, so Glide always
            // gets a request.
            val request = if (item != null && item.length != 0) {
                Glide.with(context).load(item)
            } else {
                val requestManager = Glide.with(context)
                val emptyImageRes: Int? = 2131230922
                requestManager.`as`(Drawable::class.java).load(emptyImageRes)
            }
            request.f(2131230923)
                .q(U3.k_2.a, U3.p_2(), true)
                .override(800, 800)
                .into(imageView)
        }
    }

    override fun g(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }

        return true
    }

    override fun i() {
        synchronized(this) {
            mDirtyFlags = 2L
        }

        n()
    }

    override fun l(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false

    override fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }

        b(13)
        n()
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131296522, 2)
        }
    }
}
