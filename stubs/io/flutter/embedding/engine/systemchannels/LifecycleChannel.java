// Stand-in for io.flutter.embedding.engine.systemchannels.LifecycleChannel (the Flutter embedding,
// which no registry serves): sends the app's lifecycle state on "flutter/lifecycle" as a string.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.nio.charset.StandardCharsets;

public class LifecycleChannel {
    private final DartExecutor dartExecutor;

    public LifecycleChannel(DartExecutor dartExecutor) {
        this.dartExecutor = dartExecutor;
    }

    private void send(String state) {
        dartExecutor.send("flutter/lifecycle", StandardCharsets.UTF_8.encode("AppLifecycleState." + state));
    }

    public void appIsResumed() {
        send("resumed");
    }

    public void appIsInactive() {
        send("inactive");
    }

    public void appIsPaused() {
        send("paused");
    }

    public void appIsDetached() {
        send("detached");
    }
}
