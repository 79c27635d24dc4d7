/*
 * Fades a controls view in and out as the player state changes, and hides it 3000 ms after a
 * fade-in during playback. autoHide follows whether playback is running, active gates every fade,
 * and visible records the last fade target. hideRunnable, posted on the view's handler, performs
 * the delayed fade to 0. onPlaybackStateChanged sets autoHide before calling fadeTo, because
 * fadeTo reads autoHide to decide whether to schedule the hide.
 */
package app.player.ui

import android.animation.Animator
import android.view.View
import app.player.listener.PlayerListener
import app.player.model.MediaItem
import app.player.model.MediaMetadata
import app.player.model.PlaybackState

class ControlsAutoHider(val view: View) : PlayerListener {

    var autoHide = false
    var active = false
    var visible = true

    val hideRunnable = Runnable {
        fadeTo(0f)
    }

    override fun onTrackChanged(mediaItem: MediaItem, reason: PlaybackState) {}

    override fun onPlaybackStateChanged(mediaItem: MediaItem, state: MediaMetadata) {
        when (state) {
            MediaMetadata.PAUSED, MediaMetadata.SEEKING -> autoHide = false
            MediaMetadata.PLAYING -> autoHide = true
            else -> {}
        }

        // Branches follow the declaration order of the player states.
        when (state.ordinal) {
            0 -> fadeTo(1f)
            1, 5 -> {
                fadeTo(1f)
                // fadeTo runs with the old active value, then active is cleared. Later fades are
                // ignored until a state in 3, 4 or 6 sets active again.
                active = false
            }
            2 -> fadeTo(1f)
            3, 4, 6 -> {
                active = true
                if (state == MediaMetadata.PLAYING) {
                    // Only PLAYING schedules the hide here; the other states in this group cancel
                    // a pending hide.
                    view.handler?.postDelayed(hideRunnable, 3000)
                } else {
                    view.handler?.removeCallbacks(hideRunnable)
                }
            }
            else -> {}
        }
    }

    override fun onTitleChanged(title: String) {}
    override fun onProgressChanged(progress: Float) {}
    override fun onSpeedChanged(speed: Float) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onItemSelected(mediaItem: MediaItem) {}

    fun fadeTo(alpha: Float) {
        // While inactive nothing changes, neither visible nor a pending hide.
        if (!active) return
        visible = alpha != 0f

        // Only a full fade-in during playback schedules the hide; any other target cancels a
        // pending one.
        if (alpha == 1f && autoHide) {
            view.handler?.postDelayed(hideRunnable, 3000)
        } else {
            view.handler?.removeCallbacks(hideRunnable)
        }

        view.animate().alpha(alpha).setDuration(300).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The view is made VISIBLE as a fade-in starts, so the fade-in is visible on
                // screen.
                if (alpha == 1f) view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // GONE is applied only after a fade-out finishes. Intermediate alpha values leave
                // visibility unchanged.
                if (alpha == 0f) view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }).start()
    }
}
