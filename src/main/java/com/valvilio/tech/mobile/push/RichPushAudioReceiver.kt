/*
 * Handles broadcasts from rich push notifications: it creates per-notification audio players,
 * plays and pauses them, and cleans up when a notification is dismissed. onReceive first runs
 * handleAudioAction, which either builds a player from a JSON AudioContentParam extra or stores
 * the id parsed from a play or pause action in activeId, and then branches on the action string.
 * Players and their params live in companion-object maps keyed by notification id, so every
 * receiver instance shares them, while activeId belongs to one instance. Dismissal removes stored
 * dark-mode content, button state, cached bitmaps and the player, and deletes the muted or
 * dark-mode channel once nothing uses it.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import push.pnp.BitmapCache
import push.pnp.PlaybackCompletionListener
import push.pnp.RichPushAudioPlayer

/**
 * Receives audio control and notification delete actions for rich push notifications.
 */
class RichPushAudioReceiver : BroadcastReceiver() {
    /**
     * Notification id taken from the current play or pause action; it stays empty until
     * handleAudioAction sets it earlier in the same onReceive call.
     */
    private var activeId = ""
    private var player: RichPushAudioPlayer? = null
    private var startOffset = 0
    private var retryCount = 0

    /**
     * Shared state for all receiver instances, so a player created by one broadcast can be found
     * by a later one.
     */
    companion object {
        // Audio players keyed by notification id
        internal val audioPlayers = mutableMapOf<String, RichPushAudioPlayer>()
        // Audio content parameters keyed by notification id
        private val audioParams = mutableMapOf<String, AudioContentParam>()

        /**
         * Drops the cached banner and extended bitmaps and the stored params, then releases the
         * MediaPlayer, clears the views and stops progress callbacks before removing the player;
         * an unknown id only touches the bitmap cache.
         */
        internal fun releaseAudio(ctx: Context, nId: String) {
            BitmapCache.cache.remove("banner$nId")
            BitmapCache.cache.remove("extended$nId")

            if (audioParams.isNotEmpty() && audioParams[nId] != null) {
                audioParams.remove(nId)
            }

            if (audioPlayers.isNotEmpty() && audioPlayers[nId] != null) {
                audioPlayers[nId]?.let {
                    it.mediaPlayer?.let { mp ->
                        mp.release()
                        it.mediaPlayer = null
                    }
                    it.collapsedViews = null
                    it.expandedViews = null
                    it.handler.removeCallbacks(it.progressTask)
                }
                audioPlayers.remove(nId)

                // The muted channel is deleted only when the last player has been released.
                if (audioPlayers.isEmpty() &&
                        RichPushComponentUtil.getNotificationManager(ctx).getNotificationChannel(
                                "MutedChannelId")
                        != null) {
                    RichPushComponentUtil.getNotificationManager(ctx).deleteNotificationChannel("MutedChannelId")
                }
            }
        }

        /**
         * Removes one key from the package-scoped button_status preferences; apply() writes
         * asynchronously.
         */
        internal fun removeButtonAction(ctx: Context, nId: String) {
            val prefs = ctx.getSharedPreferences("${ctx.packageName}.push.button_status", Context.MODE_PRIVATE)
            if (prefs.contains(nId)) {
                ctx.getSharedPreferences("${ctx.packageName}.push.button_status", Context.MODE_PRIVATE)
                        .edit()
                        .remove(nId)
                        .apply()
            }
        }
    }
    override fun onReceive(ctx: Context, intent: Intent) {
        intent.action?.let { action ->
            handleAudioAction(ctx, intent, action)
            // Matching uses contains with activeId, so "AudioPlay42" with activeId "42" takes this
            // branch.
            if (action.contains("AudioPlay$activeId") && audioPlayers[activeId] != null) {
                audioPlayers[activeId]?.let {
                    val id = it.notificationId
                    it.mediaPlayer?.start()
                    RichPushComponentUtil.processPushIntent(it.context, it.intent, id)
                    // Swapping the button to Pause with action "AudioPause<id>" routes the next
                    // tap to the pause branch.
                    it.updateNotification("Pause", "AudioPause$id")
                    it.handler.post(it.progressTask)
                    it.mediaPlayer?.setOnCompletionListener(PlaybackCompletionListener(it))
                }
            } else if (action.contains("AudioPause$activeId") && audioPlayers[activeId] != null) {
                audioPlayers[activeId]?.let {
                    val mp = it.mediaPlayer
                    // Pause and position saving happen only while playing, but pending progress
                    // callbacks are always removed.
                    if (mp != null && mp.isPlaying) {
                        it.mediaPlayer?.pause()
                        // Remember where playback stopped
                        it.mediaPlayer?.let { current -> it.position = current.currentPosition }
                        it.updateNotification("Play", "AudioPlay${it.notificationId}")
                    }
                    it.handler.removeCallbacksAndMessages(null)
                }
            } else if (action.startsWith("DeleteNotification")) {
                // "DeleteNotification" is 18 characters, so "DeleteNotification42" yields "42".
                val nId = action.substring(18)
                RichPushComponentUtil.getDarkModePreferences(ctx)?.let { pref ->
                    if (!pref.all.isNullOrEmpty()) {
                        // Cleanup of button state and the dark-mode channel runs only when this id
                        // has non-empty stored content.
                        val storedContent = pref.getString(nId, "")
                        if (!storedContent.isNullOrEmpty()) {
                            pref.edit()?.remove(nId)?.apply()
                            removeButtonAction(ctx, "com.valvilio.tech.mobile.push.rich.button_01_action$nId")
                            removeButtonAction(ctx, "com.valvilio.tech.mobile.push.rich.button_02_action$nId")
                            removeButtonAction(ctx, "com.valvilio.tech.mobile.push.rich.button_03_action$nId")

                            // The dark-mode channel is deleted once its last stored entry is gone.
                            if (pref.all.isEmpty() &&
                                    RichPushComponentUtil.getNotificationManager(ctx)
                                            .getNotificationChannel("DarkModeChannelId") != null) {
                                RichPushComponentUtil.getNotificationManager(ctx)
                                        .deleteNotificationChannel("DarkModeChannelId")
                            }
                        }
                    }
                }
                // Audio release runs whether or not any dark-mode content was found.
                releaseAudio(ctx, nId)
            }
        }
    }

    private fun handleAudioAction(ctx: Context, intent: Intent, action: String) {
        val isCreate = action.contains("AudioCreate")
        if (isCreate) {
            // The extra holds JSON that Gson maps to AudioContentParam; its notificationId becomes
            // the map key.
            val param = Gson().fromJson(intent.getStringExtra("AudioContentParam"), AudioContentParam::class.java)
            val id = param.notificationId.toString()
            audioParams[id] = param
            audioPlayers[id] = RichPushAudioPlayer(ctx, id, Intent("AudioPlay").putExtra("AudioPlay", Gson().toJson(param.messageData)),
                    param.smallIconId, param.iconColorId, param.audioUrl, param.timestamp)
            if (audioParams[id] != null && audioPlayers[id] != null) {
                audioPlayers[id]?.setupViews(audioParams[id]!!)
            }
        } else if (isAudioAction(action)) {
            // "AudioPlay" has 9 characters and "AudioPause" has 10, so "AudioPause7" yields "7".
            activeId = if (action.contains("AudioPlay")) {
                action.substring(9)
            } else {
                action.substring(10)
            }
            // Views are rebuilt from the stored params only when both a player and params exist
            // for the id.
            if (audioParams[activeId] != null && audioPlayers[activeId] != null) {
                audioPlayers[activeId]?.setupViews(audioParams[activeId]!!)
            }
        }
    }

    private fun isAudioAction(action: String): Boolean {
        return action.startsWith("AudioPlay") || action.startsWith("AudioPause")
    }
}
