/*
 * Plays a push notification's audio and draws the player into notification RemoteViews. The
 * constructor starts asynchronous preparation of a MediaPlayer. setupViews builds the collapsed
 * and expanded views from the content params. updateNotification or the scheduled
 * AudioProgressTask then write play state, times and progress into those views and rebuild the
 * notification through one shared builder. position, duration and the views are mutable state
 * shared with the progress task. setupViews has to run first, because with null views every view
 * update is skipped.
 */
package push.pnp

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.valvilio.shopping.R
import com.valvilio.tech.mobile.push.RichPushComponentUtil
import com.valvilio.tech.mobile.push.RichPushNotificationBuilder
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.valvilio.tech.mobile.push.PushLogger
import com.valvilio.tech.mobile.sdkutils.ContextExtension
import com.valvilio.tech.mobile.sdkutils.StringExtension

internal class RichPushAudioPlayer(
    val context: Context,
    val notificationId: String,
    val intent: Intent,
    val requestCode: Int,
    val flags: Int,
    audioUrl: String?,
    val startTime: Long
) {
    var mediaPlayer: MediaPlayer? = null
    /**
     * A fixed non-null value, so every channelId?. block here and in the progress task runs.
     */
    val channelId: String? = "MutedChannelId"
    val notificationBuilder = RichPushNotificationBuilder.Builder(context)
    /**
     * Bound to the main looper, so the progress task posted here runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val logger = PushLogger(RichPushAudioPlayer::class.java.simpleName)
    /**
     * Single instance per player, which the task later passes to removeCallbacks to cancel its
     * pending posts.
     */
    val progressTask = AudioProgressTask(this)
    var isLive = false
    var retryCount = 0
    /**
     * Both in milliseconds, copied from the MediaPlayer by the progress task and read by
     * updateNotification.
     */
    var duration = 0
    var position = 0
    var collapsedViews: RemoteViews? = null
    var expandedViews: RemoteViews? = null

    init {
        // No URL means no MediaPlayer, so the progress task finds nothing to report. prepareAsync
        // returns at once and preparation finishes later; a failed setDataSource is only logged.
        audioUrl?.let {
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.run {
                    setDataSource(audioUrl)
                    prepareAsync()
                }
            } catch (e: IOException) {
                logger.errorWithCause(e, "Failed to initialize media player")
            } catch (e: IllegalArgumentException) {
                logger.errorWithCause(e, "Failed to set data source")
            }
        }
    }

    /**
     * Builds collapsedViews from the banner and expandedViews from the extended params; either
     * keeps its previous value if its section is null. Images come from BitmapCache keyed by
     * section name plus notificationId. Click intents are attached only when messageData is
     * present.
     */
    fun setupViews(audioContentParam: AudioContentParam) {
        isLive = false

        // Set up Banner Template
        audioContentParam.banner?.run {
            // The collapsed view is replaced on every call, using the layout for the banner's
            // template id.
            val bannerLayoutId = RichPushComponentUtil.getTemplateLayoutId(id)
            collapsedViews = RemoteViews(context.packageName, bannerLayoutId)
            var banner = this

            collapsedViews?.run {
                applyMedia(
                    banner.media01, this,
                    BitmapCache.getBitmap("banner" + notificationId)
                )

                RichPushComponentUtil.setTextContent(
                    context, this, banner.text01, R.id.center_text,
                    R.id.text01_right_align
                )
                RichPushComponentUtil.setTextContent(
                    context, this, banner.text02, R.id.center_text2,
                    R.id.text02_right_align
                )

                // Click targets are wired only with messageData; the background image gets a media
                // click intent only when media01 exists.
                audioContentParam.messageData?.let { messageData ->
                    RichPushComponentUtil.setOnClickIntent(
                        context, RichPushComponentUtil.parseNotificationId(notificationId),
                        this, "banner_containerlaunch_app", messageData
                    )
                    banner.media01?.let { media ->
                        media.action?.type?.let { type ->
                            RichPushComponentUtil.setActionContentDescription(context, this, type)
                        }
                        setOnClickPendingIntent(
                            R.id.background_image,
                            RichPushComponentUtil.createMediaClickIntent(
                                context, RichPushComponentUtil.parseNotificationId(notificationId),
                                messageData, media
                            )
                        )
                    }
                }
            }
        }

        // Set up Extended Template
        audioContentParam.extended?.run {
            val layoutId = RichPushComponentUtil.getTemplateLayoutId(
                id, media01?.type
            )
            // The extended layout is chosen by template id and media type, and the audio controls
            // are switched on here.
            expandedViews = RemoteViews(context.packageName, layoutId).apply {
                setViewVisibility(R.id.audio_player_layout, View.VISIBLE)
            }
            var extended = this

            applyMedia(
                extended.media01, expandedViews,
                BitmapCache.getBitmap("extended" + notificationId)
            )

            RichPushComponentUtil.setTextContent(
                context, expandedViews, text01, R.id.center_text,
                R.id.text01_right_align
            )
            RichPushComponentUtil.setTextContent(
                context, expandedViews, text02, R.id.center_text2,
                R.id.text02_right_align
            )

            audioContentParam.messageData?.let { messageData ->
                expandedViews?.run {
                    RichPushComponentUtil.setupButtons(
                        context, this, extended, messageData,
                        RichPushComponentUtil.parseNotificationId(notificationId)
                    )

                    extended.media01?.let { media ->
                        media.action?.type?.let { type ->
                            RichPushComponentUtil.setActionContentDescription(context, this, type)
                        }
                        setOnClickPendingIntent(
                            R.id.large_image,
                            RichPushComponentUtil.createMediaClickIntent(
                                context, RichPushComponentUtil.parseNotificationId(notificationId),
                                messageData, media
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Colors the background and shows the bitmap, or alternative text when there is none. The
     * color is backgroundDarkMode only in dark mode and when it is non-empty, else background,
     * else nothing. For example, dark mode with an empty backgroundDarkMode and a set background
     * falls back to background.
     */
    fun applyMedia(media: Media?, views: RemoteViews?, bitmap: Bitmap?) {
        media?.run {
            val darkBgHex: String? = if (ContextExtension.isDarkMode(context) &&
                !media.backgroundDarkMode.isNullOrEmpty()
            ) {
                media.backgroundDarkMode
            } else if (!media.background.isNullOrEmpty()) {
                media.background
            } else null

            views?.run {
                // Set background color
                darkBgHex?.let {
                    val bgColor = StringExtension.parseColor(RichPushComponentUtil.normalizeColor(it))
                    setInt(R.id.background_image, "setBackgroundColor", bgColor)
                }

                // setImageViewBitmap returns Unit, so the elvis branch runs only when bitmap is
                // null.
                bitmap?.run {
                    setImageViewBitmap(R.id.large_image, bitmap)
                } ?: run {
                    RichPushComponentUtil.setAlternativeText(
                        context, views, media,
                        R.id.large_text
                    )

                    // Skipped for audio-only media
                    if (media.type != "audio") {
                        RichPushComponentUtil.setDarkModeBackground(context, views, true)
                    }
                }
            }
        }
    }

    /**
     * Redraws the play button, label, times and progress bar, then rebuilds the notification. A
     * buttonAction equal to Play, ignoring case, shows the play icon and label. Anything else,
     * null included, shows pause.
     */
    fun updateNotification(buttonAction: String?, pendingAction: String?) {
        channelId?.run {
            val showPlayer = buttonAction.equals("Play", true)
            val buttonIcon = if (showPlayer) {
                R.drawable.ic_play_svg
            } else {
                R.drawable.ic_pause_svg
            }

            notificationBuilder.run {
                expandedViews?.setImageViewResource(R.id.button_audio, buttonIcon)
                setContentLabel(
                    expandedViews, context.resources.getString(
                        if (showPlayer) {
                            R.string.push_play_media
                        } else {
                            R.string.push_pause_media
                        }
                    )
                )

                // Set audio progress
                val currentPosition = if (position < duration) {
                    RichPushAudioPlayer.formatTime(position.toLong())
                } else {
                    RichPushAudioPlayer.formatTime(duration.toLong())
                }
                expandedViews?.setTextViewText(R.id.text_audio_start, currentPosition)
                expandedViews?.setTextViewText(
                    R.id.text_audio_end, RichPushAudioPlayer.formatTime(duration.toLong())
                )

                val progressDuration = duration
                // Live streams show the position as is. Otherwise the bar leads by one second, as
                // in the progress task.
                val progressPosition = if (isLive) position else position + 1000
                expandedViews?.setProgressBar(
                    R.id.media_progress_bar, progressDuration, progressPosition, false
                )

                // Set pending intent
                setPendingAction(pendingAction)
                // Without a pendingIntent from the builder, no click intent is set on the button
                // here.
                if (expandedViews != null && pendingIntent != null) {
                    expandedViews?.setOnClickPendingIntent(R.id.button_audio, pendingIntent)
                }

                RichPushComponentUtil.createMutedChannel(context, channelId)
                timestamp = startTime
                setNotificationBuilder(collapsedViews, expandedViews, channelId, requestCode, flags, null)
                notificationId = RichPushComponentUtil.parseNotificationId(this@RichPushAudioPlayer.notificationId)
                build().buildNotifWithDeleteIntent()
            }
        }
    }

    companion object {
        /**
         * Formats elapsed milliseconds in UTC as minutes and seconds, e.g. 65000 gives 01:05.
         * Hours are dropped, so 3,660,000 also gives 01:00.
         */
        fun formatTime(milliseconds: Long): String {
            val df = SimpleDateFormat("mm:ss", Locale.getDefault())
            df.timeZone = TimeZone.getTimeZone("GMT+0")
            return df.format(Date(milliseconds))
        }
    }
}
