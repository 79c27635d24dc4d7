/*
 * Sets a caption text view's enabled state, tag and text from an item status. Of the code shown,
 * only invalidateAll sets a bit (0x2), so it is what leads executeBindings to write the view.
 */
package app.databinding

import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter

import app.rating.RatingBindings
import status.ItemStatus

class StatusButtonBinding(bindingComponent: DataBindingComponent?, root: View, textView: TextView) :
    CaptionBinding(bindingComponent, root, textView) {
    // bit flags for lazy binding
    var mDirtyFlags = 0L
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
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // no status is ever bound to this layout, so it stays null
        val status: ItemStatus? = null
        var statusNotUnavailable = false
        var statusSelected = false
        var statusNotInvalid = false
        var enabled = false
        // With a null status, statusNotUnavailable is true and statusSelected is false, so bit 0x8
        // is set.
        if (dirtyFlags and 0x3L != 0L) {
            statusNotUnavailable = status != ItemStatus.UNAVAILABLE
            statusSelected = status == ItemStatus.SELECTED
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = if (statusNotUnavailable) {
                    dirtyFlags or 0x8L
                } else {
                    dirtyFlags or 0x4L
                }
            }
        }
        // This is read only when the status isn't UNAVAILABLE; a null status passes the check and
        // gives true.
        if (dirtyFlags and 0x8L != 0L) {
            statusNotInvalid = status != ItemStatus.INVALID
        }
        // enabled is true only when the status is neither UNAVAILABLE nor INVALID, which includes
        // null.
        if (dirtyFlags and 0x3L != 0L && statusNotUnavailable) {
            enabled = statusNotInvalid
        }
        // For a null status, the view ends up enabled, tagged false and with null text, and
        // setStatus is skipped.
        if (dirtyFlags and 0x3L != 0L) {
            textView.isEnabled = enabled
            textView.tag = statusSelected
            TextViewBindingAdapter.setText(textView, null)
            status?.let { RatingBindings.setStatus(textView, it) }
        }
    }
}
