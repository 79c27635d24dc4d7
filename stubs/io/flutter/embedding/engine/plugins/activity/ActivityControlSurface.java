// Stand-in for io.flutter.embedding.engine.plugins.activity.ActivityControlSurface (the Flutter
// embedding, which no registry serves): there are no plugins; it keeps the one component the engine
// is attached to and detaches the previous one when another attaches.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.ExclusiveAppComponent;

public class ActivityControlSurface {
    private ExclusiveAppComponent<Activity> exclusiveActivity;

    public void attachToActivity(ExclusiveAppComponent<Activity> exclusiveActivity, Lifecycle lifecycle) {
        if (this.exclusiveActivity != null && this.exclusiveActivity != exclusiveActivity) {
            this.exclusiveActivity.detachFromFlutterEngine();
        }
        this.exclusiveActivity = exclusiveActivity;
    }

    public void detachFromActivity() {
        exclusiveActivity = null;
    }
}
