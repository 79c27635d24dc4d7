package app.location;

import android.util.Log;

import androidx.lifecycle.A_2;

import reporting.ErrorReporter;

import com.valvilio.shopping.applaunch.SplashActivity;

import activityresult.ResultCallback;

import kotlin.Pair;

import coroutines.CoroutineBuilders;

/**
 * Handles the login activity result, a pair of success flag and optional exception, then resumes
 * splash startup.
 */
public final class LoginResultHandler implements ResultCallback {
    public final SplashActivity activity;

    public LoginResultHandler(SplashActivity obj) {
        this.activity = obj;
    }

    @Override
    public final void onResult(Object obj) {
        // Unboxing assumes the first pair element is a non-null Boolean; a null flag would throw
        // here.
        boolean bool = (Boolean) ((Pair) obj).component1();
        Exception exc = (Exception) ((Pair) obj).component2();
        Log.d("SplashActivity", "loginActivityLauncher: " + bool + ", " + exc);
        // Only a non-null exception is reported; the restart or launch step below runs either way.
        if (exc != null) {
            ErrorReporter.getInstance().report(exc);
        }
        SplashActivity splashActivity = this.activity;
        CoroutineBuilders.launch$default(A_2.b(splashActivity), null, null, new SplashActivity.RestartOrLaunchContinuation(bool, splashActivity, null), 3);
    }
}
