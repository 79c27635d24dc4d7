package com.valvilio.shopping.chat.room

import android.app.Activity
import android.content.Intent
import android.net.Uri
import backend.BackendRule
import com.valvilio.shopping.App
import com.valvilio.shopping.chat.imagepreview.ImagePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * In the chat room the member picks a photo from the album with the room's album button and
 * confirms it in the preview: the photo is uploaded to the chat storage under the member's chat
 * with the shop, and the preview closes.
 */
@RunWith(RobolectricTestRunner::class)
class SendPhotoTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val room = ChatRoomSession("ch-photo-tea", "member-photo-1")

    @After
    fun signOut() = room.close()

    @Test
    fun photoFromTheAlbumIsUploadedToTheChat() {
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

        // the preview shows the photo; its send button checks and uploads it
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, started.intent).setup().get()
        room.waitFor { preview.binding.zoomImage.drawable != null }
        preview.binding.closeButton.performClick()
        room.waitFor { preview.isFinishing }
        assertTrue(preview.isFinishing)

        // the chat storage holds it as /images/chat/<member>/<shop>/<upload time>.png
        val uploads = File(System.getProperty("java.io.tmpdir"), "firebase-storage").walk()
            .filter { it.parentFile.path.endsWith("images/chat/${room.memberId}/tea-house") }
            .filter { it.name.removeSuffix(".png").toLong() >= start }
            .toList()
        assertEquals(1, uploads.size)
        assertTrue(uploads.single().length() > 0)
    }
}
