package com.valvilio.shopping.appsettings

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import app.engine.EngineCache
import app.engine.EngineViewAttacher
import app.screens.FinishActivityAction
import app.screens.PlatformViewFactory
import app.screens.PopNativePageChannel
import app.screens.RouteMethodHandler
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodChannel

/**
 * Shows the open-source licences page of the Flutter module (route /ossLicenses), on the engine
 * that OssLicensesFragment preloads into EngineCache.
 */
class FlutterOssLicensesActivity : ComponentActivity() {

    /** The route the Flutter side last reported through flutter/navigation. */
    var initialRoute: String = ROUTE

    private lateinit var engine: FlutterEngine
    private var attacher: EngineViewAttacher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engine = EngineCache.getEngine(this, ROUTE)
        val flutterView = FlutterView(this, FlutterView.TransparencyMode.opaque)
        setContentView(flutterView)
        flutterView.attachToFlutterEngine(engine)
        MethodChannel(engine.dartExecutor, "flutter/navigation", JSONMethodCodec.INSTANCE)
            .setMethodCallHandler(RouteMethodHandler(this))
        PopNativePageChannel(engine, FinishActivityAction(this))
        attacher = EngineViewAttacher(engine, null, PlatformViewFactory()).also {
            it.activity = this
            it.flutterView = flutterView
            it.attachToActivity()
            lifecycle.addObserver(it)
        }
        onBackPressedDispatcher.addCallback(this) { FinishActivityAction(this@FlutterOssLicensesActivity).invoke() }
    }

    override fun onDestroy() {
        attacher?.detachFromActivity()
        EngineCache.releaseEngine(ROUTE, engine)
        super.onDestroy()
    }

    companion object {
        private const val ROUTE = "/ossLicenses"
        const val INIT_MARKER = 0
        const val defaultFlag = false

        /** The path of a route name or route URI, or null without one. */
        @JvmStatic
        fun extractPath(route: String?): String? = route?.let { Uri.parse(it).path }
    }
}
