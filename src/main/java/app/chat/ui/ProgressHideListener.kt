/*
 * Hides the progress bar in both callbacks, the one given a GlideException and the one given the
 * loaded Drawable, whichever way the request ends.
 */
package app.chat.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.engine.GlideException

class ProgressHideListener(
    val progressBar: ProgressBar
) : d4.g_2<Drawable> {

    override fun e(e: GlideException?, target: e4.g_2<*>) {
        progressBar.setVisibility(View.GONE)
    }

    override fun g(resource: Drawable, model: Any, dataSource: L3.a_2) {
        progressBar.setVisibility(View.GONE)
    }
}
