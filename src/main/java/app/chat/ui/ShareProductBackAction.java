/*
 * No-argument callback that forwards to the share-product activity's onBackPressed. Code that
 * holds only a function value can use it to trigger the activity's normal back handling.
 */
package app.chat.ui;

import com.valvilio.shopping.chat.room.ShareProductActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareProductBackAction implements Function0<Unit> {
    public final ShareProductActivity activity;

    public ShareProductBackAction(ShareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
