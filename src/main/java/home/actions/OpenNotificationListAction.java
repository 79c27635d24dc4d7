/*
 * Opens the notification list from the home screen, building the target intent from a stored
 * incoming intent and picking merchant or shopper notifications from the Boolean it is called
 * with.
 */
package home.actions;

import android.content.Intent;

import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.notification.list.NotificationListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenNotificationListAction implements Function1 {
    public final HomeActivity activity;
    public final Intent newIntent;

    public OpenNotificationListAction(HomeActivity homeActivity, Intent intent) {
        this.activity = homeActivity;
        this.newIntent = intent;
    }

    @Override
    public final Object invoke(Object isMerchant) {
        boolean booleanValue = ((Boolean) isMerchant).booleanValue();
        HomeActivity homeActivity = this.activity;
        Intent intent = this.newIntent;
        NotificationListActivity.NotificationType notificationType = booleanValue ? NotificationListActivity.NotificationType.MERCHANT : NotificationListActivity.NotificationType.SHOPPER;
        // The copy keeps the incoming intent's action, data and extras without changing the stored
        // intent.
        Intent listIntent = new Intent(intent);
        listIntent.setClass(homeActivity, NotificationListActivity.class);
        listIntent.putExtra("view_type", notificationType);
        // setFlags replaces any flags copied from the incoming intent; CLEAR_TOP with SINGLE_TOP
        // reuses an existing list activity instead of stacking another.
        listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        homeActivity.startActivity(listIntent);
        return Unit.INSTANCE;
    }
}
