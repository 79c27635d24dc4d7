/*
 * Closes the stored FlutterOssLicensesActivity when invoked and returns Unit; the only other step
 * is a static field read whose value is discarded.
 */
package app.screens;

import com.valvilio.shopping.appsettings.FlutterOssLicensesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final FlutterOssLicensesActivity activity;

    public FinishActivityAction(FlutterOssLicensesActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading the static field forces the class to initialize
        int unused = FlutterOssLicensesActivity.INIT_MARKER;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
