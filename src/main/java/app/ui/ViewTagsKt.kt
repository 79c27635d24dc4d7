package app.ui

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Null or blank tags are ignored. An existing SearchResultsGroupItem delegate has its tag updated;
 * otherwise the current delegate is wrapped, so it is kept inside the new one.
 */
fun View.setViewTag(tag: String?) {
    if (tag.isNullOrBlank()) return
    when (val existingTag = ViewCompat.getAccessibilityDelegate(this)) {
        is SearchResultsGroupItem -> {
            existingTag.tag = tag
        }

        else -> {
            ViewCompat.setAccessibilityDelegate(
                this,
                SearchResultsGroupItem(existingTag, tag)
            )
        }
    }
}
