package overlay

import android.view.View

/** A screen part that lays a view (a progress bar) over its content while a page loads. */
interface OverlayHost {
    val overlayView: View?
}
