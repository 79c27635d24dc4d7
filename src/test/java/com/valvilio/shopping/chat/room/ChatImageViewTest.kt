package com.valvilio.shopping.chat.room

import androidx.databinding.DataBindingUtil
import backend.BackendRule
import chat.FirebaseManager
import com.google.firebase.firestore.FieldValue
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.room.preview.ImagePreviewDialogFragment
import com.valvilio.shopping.databinding.ChatDialogOppositeBinding
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The shop sends a photo into the chat; the member taps it in the room and it opens full screen
 * from the chat storage.
 */
@RunWith(RobolectricTestRunner::class)
class ChatImageViewTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val room = ChatRoomSession(backend)

    @After
    fun signOut() = room.close()

    @Test
    fun tappedChatImageOpensFullScreen() = runBlocking<Unit> {
        val activity = room.open()
        // the shop's photo, uploaded to the chat storage, and its message in the channel
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        val photo = FirebaseManager.getStorageForRole(ChatRole.SHOPPER).reference
            .child("/images/chat/${room.memberId}/tea-house/1765000000000.png")
        photo.putBytes(png.toByteArray()).await()
        val url = photo.downloadUrl.await().toString()
        room.firestore.batch().set(room.channel.collection("messages").document(), mapOf("type" to "IMAGE", "sender" to "SHOP",
            "image" to mapOf("url" to url, "storagePath" to photo.path), "time" to FieldValue.serverTimestamp()))
            .commit().await()
        fun position() = activity.messageAdapter!!.dataList.indexOfFirst { it.first.type == MessageType.IMAGE }
        val list = activity.binding.recyclerView
        room.waitFor { position() >= 0 && list.findViewHolderForAdapterPosition(position()) != null }

        // the member taps the photo in its row
        val row = DataBindingUtil.getBinding<ChatDialogOppositeBinding>(list.findViewHolderForAdapterPosition(position())!!.itemView)!!
        row.partialImageBinding.imageView.performClick()
        fun opened() = activity.supportFragmentManager.fragments.filterIsInstance<ImagePreviewDialogFragment>()
        room.waitFor { opened().isNotEmpty() }

        assertEquals(listOf(url), opened().map { it.requireArguments().getString("image_url") })
    }
}
