/*
 * A Runnable that empties the duration text of the given YouTube player seek bar each time it
 * runs; it touches a view, so it has to run on the UI thread.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar

internal class ClearDurationRunnable(
    private val seekBar: YouTubePlayerSeekBar,
) : Runnable {

    override fun run() {
        seekBar.videoDurationTextView.text = ""
    }
}
