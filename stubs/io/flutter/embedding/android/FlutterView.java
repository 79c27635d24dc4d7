// Stand-in for io.flutter.embedding.android.FlutterView (the Flutter embedding, which no registry
// serves): an empty FrameLayout that draws nothing; it only records the engine it is attached to.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    public enum TransparencyMode {
        opaque,
        transparent
    }

    private FlutterEngine flutterEngine;

    public FlutterView(Context context, TransparencyMode transparencyMode) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public boolean isAttachedToFlutterEngine() {
        return flutterEngine != null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }
}
