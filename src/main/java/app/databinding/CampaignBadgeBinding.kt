/*
 * Binds two nullable Boolean variables onto a badge layout: favorite picks the root background,
 * and selected shows or hides the icon image. The setters and setVariable set dirty bits under the
 * binding's lock and request a rebind. executeBindings then takes the bits and updates only the
 * views those bits cover, so invalidateAll is what refreshes both views at once.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.rating.RatingBindings
import androidx.core.content.ContextCompat
import com.valvilio.shopping.R

class CampaignBadgeBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    os: Array<Any?>
) : ToggleBinding(bindingComponent, root, 0) {
    /**
     * Starts with every bit set, but the init block overwrites it with the invalidateAll bit
     * before any binding pass runs.
     */
    private var mDirtyFlags: Long = -1L
    private val rootLayout: ConstraintLayout
    private val mboundView1: ImageView

    /**
     * setRootTag links this binding to its root view, and the closing invalidateAll schedules the
     * first pass, which applies both variables.
     */
    init {
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        mboundView1 = os[1] as ImageView
        mboundView1.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings fills two slots: slot 0 is the root ConstraintLayout and slot 1 is the icon
     * image.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)
    )

    override fun executeBindings() {
        val mDirtyFlags: Long
        // The bits are read and reset in one locked step, so a setter that runs during the pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val favoriteValue = favorite
        val selectedValue = selected
        // Dirty bits: 1 means setFavorite, 2 means setSelected, 4 means invalidateAll. A null
        // favorite value unboxes to false and picks the second background.
        val isSelected = mDirtyFlags and 5 != 0L && ViewDataBinding.safeUnbox(favoriteValue)
        // For example, after setFavorite(true) alone the flags are 1: 1 and 5 is nonzero, so the
        // background changes, while 1 and 6 is zero, so the icon is left as it was.
        if (mDirtyFlags and 5 != 0L) {
            val context = rootLayout.context
            rootLayout.background = if (isSelected) {
                ContextCompat.getDrawable(context, R.color.campaign_badge_selected_background)
            } else {
                ContextCompat.getDrawable(context, R.color.white)
            }
        }
        if (mDirtyFlags and 6 != 0L) {
            // The icon visibility follows setSelected, through the selected field, not through
            // favorite.
            RatingBindings.setVisibleOrGone(mboundView1, selectedValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldVal: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            setFavorite(variable as Boolean?)
        } else if (15 == variableId) {
            setSelected(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * setFavorite writes the favorite field, and setSelected writes the selected field. Each
     * sets its own dirty bit.
     */
    override fun setFavorite(value: Boolean?) {
        favorite = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun setSelected(value: Boolean?) {
        selected = value
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        notifyPropertyChanged(15)
        super.requestRebind()
    }
}
