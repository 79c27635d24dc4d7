/*
 * Loads an image URL into a zoomable TouchImageView with Glide: setImageUrl stores the URL and
 * sets bit 0x1, invalidateAll sets 0x2, and executeBindings consumes either bit to start a new
 * image request.
 */
package app.databinding

import androidx.databinding.DataBindingComponent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ortiz.touchview.TouchImageView
import com.valvilio.shopping.R

class ImageViewerBinding(
    component: DataBindingComponent,
    view: View,
    image_progress: ImageView,
    image: TouchImageView,
) : TouchImageBinding(component, view, image_progress, image) {

    /**
     * Starts at 0, so nothing binds until setImageUrl or invalidateAll sets a bit.
     */
    var mDirtyFlags: Long = 0L

    override fun executeBindings() {
        val currentFlags: Long

        synchronized(this) {
            currentFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val item = this.imageUrl
        // A null or empty URL loads the placeholder drawable instead; both branches then share the
        // error drawable, fit-center scaling and an 800 by 800 override size before going into the
        // image view.
        if ((currentFlags and 0x3L) != 0L) {
            val imageView = image
            val context = imageView.context

            val request = if (item != null && item.length != 0) {
                Glide.with(context).load(item)
            } else {
                val requestManager = Glide.with(context)
                val emptyImageRes: Int? = R.drawable.image_zoom_placeholder
                requestManager.`as`(Drawable::class.java).load(emptyImageRes)
            }
            request.error(R.drawable.image_zoom_error)
                .fitCenter()
                .override(800, 800)
                .into(imageView)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }

        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }

        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    /**
     * Only variable id 13, the same id setImageUrl reports through notifyPropertyChanged, is
     * accepted; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (13 == variableId) {
            setImageUrl(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }

        notifyPropertyChanged(13)
        requestRebind()
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Maps a single view id to array slot 2.
            sViewsWithIds.put(2131296522, 2)
        }
    }
}
