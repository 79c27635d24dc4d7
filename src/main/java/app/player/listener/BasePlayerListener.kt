/*
 * Supplies empty bodies for every PlayerListener callback, so a subclass overrides only the events
 * it needs.
 */
package app.player.listener

import app.player.model.MediaItem
import app.player.model.MediaMetadata
import app.player.model.PlaybackState

abstract class BasePlayerListener : PlayerListener {
    /**
     * Final and empty, so volume and speed changes are always ignored by any subclass of this
     * base.
     */
    final override fun onVolumeChanged(volume: Float) { }

    final override fun onSpeedChanged(speed: Float) { }

    override fun onTitleChanged(title: String) { }

    override fun onTrackChanged(
        track: MediaItem,
        state: PlaybackState
    ) { }

    override fun onProgressChanged(progress: Float) { }

    override fun onPlaybackStateChanged(
        persistentDetails: MediaItem,
        descriptionDetails: MediaMetadata
    ) { }

    override fun onItemSelected(item: MediaItem) { }
}
