/*
 * Runs every second on the audio player's handler to mirror the MediaPlayer's playback into the
 * notification. While the notification is active and audio is playing, it copies position and
 * duration into the player, redraws the expanded views and rebuilds the notification through the
 * player's shared builder. Once the notification is gone, it frees the player and its views and
 * stops rescheduling. Otherwise it posts itself again.
 */
package push.pnp

import com.valvilio.shopping.R
import com.valvilio.tech.mobile.push.RichPushComponentUtil

internal class AudioProgressTask(private val audioPlayer: RichPushAudioPlayer) : Runnable {
    override fun run() {
        audioPlayer.run {
            handler.run {
                channelId?.let {
                    // When the notification is dismissed, release everything and cancel the
                    // player's pending progress updates. The return exits run() itself, so the
                    // reschedule at the end is skipped.
                    if (!RichPushComponentUtil.isNotificationActive(
                            context,
                            RichPushComponentUtil.parseNotificationId(notificationId)
                        )
                    ) {
                        mediaPlayer?.release()
                        mediaPlayer = null
                        collapsedViews = null
                        expandedViews = null

                        removeCallbacks(progressTask)
                        return
                    }

                    mediaPlayer?.let {
                        // Nothing is redrawn while audio is paused or still preparing, but the
                        // task keeps rescheduling.
                        if (it.isPlaying) {
                            position = it.currentPosition
                            duration = it.duration

                            notificationBuilder.run {
                                expandedViews?.setImageViewResource(
                                    R.id.button_audio,
                                    R.drawable.ic_pause_svg
                                )
                                setContentLabel(
                                    expandedViews,
                                    context.resources.getString(R.string.push_pause_media)
                                )

                                // Clamp the elapsed label to the duration; e.g. position 3000 and
                                // duration 10000 show 00:03 and 00:10.
                                val currentPosition = if (position < duration) {
                                    RichPushAudioPlayer.formatTime(position.toLong())
                                } else {
                                    RichPushAudioPlayer.formatTime(duration.toLong())
                                }
                                expandedViews?.setTextViewText(R.id.text_audio_start, currentPosition)
                                expandedViews?.setTextViewText(
                                    R.id.text_audio_end,
                                    RichPushAudioPlayer.formatTime(duration.toLong())
                                )

                                val progressDuration = duration
                                // The bar is drawn one second ahead, matching the 1000 ms delay
                                // before the next tick: 3000 ms played gives 4000 of 10000.
                                val progressPosition = position + 1000
                                expandedViews?.setProgressBar(
                                    R.id.media_progress_bar,
                                    progressDuration, progressPosition, false
                                )

                                RichPushComponentUtil.createMutedChannel(context, channelId)
                                // Reuse the player's startTime on every rebuild so the
                                // notification keeps one timestamp.
                                timestamp = startTime
                                setNotificationBuilder(
                                    collapsedViews, expandedViews, channelId, requestCode, flags,
                                    null
                                )
                                notificationId = RichPushComponentUtil.parseNotificationId(audioPlayer.notificationId)
                                build().buildNotifWithDeleteIntent()
                            }
                        }
                    }
                }

                // Schedule the next progress update
                postDelayed(this@AudioProgressTask, 1000)
            }
        }
    }
}
