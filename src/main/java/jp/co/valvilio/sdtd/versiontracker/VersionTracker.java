/*
 * Sends each SDK module/tag/app-version combination to a ping endpoint once per install, batching
 * combinations that arrive close together. initialize must run first: it creates a single-thread
 * scheduler, a SharedPreferences store of combinations already sent, and a private Volley queue.
 * trackModule puts a new combination into the pending set and restarts a 30-second countdown. When
 * the countdown ends, pingTask runs on the scheduler thread: it collects pending entries not yet
 * in prefs, posts them in one PingRequest, waits for the result and, only on success, records each
 * entry in prefs. Calling trackModule before initialize throws IllegalStateException.
 */
package jp.co.valvilio.sdtd.versiontracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.RequestFuture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.api.BaseRequest;

/**
 * Utility module to track SDK versions.
 *
 * {@code VersionTracker} sends tracking pings for the individual SDK modules to a fixed URL.
 */
public enum VersionTracker {

    /**
     * Instance of the VersionTracker.
     */
    INSTANCE;

    /**
     * SDK modules with their UIDs.
     */
    public enum Module {
        /**
         * Each module's uid string is sent as the appid in the ping.
         */
        MODULE_ANDROID_USER("MODULE_ANDROID_USER_UID"),
        MODULE_ANDROID_POINTS("MODULE_ANDROID_POINTS_UID"),
        MODULE_ANDROID_PING("MODULE_ANDROID_PING_UID"),
        MODULE_ANDROID_PUSH("MODULE_ANDROID_PUSH_UID"),
        MODULE_ANDROID_DEVICEINFORMATION("MODULE_ANDROID_DEVICEINFORMATION_UID"),
        MODULE_ANDROID_ANALYTICS("MODULE_ANDROID_ANALYTICS_UID"),
        MODULE_ANDROID_FEEDBACK("MODULE_ANDROID_FEEDBACK_UID"),
        MODULE_ANDROID_TESTAPP("MODULE_ANDROID_TESTAPP_UID"),
        MODULE_ANDROID_MOCK("MODULE_ANDROID_MOCK_UID"),
        MODULE_ANDROID_PHONEVERIFY("MODULE_ANDROID_PHONEVERIFY_UID"),
        MODULE_ANDROID_CROSSPROMOTION("MODULE_ANDROID_CROSSPROMOTION_UID");

        private final String uid;

        Module(String uid) {
            this.uid = uid;
        }

        public final String getUid() {
            return uid;
        }
    }

    private static final String TAG = VersionTracker.class.getSimpleName();

    private Context context;
    private boolean initialized;

    private String pingUrl;
    private Set<PingApplication> pendingApps;

    private ScheduledExecutorService scheduler;
    /**
     * Runs on the scheduler thread, so its blocking wait on the request future keeps the caller's
     * thread free.
     */
    private Runnable pingTask = new Runnable() {
        @Override
        public void run() {
            // A run where every pending entry is already in prefs sends nothing.
            final List<PingApplication> appsToTrack = getApplicationsToTrack();
            if (!appsToTrack.isEmpty()) {
                String.format(Locale.ENGLISH, "Send version tracker request, apps=%s",
                              appsToTrack);

                // The future is both the success and the error listener, so get() either returns
                // or throws with the request's error.
                RequestFuture<Void> future = RequestFuture.newFuture();

                PingRequest.Builder builder =
                        new PingRequest.Builder(VersionTracker.this.context, pingUrl, appsToTrack);
                BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.POST, builder.url);
                settings.setHeader("x-ping-log", "rmsdk");
                PingRequest pingRequest = new PingRequest(settings, future, future, builder.payload);
                // A 15000 ms timeout with one retry.
                pingRequest.setRetryPolicy(
                        new DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                pingRequest.setPriority(Request.Priority.LOW);
                // The queue has one network thread, so pings are sent one at a time.
                requestQueue.add(pingRequest);

                try {
                    future.get();
                    // Entries are written to prefs only after a successful response, so a failed
                    // ping leaves them unrecorded.
                    for (PingApplication app : appsToTrack) {
                        setModuleTracked(app);
                    }
                } catch (Exception e) {
                    String.format("Tracking failed: %s", e.toString());
                }
            }
        }
    };
    private ScheduledFuture<?> scheduledTask;

    // Shared preferences to check what was already tracked
    private SharedPreferences prefs;
    private RequestQueue requestQueue;

    /**
     * Initialize the version tracker with the given context.
     *
     * @param context shared application context
     */
    public final synchronized void initialize(final Context context) {
        // Later calls do nothing, so the first context passed is the one kept.
        if (!initialized) {
            // The application context is kept instead of the caller's context, since this
            // singleton lives as long as the process.
            this.context = context.getApplicationContext();

            // Setup ping request for tracking
            pingUrl = "http://version.apps.example/api/ping";
            pendingApps = new HashSet<>();

            scheduler = Executors.newSingleThreadScheduledExecutor();

            // Remember what was tracked already in case of many starts of an app
            prefs = this.context.getSharedPreferences("rmsdk-versiontracker", Context.MODE_PRIVATE);

            // NoCache because ping responses are never reused.
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
            requestQueue.start();

            initialized = true;
        }
    }

    /**
     * Tracks an SDK module. This method checks for which module is used already and will
     * only enqueue the request otherwise.
     *
     * @param module SDK module
     * @param tag    Special tag or type of the usage of the module
     */
    public final synchronized void trackModule(final Module module, String tag) {
        if (initialized) {
            // For example, "com.example.app:2.1", from Util.getPackageVersion.
            final String appVersion = Util.getPackageVersion(context);
            PingApplication application = new PingApplication(module.getUid(), tag, appVersion);
            // Cancel current pending task - will be enqueued later
            if (addPendingApplication(application)) {
                if (scheduledTask != null) {
                    // cancel(false) does not interrupt a run already in progress.
                    scheduledTask.cancel(false);
                }

                // Restarting the countdown batches nearby calls: tracking USER at 0 s and PUSH at
                // 10 s sends one ping with both at 40 s.
                scheduledTask = scheduler.schedule(pingTask, 30, TimeUnit.SECONDS);
            }
        } else {
            throw new IllegalStateException(
                    "Module not initialized. Did you forget to call VersionTracker.INSTANCE.initialize()?");
        }
    }

    // Internal methods

    private synchronized boolean addPendingApplication(PingApplication app) {
        boolean addedToPending = false;
        if (!isTracked(app) && !pendingApps.contains(app)) {
            pendingApps.add(app);
            addedToPending = true;
        }
        return addedToPending;
    }

    /**
     * Synchronized because trackModule changes pendingApps on caller threads while this runs on
     * the scheduler thread.
     */
    private synchronized List<PingApplication> getApplicationsToTrack() {
        List<PingApplication> appsToTrack = new ArrayList<>();
        for (PingApplication pendingApp : pendingApps) {
            if (!isTracked(pendingApp)) {
                appsToTrack.add(pendingApp);
            }
        }
        return appsToTrack;
    }

    private boolean isTracked(final PingApplication application) {
        // Only the presence of the key matters; the stored boolean is never read.
        return prefs.contains(application.toString());
    }

    private void setModuleTracked(final PingApplication application) {
        // apply() writes in the background, but the in-memory prefs already contain the key for
        // the next isTracked check.
        prefs.edit().putBoolean(application.toString(), true).apply();
    }
}
