/*
 * Opens the phone dialer with the stored number prefilled after a "tel:" scheme; ACTION_DIAL only
 * shows the number and needs no call permission.
 */
package shop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialPhoneAction implements Function0<Unit> {
    public final Context context;
    public final String phone;

    public DialPhoneAction(Context context, String phone) {
        this.phone = phone;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phone));
        // Throws ActivityNotFoundException when no installed app handles the dial intent.
        this.context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
