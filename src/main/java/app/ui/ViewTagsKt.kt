package app.ui

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Null or blank tags are ignored. An existing TaggedAccessibilityDelegate delegate has its tag updated;
 * otherwise the current delegate is wrapped, so it is kept inside the new one.
 */
fun View.setViewTag(tag: String?) {
    if (tag.isNullOrBlank()) return
    when (val existingDelegate = ViewCompat.getAccessibilityDelegate(this)) {
        is TaggedAccessibilityDelegate -> {
            existingDelegate.tag = tag
        }

        else -> {
            ViewCompat.setAccessibilityDelegate(
                this,
                TaggedAccessibilityDelegate(existingDelegate, tag)
            )
        }
    }
}
