package com.valvilio.shopping.chat.room

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import backend.BackendRule
import com.valvilio.shopping.App
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.imagepreview.ImagePreviewActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * In the chat room the member picks a photo from the album with the room's album button and
 * confirms it in the preview while the phone has no connection (so the upload is still running
 * when the room is back, as a real upload over the network is): the room shows the photo as
 * sending; when the connection is back the photo is uploaded to the chat storage under the
 * member's chat with the shop and sent into the channel, and its message takes the pending
 * photo's place in the room.
 */
@RunWith(RobolectricTestRunner::class)
class SendPhotoTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val room = ChatRoomSession(backend)

    @After
    fun signOut() = room.close()

    @Test
    fun photoFromTheAlbumIsSentToTheChat() {
        val activity = room.open()
        val photo = File(App.get().cacheDir, "album-photo.png")
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        val start = System.currentTimeMillis()

        // the album button of the room's more-options footer opens the photo picker; the member picks the photo
        activity.binding.moreOptionBinding.iconSecond.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePreviewActivity::class.java.name, started.intent.component?.className)

        // the preview covers the room and shows the photo; with the phone offline, its send button checks and uploads it
        room.leave()
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, started.intent).setup().get()
        room.waitFor { preview.binding.zoomImage.drawable != null }
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        preview.binding.closeButton.performClick()
        room.waitFor { preview.isFinishing }
        assertTrue(preview.isFinishing)

        // back in the room, the photo shows as sending (a row of its own with no stored message yet)
        room.comeBack()
        fun photos() = activity.messageAdapter!!.dataList.filter { it.first.type == MessageType.IMAGE }
        room.waitFor { photos().isNotEmpty() }
        assertNull(photos().single().first.documentId)

        // the connection is back: the chat storage holds the photo as /images/chat/<member>/<shop>/<upload time>.png
        shadowOf(connectivity).setActiveNetworkInfo(online)
        room.waitFor { photos().any { it.first.documentId != null } }
        val uploads = File(System.getProperty("java.io.tmpdir"), "firebase-storage").walk()
            .filter { it.parentFile.path.endsWith("images/chat/${room.memberId}/tea-house") }
            .filter { it.name.removeSuffix(".png").toLong() >= start }
            .toList()
        assertEquals(1, uploads.size)
        assertTrue(uploads.single().length() > 0)

        // the channel holds the photo's message, and the room shows it in place of the pending photo
        val path = "/images/chat/${room.memberId}/tea-house/${uploads.single().name}"
        val sent = runBlocking { room.channel.collection("messages").get().await() }.documents
            .filter { it.get("type") == "IMAGE" }
        assertEquals(listOf(path), sent.map { (it.get("image") as Map<*, *>)["storagePath"] })
        assertEquals(listOf(path), photos().map { it.first.image?.storagePath })
    }
}
