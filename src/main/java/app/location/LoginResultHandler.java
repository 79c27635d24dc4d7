/*
 * Handles the login screen's result for SplashActivity: it logs the success flag and exception,
 * records any exception with Crashlytics, then launches a coroutine in the activity's lifecycle
 * scope that continues with RestartOrLaunchContinuation.
 */
package app.location;

import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.valvilio.shopping.applaunch.SplashActivity;

import androidx.activity.result.ActivityResultCallback;

import kotlin.Pair;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginResultHandler implements ActivityResultCallback<Pair<Boolean, Exception>> {
    public final SplashActivity activity;

    public LoginResultHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Pair<Boolean, Exception> result) {
        // The first component is unboxed, so a result carrying a null Boolean throws
        // NullPointerException.
        boolean success = result.component1();
        Exception exception = result.component2();
        Log.d("SplashActivity", "loginActivityLauncher: " + success + ", " + exception);
        if (exception != null) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        // The lifecycle scope ties the coroutine to the activity, so it is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashActivity.RestartOrLaunchContinuation(success, this.activity, null));
    }
}
