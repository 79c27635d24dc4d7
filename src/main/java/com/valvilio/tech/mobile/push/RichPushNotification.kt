/*
 * Builds and posts customized rich push notifications from a JSON template carried in the message
 * data. It fills a collapsed banner layout and an expanded layout with text, images, audio
 * controls and click intents. showRichPushNotification is the entry point: it parses the template,
 * builds both RemoteViews, and either posts at once or leaves posting to image and audio callbacks
 * when media preloading is on. Images come from resources, local files or http URLs and pass
 * through applyImage, which caches them in BitmapCache under keys made of the template type, an
 * optional "placeholder" marker and the notification id, and then reposts. The two placeholder
 * flags and alternateText are shared by these callbacks and decide whether a late placeholder or
 * an extended image may still replace what is shown.
 */
package com.valvilio.tech.mobile.push

import com.google.gson.Gson
import com.valvilio.shopping.R
import com.valvilio.tech.mobile.push.model.DarkModeContentParam
import com.valvilio.tech.mobile.sdkutils.ContextExtension
import com.valvilio.tech.mobile.sdkutils.StringExtension
import helper.LocalImageFiles
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RemoteViews
import com.valvilio.tech.mobile.push.RichPushNotificationBuilder.Builder
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Banner
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import java.io.File
import java.util.concurrent.Future
import push.pnp.BackgroundTasks
import push.pnp.BitmapCache
import push.pnp.ImageLoadTask
import push.pnp.UrlValidityCheck

/**
 * RichPushNotification shows customized layout for image/audio template.
 */
class RichPushNotification {

    /**
     * URL of the mp3 chosen by setupAudio, or null when no suitable source exists; it is read
     * again when the audio receiver payload is built.
     */
    internal var audioUrl: String? = null
    /**
     * Both view fields are reset to null and rebuilt on each showRichPushNotification call, so one
     * post never mixes views from two messages.
     */
    private var bannerViews: RemoteViews? = null
    private var extendedViews: RemoteViews? = null
    /**
     * When true, showRichPushNotification does not post immediately and leaves posting to the
     * media load callbacks. It is taken from the image media's preload value and forced to false
     * once button actions were recorded.
     */
    private var preloadMedia = false
    private var banner: Banner? = null
    private var extended: Extended? = null
    /**
     * True while alternate text replaces the extended media; applyImage then skips posting
     * extended images.
     */
    private var alternateText = false
    /**
     * Set once the real extended image has been applied, or once it is known there is none, so a
     * placeholder arriving afterwards no longer replaces it.
     */
    private var extendedPlaceholderLoaded = false
    /**
     * Same role as extendedPlaceholderLoaded, for the banner layout.
     */
    private var bannerPlaceholderLoaded = false
    private val logger = PushLogger(RichPushNotification::class.java.simpleName)
    /**
     * Replaced by showRichPushNotification's argument, which may be null; every posting path
     * except showPlayNotificationOn posts nothing while it is null.
     */
    private var channelId: String? = "FallbackChannelId"
    /**
     * Stays -1 until setSmallIconId or setIconColorId is called; both values go unchanged to the
     * builder and into the audio and dark mode payloads.
     */
    private var smallIconId = -1
    private var iconColorId = -1
    /**
     * Holds the last non-null message data given to showRichPushNotification; a null argument
     * leaves the previous map in place.
     */
    private var messageData: Map<String, String> = HashMap()
    internal val context: Context
    private var notificationId: Int
    private var timestamp: Long

    /**
     * Derives the notification id from the current time in whole seconds, for example 5,250 ms
     * gives id 5, so two instances created within the same second share an id; the timestamp keeps
     * millisecond precision.
     */
    constructor(context: Context) : this(context, Math.abs(System.currentTimeMillis() / 1000).toInt(), System.currentTimeMillis()) {}

    /**
     * Lets the caller fix the id and timestamp, which feed cache keys, pending action strings and
     * the stored payloads.
     */
    constructor(context: Context, notificationId: Int, timestamp: Long) {
        this.context = context
        this.notificationId = notificationId
        this.timestamp = timestamp
    }

    /**
     * Posts the current views on the stored channel, with a play action bound to the audio play
     * image in the expanded view and the banner's first text passed to the builder; nothing is
     * posted while channelId is null.
     */
    private fun showPlayNotification() {
        channelId?.let {
            val builder = Builder(context)
            // The action string includes the id, for example "AudioPlay42", so it differs per
            // notification.
            builder.setPendingAction("AudioPlay" + notificationId)
            extendedViews?.let { views ->
                builder.pendingIntent?.let { intent -> views.setOnClickPendingIntent(R.id.audio_play_image, intent) }
            }
            builder.setContentLabel(extendedViews,
                    context.resources.getString(R.string.push_play_media))
            builder.timestamp = timestamp
            builder.setNotificationBuilder(bannerViews, extendedViews, it, smallIconId, iconColorId, banner?.text01?.content)
            builder.notificationId = notificationId
            builder.build().buildNotifWithDeleteIntent()
        }
    }

    /**
     * Follows the same posting steps as showPlayNotification, but on the given channel and with
     * null instead of the banner text; showRichPushNotification uses it for the immediate post.
     */
    private fun showPlayNotificationOn(channelId: String) {
        val builder = Builder(context)
        builder.setPendingAction("AudioPlay" + notificationId)
        extendedViews?.let { views ->
            builder.pendingIntent?.let { intent -> views.setOnClickPendingIntent(R.id.audio_play_image, intent) }
        }
        builder.setContentLabel(extendedViews,
                context.resources.getString(R.string.push_play_media))
        builder.timestamp = timestamp
        builder.setNotificationBuilder(bannerViews, extendedViews, channelId, smallIconId, iconColorId, null)
        builder.notificationId = notificationId
        builder.build().buildNotifWithDeleteIntent()
    }

    /**
     * Set up audio player.
     */
    private fun setupAudio(customView: RemoteViews, media: Media) {
        // In dark mode only sourceDarkMode is considered, with no fallback to source; in either
        // mode the extension returned by MimeTypeMap must equal "mp3" exactly, otherwise the URL
        // is null.
        val url = if (ContextExtension.isDarkMode(context)) {
            if (!media.sourceDarkMode.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.sourceDarkMode) == "mp3") {
                media.sourceDarkMode
            } else {
                null
            }
        } else {
            if (!media.source.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.source) == "mp3") {
                media.source
            } else {
                null
            }
        }
        // Stored before the check is queued, because the success callback reads audioUrl when it
        // builds the receiver payload.
        audioUrl = url
        // The validity check runs through BackgroundTasks, and its result picks between audio
        // controls and alternate text. Either branch ends by posting; a failed check posts
        // nothing.
        BackgroundTasks.runInBackground(UrlValidityCheck(this), { isUrlValid: Boolean ->
            if (isUrlValid) {
                // The receiver is invoked directly rather than through a broadcast, with all state
                // serialized as JSON in the "AudioContentParam" extra.
                val intent = Intent(context, RichPushAudioReceiver::class.java)
                intent.action = "AudioCreate"
                intent.putExtra("AudioContentParam",
                        Gson().toJson(AudioContentParam(notificationId, smallIconId, iconColorId,
                                channelId, audioUrl, banner, extended, messageData, timestamp)))
                val receiver = RichPushAudioReceiver()
                context?.let { receiver.onReceive(it, intent) }
                customView.setViewVisibility(R.id.audio_current_duration, View.VISIBLE)
                alternateText = false
            } else {
                // When the audio is missing or invalid, alternate text is shown instead, unless
                // the promotion-layout case below resets the flag.
                alternateText = true
                context?.let {
                    val template = parseTemplate(messageData)
                    // The layout is looked up from the template stored in messageData, not from
                    // the media argument.
                    when (val id = RichPushComponentUtil.getTemplateLayoutId(template?.extended?.id)) {
                        R.layout.extended_image_promotion_full_template,
                        R.layout.extended_image_promotion_template -> {
                            // On a promotion layout, only the second extended media keeps the
                            // image path open: alternateText returns to false and the top area
                            // gets a black background in dark mode or white otherwise. The
                            // alternate text goes to the audio area and replaces the duration when
                            // the text is present.
                            if (media == extended?.media02 &&
                                    (id == R.layout.extended_image_promotion_full_template || id == R.layout.extended_image_promotion_template)) {
                                alternateText = false
                                val color = if (ContextExtension.isDarkMode(it)) {
                                    "#000000"
                                } else {
                                    "#FFFFFF"
                                }
                                val normalizedColor = RichPushComponentUtil.normalizeColor(color)
                                customView.setInt(R.id.top_background, "setBackgroundColor",
                                        StringExtension.parseColor(normalizedColor))
                                RichPushComponentUtil.setAlternativeText(it, customView, media, R.id.audio_alternate_text)
                                if(!media.alternativeTextContent.isNullOrEmpty()) {
                                    customView.setViewVisibility(R.id.audio_current_duration, View.GONE)
                                    customView.setViewVisibility(R.id.audio_alternate_text, View.VISIBLE)
                                }
                            } else {
                                // Any other case writes the alternate text into the extended slot
                                // and applies the empty-media background.
                                RichPushComponentUtil.setAlternativeText(it, customView, media, R.id.extended_alternate_text)
                                RichPushComponentUtil.setDarkModeBackground(it, customView, true)
                            }
                        }
                        else -> {
                            RichPushComponentUtil.setAlternativeText(it, customView, media, R.id.extended_alternate_text)
                            RichPushComponentUtil.setDarkModeBackground(it, customView, true)
                        }
                    }
                }
            }
            // The second extended media reposts with whatever extended bitmap is already cached
            // for this id; a null result applies the empty-media background. Any other media
            // reposts through the play path.
            if (media == extended?.media02) {
                showImageNotification(customView, BitmapCache.getBitmap("extended" + notificationId))
            } else {
                showPlayNotification()
            }
        }, { _: Exception ->
            // failures of the url check are ignored
        }
        )
        // Assigned when the check is queued, not in its callback; the callback sets alternateText
        // again from its own result whenever it runs.
        if (media != extended?.media02 && !media.placeholder.isNullOrEmpty()) {
            alternateText = true
        }
    }

    /**
     * Show the notification with [bitmap] set as the extended image.
     */
    private fun showImageNotification(customView: RemoteViews?, bitmap: Bitmap?) {
        // Posts on the stored channel. When customView is given, a non-null bitmap fills the
        // extended image slot and clears the empty-media background, while a null bitmap applies
        // that background.
        channelId?.let {
            val builder = Builder(context)
            builder.setPendingAction("AudioPlay" + notificationId)
            extendedViews?.let { views ->
                builder.pendingIntent?.let { intent -> views.setOnClickPendingIntent(R.id.audio_play_image, intent) }
            }
            builder.setContentLabel(extendedViews,
                    context.resources.getString(R.string.push_play_media))
            customView?.let {
                if (bitmap != null) {
                    customView.setImageViewBitmap(R.id.extended_image, bitmap)
                    RichPushComponentUtil.setDarkModeBackground(context, customView, false)
                } else {
                    RichPushComponentUtil.setDarkModeBackground(context, customView, true)
                }
            }
            builder.timestamp = timestamp
            builder.setNotificationBuilder(bannerViews, extendedViews, it, smallIconId, iconColorId, banner?.text01?.content)
            builder.notificationId = notificationId
            builder.build().buildNotifWithDeleteIntent()
        }
    }

    /**
     * Apply bitmap to [customView], scaling down large bitmaps first.
     */
    private fun applyImage(customView: RemoteViews, image: Bitmap?, templateType: String, isPlaceholder: Boolean) {
        var bitmap = image
        bitmap?.let {
            // Bitmaps over 2,500,000 bytes are halved in both dimensions until the width is at
            // most 400, keeping the aspect ratio up to integer rounding. For example, 1600x900
            // becomes 800x450 and then 400x225, while a 1000-pixel width stops at 250.
            if (it.allocationByteCount > 2500000) {
                var width = it.width
                var height = it.height
                while (width > 400) {
                    width = width shr 1
                    height = height shr 1
                }
                bitmap = Bitmap.createScaledBitmap(it, width, height, true)
            }
        }
        // The first bitmap stored under a key stays cached, so later loads for the same key do not
        // replace it; the keys match those read by loadPlaceholder and setupAudio.
        if (isPlaceholder) {
            val key = templateType + "placeholder" + notificationId
            bitmap?.let { if (BitmapCache.getBitmap(key) == null) BitmapCache.cache.put(key, it) }
        } else {
            val key = templateType + notificationId
            bitmap?.let { if (BitmapCache.getBitmap(key) == null) BitmapCache.cache.put(key, it) }
        }

        // A banner placeholder is shown only until the real banner image has arrived; the real
        // image always reposts and then blocks later placeholders.
        if (templateType == "banner") {
            if (isPlaceholder && !bannerPlaceholderLoaded) {
                showImageNotification(customView, bitmap)
            }
            if (!isPlaceholder) {
                showImageNotification(customView, bitmap)
                bannerPlaceholderLoaded = true
            }
        }
        // Extended images follow the same rule but are skipped entirely while alternateText is
        // set.
        if (templateType == "extended" && !alternateText) {
            if (isPlaceholder && !extendedPlaceholderLoaded) {
                showImageNotification(customView, bitmap)
            }
            if (!isPlaceholder) {
                showImageNotification(customView, bitmap)
                extendedPlaceholderLoaded = true
            }
        }
    }

    private fun setBackground(customView: RemoteViews, media: Media) {
        // Dark mode prefers backgroundDarkMode and falls back to background; with neither, the
        // layout's color is left unchanged.
        val background = if (ContextExtension.isDarkMode(context) && !media.backgroundDarkMode.isNullOrEmpty()) {
            media.backgroundDarkMode
        } else if (!media.background.isNullOrEmpty()) {
            media.background
        } else {
            null
        }
        background?.let {
            val color = RichPushComponentUtil.normalizeColor(it)
            customView.setInt(R.id.parent_layout, "setBackgroundColor", StringExtension.parseColor(color))
        }
    }

    /**
     * Show the cached bitmap for the template if there is one, otherwise load it.
     */
    private fun loadPlaceholder(customView: RemoteViews, imageUrl: String, templateType: String, isPlaceholder: Boolean) {
        // Placeholders are skipped once button actions were recorded for this id, so nothing is
        // loaded or posted for them after such actions.
        if (isPlaceholder) {
            if (!RichPushComponentUtil.hasRecordedButtonActions(context, notificationId.toString())) {
                // Cache keys for notification 42 are "extendedplaceholder42" for a placeholder and
                // "extended42" for the real image; a cache hit reposts without loading.
                val bitmap = BitmapCache.getBitmap(templateType + "placeholder" + notificationId)
                if (bitmap != null) {
                    showImageNotification(customView, bitmap)
                } else {
                    loadImage(customView, imageUrl, templateType, isPlaceholder)
                }
            }
        } else {
            val bitmap = BitmapCache.getBitmap(templateType + notificationId)
            if (bitmap != null) {
                showImageNotification(customView, bitmap)
            } else {
                loadImage(customView, imageUrl, templateType, isPlaceholder)
            }
        }
    }

    /**
     * Set up image source that links to dark mode and background.
     */
    private fun setupImageSource(customView: RemoteViews, media: Media, templateType: String) {
        context.let {
            // Picks the source the same way setBackground picks a color: dark mode prefers
            // sourceDarkMode and falls back to source.
            val srcUrl = if (ContextExtension.isDarkMode(it) && !media.sourceDarkMode.isNullOrEmpty()) {
                media.sourceDarkMode
            } else if (!media.source.isNullOrEmpty()) {
                media.source
            } else {
                null
            }
            // A missing or blank source marks the real image as done, so no placeholder can later
            // overwrite the empty-media background. A whitespace-only source still continues to
            // loadPlaceholder.
            if (templateType == "extended" && srcUrl.isNullOrBlank()) {
                extendedPlaceholderLoaded = true
                RichPushComponentUtil.setDarkModeBackground(it, customView, true)
            }
            if (templateType == "banner" && srcUrl.isNullOrBlank()) {
                bannerPlaceholderLoaded = true
                RichPushComponentUtil.setDarkModeBackground(it, customView, true)
            }
            // Always loads as the real image, never as a placeholder.
            srcUrl?.let { loadPlaceholder(customView, it, templateType, false) }
        }
    }

    internal fun isPreloadMedia(): Boolean {
        return preloadMedia
    }

    /**
     * Returns true only when the template has both a banner and an extended part whose ids map to
     * a layout, where -1 from getTemplateLayoutId means none. A missing key or "{}" returns false.
     */
    fun isRichPushNotification(messageData: Map<String, String>?): Boolean {
        val template = parseTemplate(messageData)
        return if (template?.banner != null &&
                RichPushComponentUtil.getTemplateLayoutId(template.banner?.id) != -1) {
            template.extended != null &&
                    RichPushComponentUtil.getTemplateLayoutId(template.extended?.id) != -1
        } else false
    }

    /**
     * Load a bitmap from drawable or raw resources, a local file or an http url.
     * If the image url does not end with 'png', 'jpg' or 'jpeg', the push payload is invalid.
     */
    private fun loadImage(customView: RemoteViews,
                          imageUrl: String, templateType: String, isPlaceholder: Boolean) {
        context.apply {
            when {
                // Lookup order is a drawable resource by name, then a raw resource by name, then a
                // local file for strings not starting with "http", then an http URL; the first
                // match wins.
                resources.getIdentifier(imageUrl, "drawable", packageName) != 0 -> {
                    applyImage(customView, BitmapFactory.decodeResource(resources,
                            resources.getIdentifier(imageUrl, "drawable", packageName)),
                            templateType, isPlaceholder)
                }
                resources.getIdentifier(imageUrl, "raw", packageName) != 0 -> {
                    applyImage(customView, BitmapFactory.decodeResource(resources,
                            resources.getIdentifier(imageUrl, "raw", packageName)),
                            templateType, isPlaceholder)
                }
                !imageUrl.startsWith("http") &&
                        LocalImageFiles.getLocalImageFile(this, imageUrl) != null -> {
                    LocalImageFiles.getLocalImageFile(this, imageUrl)?.let {
                        applyImage(customView, BitmapFactory.decodeFile(File(it).absolutePath), templateType, isPlaceholder)
                    }
                }
                else -> {
                    val extension = File(imageUrl).extension
                    if (extension.equals("jpg", true) ||
                            extension.equals("jpeg", true) ||
                            extension.equals("png", true)) {
                        setHttpImage(customView, imageUrl, templateType, isPlaceholder)
                    } else {
                        // For a real image, an invalid type still counts as loaded, so
                        // placeholders stop replacing the empty-media background; nothing is
                        // posted here.
                        if (!isPlaceholder) {
                            if (templateType == "extended") extendedPlaceholderLoaded = true
                            if (templateType == "banner") bannerPlaceholderLoaded = true
                        }
                        logger.debug(getString(R.string.invalid_image_file_type))
                        // If invalid image type, set the background to light or dark.
                        RichPushComponentUtil.setDarkModeBackground(this, customView, true)
                    }
                }
            }
        }
    }

    /**
     * Load http images via [ImageLoadTask] and apply bitmap to [customView].
     */
    internal fun setHttpImage(customView: RemoteViews, imageUrl: String?,
                              templateType: String, isPlaceholder: Boolean,
                              pushUtil: BackgroundTasks = BackgroundTasks): Future<Bitmap?> {
        // The returned Future lets callers wait for or cancel the load. Success goes through
        // applyImage; failure applies the empty-media background and posts through the play path
        // without an image.
        return pushUtil.runInBackground(ImageLoadTask(this, imageUrl), { result: Bitmap? -> applyImage(customView, result, templateType, isPlaceholder) },
                // If failed to load the image, show the notification with an empty image view.
                { exception: Exception ->
                    logger.errorWithCause(exception, context.getString(R.string.load_image_error))
                    RichPushComponentUtil.setDarkModeBackground(context, customView, true)
                    showPlayNotification() }
        )
    }

    /**
     * Set up icon color resource.
     */
    fun setIconColorId(colorId: Int) {
        iconColorId = colorId
    }

    /**
     * Set up media component.
     */
    internal fun setMediaComponent(customBigContentView: RemoteViews) {
        // The first media's placeholder is requested before anything else, so a cached placeholder
        // may be posted before the real source is handled.
        val media = extended?.media01?.apply { setPlaceholderImage(customBigContentView, this, "extended") }
        context.let {
            media?.action?.type?.let { type ->
                RichPushComponentUtil.setActionContentDescription(it, customBigContentView, type)
            }
            // Image media sets preload, background, alternate text, source and a click intent on
            // parent_layout. Audio media sets only the background and player, and other types
            // leave the view as built.
            when(media?.type) {
                "image" -> {
                    preloadMedia = media.preload
                    setBackground(customBigContentView, media)
                    RichPushComponentUtil.setAlternativeText(it, customBigContentView, media, R.id.extended_alternate_text)
                    setupImageSource(customBigContentView, media, "extended")
                    customBigContentView.setOnClickPendingIntent(R.id.parent_layout, RichPushComponentUtil.createMediaClickIntent(it, notificationId, messageData, media))
                }
                MEDIA_TYPE_AUDIO -> {
                    setBackground(customBigContentView, media)
                    setupAudio(customBigContentView, media)
                }
                else -> {} // ignore
            }
        }
        // Only an audio second media is handled; image or other types are not applied.
        extended?.media02?.apply {
            when(type) {
                MEDIA_TYPE_AUDIO -> setupAudio(customBigContentView, this)
                else -> {} // ignore
            }
        }
    }

    internal fun setNotificationId(notificationId: Int) {
        this.notificationId = notificationId
    }

    /**
     * Load placeholder image for media.
     */
    internal fun setPlaceholderImage(customContentView: RemoteViews, media: Media, templateType: String) {
        // An empty placeholder string loads nothing.
        media.placeholder?.let {
            if (it.isNotEmpty()) {
                loadPlaceholder(customContentView, it, templateType, true)
            }
        }
    }

    internal fun setPreloadMedia(preloadMedia: Boolean) {
        this.preloadMedia = preloadMedia
    }

    /**
     * Set up small icon resource, can be declared by user.
     */
    fun setSmallIconId(iconId: Int) {
        smallIconId = iconId
    }

    internal fun setTimeStamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    /**
     * Check if we should show rich push image notification, the payload will determine this.
     */
    fun showRichPushNotification(messageData: Map<String, String>?, channelId: String?) {
        bannerViews = null
        extendedViews = null
        this.channelId = channelId
        messageData?.let { this.messageData = it }
        // A null or template-less message ends here after channelId and messageData were stored,
        // and nothing is posted.
        val template = parseTemplate(messageData)
        template?.let {
            context.let {
                // The banner is built only when its id maps to a layout; otherwise bannerViews
                // stays null and only the expanded part may be built.
                if (template.banner != null &&
                        RichPushComponentUtil.getTemplateLayoutId(template.banner?.id) != -1) {
                    this.banner = template.banner
                    val customView: RemoteViews =
                        RemoteViews(it.packageName, RichPushComponentUtil.getTemplateLayoutId(banner?.id))
                    val bannerMedia = banner?.media01
                    bannerMedia?.let { media ->
                        if (media.type == "image") {
                            preloadMedia = media.preload
                            setBackground(customView, media)
                            RichPushComponentUtil.setAlternativeText(it, customView, media, R.id.extended_alternate_text)
                            customView.setOnClickPendingIntent(R.id.parent_layout, RichPushComponentUtil.createMediaClickIntent(it, notificationId, this.messageData, media))
                            setPlaceholderImage(customView, media, "banner")
                            setupImageSource(customView, media, "banner")
                        }
                    }
                    bannerMedia?.action?.type?.let { type ->
                        RichPushComponentUtil.setActionContentDescription(it, customView, type)
                    }
                    if (banner?.text01 != null) {
                        banner?.let { bannerData -> RichPushComponentUtil.setTextContent(it, customView, bannerData.text01,
                                R.id.text01, R.id.text_container01) }
                    }
                    if (banner?.text02 != null) {
                        banner?.let { bannerData -> RichPushComponentUtil.setTextContent(it, customView, bannerData.text02,
                                R.id.text02, R.id.text_container02) }
                    }
                    bannerViews = customView
                    // The click action joins prefix and type, giving "banner_containerlaunch_app".
                    RichPushComponentUtil.setOnClickIntent(it, notificationId, customView,
                            BANNER_CONTAINER_ACTION + ACTION_TYPE_LAUNCH_APP,
                            this.messageData)
                }
                if (template.extended != null &&
                        RichPushComponentUtil.getTemplateLayoutId(template.extended?.id) != -1) {
                    // show image notification
                    this.extended = template.extended
                    // The expanded layout depends on both the extended id and the first media's
                    // type.
                    val customView =
                        RemoteViews(it.packageName, RichPushComponentUtil.getTemplateLayoutId(extended?.id, extended?.media01?.type))
                    if (extended?.text01 != null) {
                        extended?.let { extendedData -> RichPushComponentUtil.setTextContent(it, customView, extendedData.text01,
                                R.id.text01, R.id.text_container01) }
                    }
                    if (extended?.text02 != null) {
                        extended?.let { extendedData -> RichPushComponentUtil.setTextContent(it, customView, extendedData.text02,
                                R.id.text02, R.id.text_container02) }
                    }
                    // Fills the media, which may queue image loads and the audio check; their
                    // callbacks repost later.
                    setMediaComponent(customView)
                    if (extended?.buttonLayout == "static") {
                        // static button layout hides the buttons
                        customView.setViewVisibility(R.id.button01, View.INVISIBLE)
                        customView.setViewVisibility(R.id.button02, View.INVISIBLE)
                        customView.setViewVisibility(R.id.button03, View.INVISIBLE)
                    }
                    // broadcast the rich push action for this notification
                    val intent = Intent(RICH_PUSH_ACTION)
                    // The extra carries the id as a string, the same key used for shared
                    // preferences below.
                    intent.putExtra(RICH_PUSH_ACTION, notificationId.toString())
                    it.sendBroadcast(intent)
                    extended?.let { ext -> RichPushComponentUtil.setupButtons(it, customView, ext, this.messageData, notificationId) }
                    extendedViews = customView
                    // The click action here is "extended_containeropen_count".
                    RichPushComponentUtil.setOnClickIntent(it, notificationId, customView,
                            "extended_container" + ACTION_TYPE_OPEN_COUNT,
                            this.messageData)
                }
                // Recorded button actions force an immediate post even when preloading was
                // requested.
                if (RichPushComponentUtil.hasRecordedButtonActions(it, notificationId.toString())) {
                    preloadMedia = false
                }
                // With preloading off, the notification is posted now with the views built so far,
                // and load callbacks may post it again later with the same id.
                if (!preloadMedia && channelId != null) {
                    showPlayNotificationOn(channelId)
                }
                // Stores the id, icon, current dark mode state, message data and timestamp as JSON
                // in a private preferences file named after the package plus ".push.dark_mode",
                // keyed by the id; apply() writes asynchronously.
                val json = Gson().toJson(DarkModeContentParam(
                        notificationId, smallIconId, ContextExtension.isDarkMode(it), this.messageData, timestamp))
                context.getSharedPreferences(
                        context.packageName + ".push.dark_mode", Context.MODE_PRIVATE)
                        .edit().putString(notificationId.toString(), json).apply()
            }
        }
    }

    /**
     * Returns null when the map or key is missing or the value is exactly "{}". Malformed JSON
     * makes Gson throw, and that exception reaches the caller.
     */
    private fun parseTemplate(messageData: Map<String, String>?): Template? {
        return messageData?.get(RICH_TEMPLATE_KEY)?.let {
            if (it == "{}") null else Gson().fromJson(it, Template::class.java)
        }
    }

    companion object {

        /**
         * Action of the broadcast sent when the extended part is built; it also serves as the
         * extra's key.
         */
        const val RICH_PUSH_ACTION = "com.valvilio.tech.mobile.push.rich.action"
        /**
         * Message data key that holds the template JSON read by parseTemplate.
         */
        const val RICH_TEMPLATE_KEY = "_rich_template"
        const val BUTTON_01_ACTION = "com.valvilio.tech.mobile.push.rich.button_01_action"
        const val BUTTON_02_ACTION = "com.valvilio.tech.mobile.push.rich.button_02_action"
        const val BUTTON_03_ACTION = "com.valvilio.tech.mobile.push.rich.button_03_action"
        const val MEDIA_ACTION = "com.valvilio.tech.mobile.push.rich.media_action"
        /**
         * Action types are appended to container prefixes to form click action strings.
         */
        const val ACTION_TYPE_LAUNCH_APP = "launch_app"
        const val ACTION_TYPE_CALLBACK = "callback"
        const val ACTION_TYPE_NO_ACTION = "no_action"
        const val ACTION_TYPE_LINK = "link"
        const val ACTION_TYPE_OPEN_COUNT = "open_count"
        const val BANNER_CONTAINER_ACTION = "banner_container"
        const val MEDIA_TYPE_AUDIO = "audio"
    }
}
