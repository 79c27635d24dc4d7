package com.valvilio.tech.mobile.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import backend.BackendRule
import backend.idleUntil
import backend.tapShown
import com.valvilio.shopping.App
import com.sun.net.httpserver.HttpServer
import com.valvilio.shopping.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Rich push (job 13.7): the push SDK draws a push carrying a `_rich_template` with its action
 * buttons, and a tap on a link button goes through the SDK's LinkActionActivity to the link and
 * redraws the notification with the button marked as used; Play on a push with audio starts its player.
 * The SDK's entry is RichPushNotification.showRichPushNotification, which an app's messaging
 * service calls; this app's PushService does not call it (it posts every push as a plain one).
 */
@RunWith(RobolectricTestRunner::class)
class RichPushTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun aRichPushShowsItsButtonsAndTheLinkButtonOpensTheLink() {
        val app = App.get()
        val template = """{"banner":{"id":"template_banner_01","text01":{"content":"Summer sale"}},
            |"extended":{"id":"template_extended_01","text01":{"content":"Up to 50% off today"},
            |"button01":{"label":"See the sale","isVisible":true,"action":{"type":"link","uri":"https://www.example.com/sale"}},
            |"button02":{"label":"Later","isVisible":true,"action":{"type":"no_action"}}}}""".trimMargin()
        RichPushNotification(app).showRichPushNotification(
            mapOf("rid" to "r-7", "message" to "Summer sale", "_rich_template" to template), "rakuten_channel_id"
        )

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val expanded = posted.bigContentView.apply(app, FrameLayout(app))
        assertEquals("Up to 50% off today", expanded.findViewById<TextView>(R.id.text01).text.toString())
        assertEquals("See the sale", expanded.findViewById<TextView>(R.id.rich_push_button_01).text.toString())
        assertEquals("Later", expanded.findViewById<TextView>(R.id.rich_push_button_02).text.toString())
        assertEquals(View.VISIBLE, expanded.findViewById<View>(R.id.button_01_layout).visibility)

        // the tap on the link button starts the SDK's link activity, which opens the link
        expanded.findViewById<View>(R.id.button_01_layout).performClick()
        val linkAction = shadowOf(app).nextStartedActivity
        assertEquals(LinkActionActivity::class.java.name, linkAction.component?.className)
        val activity = Robolectric.buildActivity(LinkActionActivity::class.java, linkAction).create().get()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://www.example.com/sale"), opened.data)
        // and draws the notification again, muted, with the button marked as used
        val redrawn = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("DarkModeChannelId", redrawn.channelId)
    }

    @Test
    fun playOnARichPushWithAudioStartsThePlayer() {
        val app = App.get()
        // the audio's host answers the SDK's check of the mp3 (a HEAD request): the backend stand-in serves no files
        val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        val url = "http://127.0.0.1:${host.address.port}/summer-sale.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(65000, 0))
        val template = """{"banner":{"id":"template_banner_01","text01":{"content":"Summer sale"}},
            |"extended":{"id":"template_extended_03","text01":{"content":"Hear today's offers"},
            |"media01":{"type":"audio","source":"$url"}}}""".trimMargin()
        RichPushNotification(app, 8, System.currentTimeMillis()).showRichPushNotification(
            mapOf("rid" to "r-8", "message" to "Summer sale", "_rich_template" to template), "rakuten_channel_id"
        )
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // once the mp3 is checked, the notification is posted again, with its title
        idleUntil { manager.allNotifications.single().extras.getString(Notification.EXTRA_TITLE) == "Summer sale" }
        host.stop(0)

        // the expanded notification as the shade shows it
        val shade = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val expanded = manager.allNotifications.single().bigContentView.apply(app, FrameLayout(app))
        shade.setContentView(expanded)
        assertEquals("Play", expanded.findViewById<View>(R.id.pnp_android_rich_notif_logo).contentDescription)
        tapShown(expanded.findViewById(R.id.audio_play_image))
        shadowOf(Looper.getMainLooper()).idle()
        // the player plays: the notification shows the track's length and its button reads Pause
        val playing = manager.allNotifications.single().bigContentView.apply(app, FrameLayout(app))
        assertEquals("Pause", playing.findViewById<View>(R.id.pnp_android_rich_notif_logo).contentDescription)
        assertEquals("01:05", playing.findViewById<TextView>(R.id.text_audio_end).text.toString())
        assertEquals(View.VISIBLE, playing.findViewById<View>(R.id.audio_player_layout).visibility)
    }

    @Test
    fun aRichPushWhoseAudioHostDoesNotAnswerIsStillPostedWithItsTitle() {
        val app = App.get()
        // the audio's host takes the SDK's check of the mp3 (a HEAD request) but never answers it
        val host = ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))
        val held = CopyOnWriteArrayList<Socket>()
        thread(isDaemon = true) { runCatching { while (true) held += host.accept() } }
        try {
            val template = """{"banner":{"id":"template_banner_01","text01":{"content":"Summer sale"}},
                |"extended":{"id":"template_extended_03","text01":{"content":"Hear today's offers"},
                |"media01":{"type":"audio","source":"http://127.0.0.1:${host.localPort}/summer-sale.mp3"}}}""".trimMargin()
            RichPushNotification(app, 9, System.currentTimeMillis()).showRichPushNotification(
                mapOf("rid" to "r-9", "message" to "Summer sale", "_rich_template" to template), "rakuten_channel_id"
            )
            val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
            // the check gives up, and the notification is posted again, with its title
            idleUntil { manager.getNotification(9)?.extras?.getString(Notification.EXTRA_TITLE) == "Summer sale" }
            assertEquals("Summer sale", manager.getNotification(9)?.extras?.getString(Notification.EXTRA_TITLE))
        } finally {
            host.close()
            held.forEach { it.close() }
        }
    }

    @Test
    fun theLinkButtonOfAnOlderRichPushOpensItsOwnLink() {
        val app = App.get()
        fun template(uri: String) = """{"banner":{"id":"template_banner_01","text01":{"content":"Summer sale"}},
            |"extended":{"id":"template_extended_01","text01":{"content":"Up to 50% off today"},
            |"button01":{"label":"See the sale","isVisible":true,"action":{"type":"link","uri":"$uri"}}}}""".trimMargin()
        RichPushNotification(app, 21, System.currentTimeMillis()).showRichPushNotification(
            mapOf("rid" to "r-21", "message" to "Summer sale", "_rich_template" to template("https://www.example.com/sale")), "rakuten_channel_id"
        )
        RichPushNotification(app, 22, System.currentTimeMillis()).showRichPushNotification(
            mapOf("rid" to "r-22", "message" to "Winter sale", "_rich_template" to template("https://www.example.com/winter")), "rakuten_channel_id"
        )

        // the older notification, as the shade shows it: its link button opens its own link
        val older = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(21)
        val shade = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val expanded = older.bigContentView.apply(app, FrameLayout(app))
        shade.setContentView(expanded)
        tapShown(expanded.findViewById(R.id.button_01_layout))
        val activity = Robolectric.buildActivity(LinkActionActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        assertEquals(Uri.parse("https://www.example.com/sale"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun aRichPushWithAPreloadedImageIsPostedOnlyOnceTheImageHasLoaded() {
        val app = App.get()
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) } }
            start()
        }
        val template = """{"banner":{"id":"template_banner_01","text01":{"content":"Summer sale"}},
            |"extended":{"id":"template_extended_02","text01":{"content":"Up to 50% off today"},
            |"media01":{"type":"image","preload":true,"source":"http://127.0.0.1:${host.address.port}/sale.png"}}}""".trimMargin()
        RichPushNotification(app, 23, System.currentTimeMillis()).showRichPushNotification(
            mapOf("rid" to "r-23", "message" to "Summer sale", "_rich_template" to template), "rakuten_channel_id"
        )
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // nothing is posted while the image loads; then the notification comes with its title
        assertNull(manager.getNotification(23))
        idleUntil { manager.getNotification(23) != null }
        host.stop(0)
        assertEquals("Summer sale", manager.getNotification(23)?.extras?.getString(Notification.EXTRA_TITLE))
    }
}
