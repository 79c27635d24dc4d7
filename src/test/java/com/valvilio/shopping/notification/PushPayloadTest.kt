package com.valvilio.shopping.notification

import android.content.Intent
import android.os.Parcel
import com.squareup.moshi.Moshi
import com.valvilio.shopping.notification.model.ExtraData
import com.valvilio.shopping.notification.model.NotificationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The push payload pieces the push service reads: the "extraData" JSON of a chat push and the
 * notification info it hands to the tapped notification's intent.
 */
@RunWith(RobolectricTestRunner::class)
class PushPayloadTest {

    private val adapter = Moshi.Builder().build().adapter(ExtraData::class.java)

    @Test
    fun extraDataReadsChannelAndTimestampAndSkipsUnknownKeys() {
        val extra = adapter.fromJson("""{"shop":"s1","channelId":"c42","messageTimestamp":1700000000123}""")
        assertEquals(ExtraData("c42", 1700000000123L), extra)
        // A chat push without them parses to nulls, which makes the service skip it.
        assertEquals(ExtraData(null, null), adapter.fromJson("{}"))
    }

    @Test
    fun notificationInfoSurvivesTheIntentParcel() {
        val info = NotificationInfo(
            title = "t", message = "m", link = null, imageURL = "https://img/1.png",
            rid = "r1", channelId = "c1", pushType = PushType.CHAT_MSG_FROM_SHOPPER
        )
        val parcel = Parcel.obtain()
        Intent().putExtra("notification_info", info).extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val bundle = android.os.Bundle.CREATOR.createFromParcel(parcel).apply {
            classLoader = NotificationInfo::class.java.classLoader
        }
        parcel.recycle()
        val read = bundle.getParcelable<NotificationInfo>("notification_info")
        assertEquals(info, read)
        assertNull(read!!.link)
    }
}
