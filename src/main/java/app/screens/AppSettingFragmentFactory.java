/*
 * Supplies a new AppSettingFragment.Factory on each invoke, so no two callers share one factory
 * instance.
 */
package app.screens;

import com.valvilio.shopping.appsettings.AppSettingFragment;

import kotlin.jvm.functions.Function0;

public final class AppSettingFragmentFactory implements Function0<AppSettingFragment.Factory> {
    @Override // kotlin.jvm.functions.Function0
    public final AppSettingFragment.Factory invoke() {
        return new AppSettingFragment.Factory();
    }
}
