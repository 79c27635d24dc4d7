package app.notification

import app.notificationstate.NotificationCategoryTimes
import app.notificationstate.NotificationTimes
import com.valvilio.shopping.notification.putEnterEntryListScreenTime
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notification icon's times: a notification newer than the last visit of its list is new,
 * per user, and the times are kept in the store file.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationIconManagerTest {

    @Test
    fun aNotificationIsNewUntilItsListIsEnteredAndEachUserHasItsOwnTimes() = runBlocking {
        val manager = NotificationIconManager.instance
        manager.putUserId("member-1")
        manager.putShopperNotificationListEntryTime(1000)
        manager.putShopperNewestNotificationTime(2000)
        assertTrue(manager.isShopperNotificationStale())
        assertFalse(manager.isMerchantNotificationStale())

        manager.putShopperNotificationListEntryTime(3000)
        assertFalse(manager.isShopperNotificationStale())

        manager.putUserId("guest-uuid")
        manager.putMerchantNewestNotificationTime(5000)
        assertTrue(manager.isMerchantNotificationStale())
        assertFalse(manager.isShopperNotificationStale())
    }

    @Test
    fun theTimesReadBackFromTheirBytes() {
        val category = NotificationCategoryTimes.getDefaultInstance().toBuilder()
            .putCategorySelectTimeMap("3", 7L)
            .build()
        val times = NotificationTimes.getDefaultInstance().toBuilder()
            .setUserId("u")
            .putShopperNewestNotificationTime("u", 42L)
            .putNotificationListCategorySelectMap("u", category)
            .build()

        val read = NotificationTimes.parseFrom(ByteArrayInputStream(times.toByteArray()))

        assertEquals("u", read.userId)
        assertEquals(42L, read.getShopperNewestNotificationTime("u"))
        assertEquals(
            7L,
            read.getNotificationListCategorySelectMap("u", NotificationCategoryTimes.getDefaultInstance())
                .getNotificationListCategorySelectTime("3")
        )
    }

    @Test
    fun theEntryListScreenTimeReadsBackApartFromTheListEntryTime() {
        val times = NotificationTimes.getDefaultInstance().putEnterEntryListScreenTime("u", 9L)

        val read = NotificationTimes.parseFrom(ByteArrayInputStream(times.toByteArray()))

        assertEquals(9L, read.getEnterEntryListScreenTime("u"))
        assertEquals(0L, read.getNotificationListEntryTime("u"))
    }
}
