// Stand-in for io.flutter.embedding.engine.FlutterEngineGroup (the Flutter embedding, which no
// registry serves): creates engines that run an entrypoint with an initial route, and keeps the
// live ones until they are destroyed.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngineGroup {
    private final List<FlutterEngine> activeEngines = new ArrayList<>();

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartEntrypoint dartEntrypoint, String initialRoute) {
        FlutterEngine engine = new FlutterEngine(context);
        if (initialRoute != null) {
            engine.getDartExecutor().send("flutter/navigation",
                    io.flutter.plugin.common.JSONMethodCodec.INSTANCE.encodeMethodCall(
                            new io.flutter.plugin.common.MethodCall("setInitialRoute", initialRoute)));
        }
        engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint != null ? dartEntrypoint : DartEntrypoint.createDefault());
        activeEngines.add(engine);
        engine.addEngineLifecycleListener(new FlutterEngine.EngineLifecycleListener() {
            @Override
            public void onPreEngineRestart() {
            }

            @Override
            public void onEngineWillDestroy() {
                activeEngines.remove(engine);
            }
        });
        return engine;
    }
}
