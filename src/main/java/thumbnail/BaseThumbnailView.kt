package thumbnail

import android.content.Context
import android.util.AttributeSet
import com.android.volley.toolbox.NetworkImageView

/**
 * Network image view for product thumbnails. Subclasses set the placeholder and error drawables and
 * the thumbnail width and screen width they are laid out against.
 */
open class BaseThumbnailView(context: Context, attrs: AttributeSet?) : NetworkImageView(context, attrs) {
    var thumbnailWidth: Int = 0
    var thumbnailSize: Int = 0
    var screenWidth: Int = 0
}
