// Stand-in for io.flutter.embedding.engine.systemchannels.PlatformChannel (the Flutter embedding,
// which no registry serves): the engine's "flutter/platform" method channel.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class PlatformChannel {
    public final MethodChannel channel;

    public PlatformChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform");
    }
}
