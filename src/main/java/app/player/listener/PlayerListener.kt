/*
 * Declares the callbacks a player sends for volume, speed, title, track, progress, playback
 * details and item selection; BasePlayerListener gives empty defaults for all seven.
 */
package app.player.listener

import app.player.model.MediaItem
import app.player.model.MediaMetadata
import app.player.model.PlaybackState

interface PlayerListener {
    fun onVolumeChanged(volume: Float)

    fun onSpeedChanged(speed: Float)

    fun onTitleChanged(title: String)

    fun onTrackChanged(
        track: MediaItem,
        state: PlaybackState
    )

    fun onProgressChanged(progress: Float)

    fun onPlaybackStateChanged(
        persistentDetails: MediaItem,
        descriptionDetails: MediaMetadata
    )

    fun onItemSelected(item: MediaItem)
}
