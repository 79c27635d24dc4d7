/*
 * Shows the activity-level error dialog of page type DD on the stored context each time the
 * callback is invoked.
 */
package app.campaign.ui;

import android.content.Context;

import app.bookmark2.ActivityDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowDdDialog implements Function0<Unit> {
    public final Context context;

    public ShowDdDialog(Context context) {
        this.context = context;
    }

    public final Unit invoke() {
        ActivityDialogs.showDialog(context, ActivityDialogs.ErrorPageType.DD);
        return Unit.INSTANCE;
    }
}
