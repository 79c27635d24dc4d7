package com.valvilio.shopping.applaunch;

import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;

/**
 * Runs when the ping got no answer in time: stops the ping, reports it and goes on.
 */
class SplashScreen$1$1 implements Runnable {
    final SplashScreen$1 pingTask;

    SplashScreen$1$1(SplashScreen$1 pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        String tag = SplashScreen.logTag;
        // Cancelling first keeps a late ping reply from also reaching the splash screen after
        // launch has already gone on.
        pingTask.splashScreen.pingClient.cancel();
        NonFatalErrorTracker.Ticket ticket = NonFatalErrorTracker.Ticket.MIA4450;
        pingTask.splashScreen.getApplicationContext();
        NonFatalErrorTracker.track(ticket);
        // The launch always continues after a timeout, so a slow ping never blocks startup.
        pingTask.splashScreen.continueLaunch();
    }
}
