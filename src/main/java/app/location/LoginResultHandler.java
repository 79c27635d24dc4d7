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

/**
 * Handles the login activity result, a pair of success flag and optional exception, then resumes
 * splash startup.
 */
public final class LoginResultHandler implements ActivityResultCallback<Pair<Boolean, Exception>> {
    public final SplashActivity activity;

    public LoginResultHandler(SplashActivity obj) {
        this.activity = obj;
    }

    @Override
    public final void onActivityResult(Pair<Boolean, Exception> obj) {
        // Unboxing assumes the first pair element is a non-null Boolean; a null flag would throw
        // here.
        boolean bool = obj.component1();
        Exception exc = obj.component2();
        Log.d("SplashActivity", "loginActivityLauncher: " + bool + ", " + exc);
        // Only a non-null exception is reported; the restart or launch step below runs either way.
        if (exc != null) {
            FirebaseCrashlytics.getInstance().recordException(exc);
        }
        SplashActivity splashActivity = this.activity;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashActivity.RestartOrLaunchContinuation(bool, splashActivity, null));
    }
}
