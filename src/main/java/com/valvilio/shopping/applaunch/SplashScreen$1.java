/*
 * Runs the launch-time ping. It reads the app's version name, builds a ping client for the staging
 * or production endpoint, and sends the ping with the splash screen as the receiver. It arms a
 * timeout that, through SplashScreen$1$1, cancels the ping, reports the timeout and continues the
 * launch. If no client could be built, launch continues at once as if access were granted.
 */
package com.valvilio.shopping.applaunch;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.valvilio.shopping.App;

import java.net.MalformedURLException;

import jp.co.valvilio.api.Config;
import jp.co.valvilio.sdtd.ping.PingClient;
import jp.co.valvilio.sdtd.ping.PingStatusCode;

class SplashScreen$1 implements Runnable {
    final SplashScreen splashScreen;

    SplashScreen$1(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        String version = "";
        try {
            // If the package lookup fails, version stays the empty string and is sent as is.
            version = splashScreen.getPackageManager().getPackageInfo(splashScreen.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException theException) {
            String tag = SplashScreen.logTag;
            theException.toString();
        }
        try {
            splashScreen.pingClient = PingClient.create(splashScreen, Config.IS_STAGING ? "https://ping-stg.example/api/ping" : "https://ping-prod.example/api/ping", com.valvilio.shopping.Config.getPingAppId(), version, App.get().getQueue());
        } catch (MalformedURLException malformedURLException) {
            String tag = SplashScreen.logTag;
        }
        // pingClient is null here when creation threw MalformedURLException and no client was set
        // before.
        if (splashScreen.pingClient != null) {
            splashScreen.pingClient.sendPing(splashScreen);
            // Go on without an answer if the ping takes too long
            splashScreen.pingTimeoutRunnable = new SplashScreen$1$1(this);
            // A Handler made without a Looper binds to the calling thread's Looper, so run must
            // execute on a thread that has one, such as the main thread.
            splashScreen.pingTimeoutHandler = new Handler();
            splashScreen.pingTimeoutHandler.postDelayed(splashScreen.pingTimeoutRunnable, SplashScreen.PING_TIMEOUT);
            // Returning here leaves continueLaunch to the ping reply or the timeout instead of
            // calling it now.
            return;
        }
        splashScreen.handlePingStatus(PingStatusCode.ACCESS_GRANTED);
        splashScreen.continueLaunch();
    }
}
