package app.notificationstate;

import com.valvilio.shopping.App;

import api.option.ConcurrentMapFactory;
import app.settings.FeatureFlags;

/**
 * Applies {@link FeatureFlags} to the app, passing the current enabled flag.
 */
public final class AppInitTask implements Runnable {

    public final App app;

    public AppInitTask(App app) {
        this.app = app;
    }

    @Override
    public final void run() {
        FeatureFlags.apply(app, ConcurrentMapFactory.enabled);
    }
}
