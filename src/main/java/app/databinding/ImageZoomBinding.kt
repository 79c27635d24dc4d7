/*
 * Loads a URI into a zoomable TouchImageView with Glide, or a placeholder when there is none.
 * setImageUri, called directly or through setVariable with id 12, stores the URI and sets bit 0x1.
 * invalidateAll sets 0x4, and executeBindings reloads the image when either bit is set.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ortiz.touchview.TouchImageView
import com.valvilio.shopping.R

/*
 * Binds a zoomable image.
 */
class ImageZoomBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ImagePreviewBinding(bindingComponent, root, bindings[2] as ImageView, bindings[1] as TouchImageView, bindings[3] as ImageView) {
    // bit flags for lazy binding
    var mDirtyFlags = -0x1L

    /**
     * Maps 4 views with no included layouts; slots 2 and 3 are found by id through the companion
     * table.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    /**
     * Root and zoomImage lose their layout tags, root is marked as owned by this binding, and a
     * first full pass is scheduled.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        zoomImage.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Any variable id other than 12 is declined with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (12 == variableId) {
            setImageUri(variable as Uri?)
            return true
        }
        return false
    }

    override fun setImageUri(ImageUri: Uri?) {
        mImageUri = ImageUri
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    /**
     * Mask 0x5 covers the URI bit and the full-invalidation bit.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val imageUri: Uri? = this.mImageUri
        if (dirtyFlags and 0x5L != 0L) {
            val view = zoomImage
            val context = view.context
            // A null URI loads the placeholder drawable. A real URI skips both the disk and memory
            // caches, so the content at that URI is fetched afresh on each load.
            val requestBuilder = if (imageUri == null) {
                Glide.with(context).`as`(Drawable::class.java).load(R.drawable.image_zoom_placeholder)
            } else {
                Glide.with(context).`as`(Drawable::class.java).load(imageUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
            }
            // Both branches share the error drawable and an 800 by 800 size override.
            requestBuilder.error(R.drawable.image_zoom_error)
                        .override(800, 800)
                        .into(view)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(2131296397, 2)
            sViewsWithIds.put(2131297261, 3)
        }
    }
}
