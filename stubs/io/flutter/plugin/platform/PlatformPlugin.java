// Stand-in for io.flutter.plugin.platform.PlatformPlugin (the Flutter embedding, which no registry
// serves): the "flutter/platform" channel of an activity; it knows no platform calls, so a call on
// the channel gets the no-handler reply (not implemented).
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    public interface PlatformPluginDelegate {
        boolean popSystemNavigator();
    }

    private final Activity activity;
    private final PlatformChannel platformChannel;
    private final PlatformPluginDelegate platformPluginDelegate;

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel, PlatformPluginDelegate delegate) {
        this.activity = activity;
        this.platformChannel = platformChannel;
        this.platformPluginDelegate = delegate;
    }

    public void updateSystemUiOverlays() {
    }

    public void destroy() {
    }
}
