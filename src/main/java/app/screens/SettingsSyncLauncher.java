/*
 * Starts a SettingsSyncCoroutine for the fragment's view model when invoked, through
 * CoroutineBuilders.launch with a first argument obtained from that same view model.
 */
package app.screens;

import androidx.lifecycle.i0_2;

import coroutines.CoroutineBuilders;

import com.valvilio.shopping.appsettings.AppSettingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsSyncLauncher implements Function0 {
    public final AppSettingFragment fragment;

    public SettingsSyncLauncher(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DialogStateViewModel viewModel = this.fragment.getViewModel();
        // Mask 3: context and start arguments take their defaults
        CoroutineBuilders.launch(i0_2.a(viewModel), null, null, new SettingsSyncCoroutine(viewModel, null), 3);
        // invoke returns at once; it does not wait for the launched coroutine.
        return Unit.INSTANCE;
    }
}
