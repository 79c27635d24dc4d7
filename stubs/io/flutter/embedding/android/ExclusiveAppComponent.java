// Stand-in for io.flutter.embedding.android.ExclusiveAppComponent (the Flutter embedding, which no
// registry serves): the one component an engine is attached to at a time.
package io.flutter.embedding.android;

public interface ExclusiveAppComponent<T> {
    void detachFromFlutterEngine();

    T getAppComponent();
}
