/*
 * Returns the NotificationInfo stored in the intent's "notification_info" extra, or null when the
 * extra is absent.
 */
package home.actions;

import android.content.Intent;

import com.valvilio.shopping.notification.model.NotificationInfo;

public final class NotificationInfoReader {
    public static Object read(Intent intent) {
        return intent.getParcelableExtra("notification_info", NotificationInfo.class);
    }
}
