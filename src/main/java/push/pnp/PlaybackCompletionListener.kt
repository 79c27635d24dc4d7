/*
 * Resets an audio player to its start state when playback ends, and switches its notification back
 * to a play action.
 */
package push.pnp

import android.media.MediaPlayer

internal class PlaybackCompletionListener(private val audioPlayer: RichPushAudioPlayer) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {

        audioPlayer.apply {
            position = 0
            retryCount = 0
            isLive = true
            // Passing null drops every pending callback and message on the handler.
            handler.removeCallbacksAndMessages(null)
            updateNotification(
                    "Play",
                    "AudioPlay" + notificationId
            )
        }
    }

}
