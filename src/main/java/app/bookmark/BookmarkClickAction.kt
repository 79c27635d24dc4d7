package app.bookmark

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.product.model.ProductCardInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Bookmark button click action data.
 */
data class BookmarkClickAction(
    val productData: ProductCardInfo,
    val isBookmarked: Boolean,
    val context: Context,
    val fragmentManager: FragmentManager?,
    val scope: CoroutineScope,
    val onCompleted: ResetFlagAction,
)
