/*
 * Streams audio from a URL with MediaPlayer and keeps a rich push notification's banner and
 * extended RemoteViews in step with playback. The constructor starts asynchronous preparation, and
 * setupContent builds both views from an AudioContentParam. After that, play starts playback,
 * rebuilds the notification with a pause control and starts a main-thread runnable that refreshes
 * the position once a second. pause and the completion listener swap the control back to play and
 * stop that runnable, and release frees the player and views. The progress loop calls release
 * itself once the notification is no longer active.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.VisibleForTesting
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Banner
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.sdkutils.ContextExtension
import com.valvilio.tech.mobile.sdkutils.StringExtension
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Handles audio playback and updates the notification periodically.
 */
class RichPushAudioPlayer(
    private val context: Context,
    private val notificationId: String,
    private val intent: Intent,
    private val channelId: String?,
    private val smallIconId: Int,
    private val iconColorId: Int,
    url: String?,
    private val timestamp: Long
) {

    private var mediaPlayer: MediaPlayer? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by the completion listener and cleared by setupContent; it decides whether the progress
     * bar is drawn one second ahead.
     */
    private var finished = false
    /**
     * Both values are in milliseconds and are copied from the player only in updateProgress, while
     * it is playing; until then they stay 0.
     */
    private var duration = 0
    private var position = 0
    /**
     * A nonzero value marks a player that was started and then paused, which isAudioPlaying counts
     * as active; completion resets it to 0.
     */
    private var pausedPosition = 0
    private var bannerView: RemoteViews? = null
    private var extendedView: RemoteViews? = null
    private val logger = PushLogger(RichPushAudioPlayer::class.java.simpleName)
    /**
     * The runnable re-posts itself every 1000 ms while mediaPlayer is non-null, so release, which
     * nulls the player, ends the loop; pause and completion also clear it through
     * removeCallbacksAndMessages.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            if (mediaPlayer != null) mainHandler.postDelayed(this, 1000)
        }
    }
    /**
     * A single builder is reused for every notification rebuild made by this player.
     */
    private val builder = RichPushNotificationBuilder.newBuilder(context)

    init {
        // With a null url no player is created, so play and pause leave playback alone, although
        // play still updates the notification.
        url?.let { prepare(it) }
    }

    /**
     * Wires click targets only when messageData is present: the banner container gets the
     * open-count event, and media_01 gets the media click intent.
     */
    private fun setOnClickBanner(audioContentParam: AudioContentParam, banner: Banner) {
        audioContentParam.messageData?.also {
            RichPushComponentUtil.apply {
                setRichPushOpenCountEvent(
                    context, getNotificationId(notificationId),
                    bannerView, "banner_containerlaunch_app", R.id.main_container, it
                )

                banner.media01?.also { media ->
                    media.action?.type?.let { type ->
                        setContentDescription(context, bannerView, R.id.image_media_01, type)
                    }
                    bannerView?.setOnClickPendingIntent(
                        R.id.media_01, getMediaClickIntent(
                            context, getNotificationId(notificationId), it, media
                        )
                    )
                }
            }

        }
    }

    /**
     * Needs both the extended view and messageData; without either, no button or media click
     * actions are attached.
     */
    private fun setOnclickBehavior(audioParam: AudioContentParam, extended: Extended) {
        extendedView?.also {
            audioParam.messageData?.also { messageData ->
                RichPushComponentUtil.apply {

                    setButtonAction(
                        context, it, extended,
                        messageData, getNotificationId(notificationId)
                    )
                    extended.media01?.also { media ->
                        media.action?.type?.let { type ->

                            setContentDescription(context, extendedView, R.id.image_media_01, type)
                        }
                        extendedView?.setOnClickPendingIntent(
                            R.id.image_media_01,
                            getMediaClickIntent(context, getNotificationId(notificationId), messageData, media)
                        )
                    }
                }

            }
        }
    }

    /**
     * Returns true while playing, or after a pause at a positive position, and false when there is
     * no player.
     */
    fun isAudioPlaying(): Boolean = mediaPlayer?.run {
        isPlaying || pausedPosition > 0
    } ?: false

    /**
     * Used by the progress loop; unlike updatePlaybackNotification it sets no action intent. It
     * draws the bar one second ahead, so position 4000 of 10000 shows as 5000, and it clamps the
     * start label to the duration.
     */
    private fun updatePauseNotification(channel: String) {
        RichPushComponentUtil.apply {
            builder.setImageResource(extendedView, R.id.playback, R.drawable.push_icon_pause)
                .setDescription(extendedView, R.id.playback, context.resources.getString(R.string.push_pause_media))
                .setText(
                    extendedView, R.id.progress_start_text,
                    if (position < duration) formatTime(position.toLong()) else
                        formatTime(duration.toLong())
                )
                .setText(
                    extendedView, R.id.progress_end_text,
                    formatTime(duration.toLong())
                )

                .setProgress(extendedView, R.id.progressbar, duration, position + 1000)
                .setChannelId(channelId).setTimestamp(timestamp)
                .buildSoundView(bannerView, extendedView, channel, smallIconId, iconColorId)
                .setNotificationId(getNotificationId(notificationId))
                .build().buildNotifWithDeleteIntent()
        }
    }

    /**
     * Does nothing when channelId is null. The title "Play", matched ignoring case, selects the
     * play icon and label, and any other title selects pause; act names the action the playback
     * button sends. After completion the bar shows position itself, which is 0, instead of
     * position + 1000.
     */
    private fun updatePlaybackNotification(title: String, act: String) {
        channelId?.let { channel ->
            RichPushComponentUtil.apply {
                builder.setImageResource(
                    extendedView,
                    R.id.playback,
                    if (title.equals("Play", true)) R.drawable.push_icon_play else R.drawable.push_icon_pause
                )
                    .setDescription(
                        extendedView,
                        R.id.playback,
                        context.resources.getString(
                            if (title.equals("Play", true))
                                R.string.push_play_media else R.string.push_pause_media
                        )
                    )
                    .setText(
                        extendedView, R.id.progress_start_text,
                        if (position < duration) formatTime(position.toLong()) else
                            formatTime(duration.toLong())
                    )
                    .setText(
                        extendedView, R.id.progress_end_text,
                        formatTime(duration.toLong())
                    )

                    .setProgress(extendedView, R.id.progressbar, duration, if (finished) position else position + 1000)
                    .setActionIntent(pendingIntent = null, act, flags = (
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    .setClickAction(extendedView, R.id.playback)
                    .setChannelId(channel).setTimestamp(timestamp)
                    .buildSoundView(bannerView, extendedView, channel, smallIconId, iconColorId)
                    .setNotificationId(getNotificationId(notificationId))
                    .build().buildNotifWithDeleteIntent()
            }
        }
    }

    /**
     * Uses GMT so the millisecond count is not shifted by the local zone, e.g. 75000 formats as
     * "01:15"; with no hour field, 3661000 also formats as "01:01".
     */
    private fun formatTime(milliseconds: Long) = SimpleDateFormat(
        "mm:ss", Locale.getDefault()
    )
        .apply {
            timeZone = TimeZone.getTimeZone("GMT+0")
        }
        .format(Date(milliseconds))

    @VisibleForTesting
    internal fun getAudioBigContentView() = extendedView

    @VisibleForTesting
    internal fun getAudioContentView() = bannerView

    /**
     * Logs the failure and, when PushManager.errorCallback is set, passes it a PnpException that
     * wraps the original exception.
     */
    private fun reportError(exception: Exception, message: String) {
        logger.error(exception, message)
        PushManager.errorCallback?.invoke(
            PushManager.PnpException(message, exception)
        )
    }

    /**
     * The player stays assigned even when setDataSource fails; failures are only logged and
     * reported.
     */
    private fun prepare(url: String) {

        mediaPlayer = MediaPlayer()

        try {
            mediaPlayer?.setDataSource(url)

            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            reportError(e, "Failed to initialize media player")
        } catch (e: IllegalArgumentException) {
            reportError(e, "Failed to set data source")
        }
    }

    /**
     * Records the position and switches the button to play only when the player is actually
     * playing; pending callbacks are cleared in every case.
     */
    fun pause() {
        if (mediaPlayer?.isPlaying == true) {

            mediaPlayer?.pause()

            mediaPlayer?.apply {
                pausedPosition = currentPosition
            }

            updatePlaybackNotification("Play", "AudioPlay$notificationId")
        }
        // This also removes the queued progressRunnable, so the progress loop stops until play
        // posts it again.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Order: start playback, handle the play intent, show the pause control with the AudioPause
     * action, then start the progress loop.
     */
    fun play() {
        mediaPlayer?.start()
        RichPushComponentUtil.handlePlayIntent(context, intent, notificationId)
        updatePlaybackNotification("Pause", "AudioPause$notificationId")
        mainHandler.post(progressRunnable)
        // Re-registered on every play call. On completion it rewinds the stored position, marks
        // the run finished, stops the loop and shows the play control.
        mediaPlayer?.setOnCompletionListener {
            position = 0
            pausedPosition = 0
            finished = true
            mainHandler.removeCallbacksAndMessages(null)
            updatePlaybackNotification("Play", "AudioPlay$notificationId")
        }
    }

    /**
     * Nulling the player also stops progressRunnable from re-posting; after the views are nulled,
     * setupContent must run again before they can be rebuilt.
     */
    fun release() {
        mediaPlayer?.also {
            it.release()
            mediaPlayer = null
        }
        bannerView = null
        extendedView = null
        mainHandler.removeCallbacks(progressRunnable)
    }

    private fun setMediaAlternativeText(media: Media, extendedView: RemoteViews) {
        RichPushComponentUtil.apply {
            setAlternativeTextProperty(context, extendedView, media, R.id.image_loading_fail_text)
            // Only non-audio media also gets the fallback view applied after the alternative text
            // is set.
            if (media.type != "audio") {
                applyMediaFallback(context, extendedView, true)
            }
        }
    }

    /**
     * Builds nothing when the banner is absent; the image comes from the bitmap cache under
     * "banner" plus notificationId.
     */
    private fun setupBanner(audioContentParam: AudioContentParam) {
        audioContentParam.banner?.also { banner ->
            bannerView = RemoteViews(
                context.packageName,
                RichPushComponentUtil.getLayoutId(banner.id)
            )
            setMediaBackground(
                banner.media01,
                bannerView, BitmapCacheManager.getBitmap("banner" + notificationId)
            )
            setBannerText(banner)
            setOnClickBanner(audioContentParam, banner)
        }
    }

    fun setupContent(audioContentParam: AudioContentParam) {
        // Clearing finished makes the progress bar draw one second ahead again for the new
        // content.
        finished = false
        setupBanner(audioContentParam)
        setupExtended(audioContentParam)
    }

    private fun setupExtended(audioParam: AudioContentParam) {
        // The layout depends on both the extended id and the media type; the image comes from the
        // cache under "extended" plus notificationId.
        audioParam.extended?.also { extended ->
            extendedView = RemoteViews(
                context.packageName,
                RichPushComponentUtil.getLayoutId(extended.id, extended.media01?.type)
            ).also {
                it.setViewVisibility(R.id.media_controller, View.VISIBLE)
            }
            setMediaBackground(extended.media01, extendedView, BitmapCacheManager.getBitmap("extended" + notificationId))

            RichPushComponentUtil.apply {
                setTextProperty(
                    context, extendedView, extended.text01,
                    R.id.text_01, R.id.text_container_01
                )
                setTextProperty(
                    context, extendedView, extended.text02,
                    R.id.text_02, R.id.text_container_02
                )
            }
            setOnclickBehavior(audioParam, extended)
        }
    }

    /**
     * Also used for the banner view despite the parameter name. It picks the dark-mode color when
     * dark mode is on and that color is non-empty, otherwise the regular background if non-empty,
     * otherwise no color. A missing bitmap falls back to alternative text.
     */
    private fun setMediaBackground(media: Media?, extendedView: RemoteViews?, bitmap: Bitmap?) {
        media?.also { m ->
            val color = if (ContextExtension.isDarkMode(context) && !m.backgroundDarkMode.isNullOrEmpty())
                m.backgroundDarkMode else if (m.background.isNullOrEmpty()) null else m.background
            extendedView?.apply {
                color?.let {
                    setInt(
                        R.id.media_01, "setBackgroundColor",
                        StringExtension.parseColor(RichPushComponentUtil.formatColor(it))
                    )
                }
                bitmap?.also { bmp ->
                    setImageViewBitmap(R.id.image_media_01, bmp)
                } ?: setMediaAlternativeText(m, this)
            }
        }
    }

    private fun updateProgress() {
        RichPushComponentUtil.apply {
            // Once the notification is gone, release stops playback, and the loop does not re-post
            // because mediaPlayer is now null.
            if (!isNotificationActive(context, getNotificationId(notificationId))) {
                release()
                return
            }
            mediaPlayer?.also {
                // Position, duration and the notification update only while playing, so a tick on
                // a stopped player changes nothing.
                if (it.isPlaying) {
                    position = it.currentPosition

                    duration = it.duration
                    channelId?.let { id ->
                        updatePauseNotification(id)
                    }
                }
            }
        }

    }

    /**
     * Fills the banner's two text slots and their containers from banner.text01 and banner.text02.
     */
    private fun setBannerText(banner: Banner) {
        RichPushComponentUtil.apply {
            setTextProperty(
                context, bannerView, banner.text01,
                R.id.text_01, R.id.text_container_01
            )
            setTextProperty(
                context, bannerView, banner.text02,
                R.id.text_02, R.id.text_container_02
            )
        }
    }

    companion object
}
