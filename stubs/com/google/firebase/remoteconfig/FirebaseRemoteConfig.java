// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, which no
// registry serves). It keeps in-app defaults and fetched and activated values and returns them by
// key. On this machine a fetch reads its values from a JSON object file (key -> value) named by
// the system property "firebase.remoteconfig.file", so tests and the start command can point the
// app at a local backend; without that property a fetch brings no values and the defaults apply.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    static final String SOURCE_PROPERTY = "firebase.remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private ConfigContainer defaultConfigs = ConfigContainer.newBuilder().build();
    private ConfigContainer fetchedConfigs;
    private ConfigContainer activatedConfigs = ConfigContainer.newBuilder().build();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Set<ConfigUpdateListener> updateListeners = new CopyOnWriteArraySet<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized String getString(String key) {
        JSONObject active = activatedConfigs.getConfigs();
        if (active.has(key)) {
            return active.optString(key);
        }
        JSONObject defaults = defaultConfigs.getConfigs();
        if (defaults.has(key)) {
            return defaults.optString(key);
        }
        return DEFAULT_VALUE_FOR_STRING;
    }

    public Task<Boolean> fetchAndActivate() {
        try {
            fetchNow();
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.forException(e);
        }
        return activate();
    }

    /** Makes the last fetched values the active ones; false when there was nothing new. */
    public synchronized Task<Boolean> activate() {
        if (fetchedConfigs == null || fetchedConfigs.equals(activatedConfigs)) {
            return Tasks.forResult(false);
        }
        activatedConfigs = fetchedConfigs;
        return Tasks.forResult(true);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        defaultConfigs = ConfigContainer.newBuilder().replaceConfigsWith(new JSONObject(defaults)).build();
        return Tasks.forResult(null);
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> updateListeners.remove(listener);
    }

    /** Reads the configured source; listeners hear of the keys whose values differ from the active ones. */
    private void fetchNow() throws FirebaseRemoteConfigException {
        JSONObject values = new JSONObject();
        String path = System.getProperty(SOURCE_PROPERTY);
        if (path != null) {
            try {
                values = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                FirebaseRemoteConfigException error = new FirebaseRemoteConfigException("Fetch failed: " + path, e);
                for (ConfigUpdateListener listener : updateListeners) {
                    TaskExecutors.MAIN_THREAD.execute(() -> listener.onError(error));
                }
                throw error;
            }
        }
        Set<String> updatedKeys;
        synchronized (this) {
            fetchedConfigs = ConfigContainer.newBuilder().replaceConfigsWith(values).build();
            updatedKeys = changedKeys(activatedConfigs.getConfigs(), fetchedConfigs.getConfigs());
        }
        if (!updatedKeys.isEmpty()) {
            ConfigUpdate update = new ConfigUpdate(updatedKeys);
            for (ConfigUpdateListener listener : updateListeners) {
                TaskExecutors.MAIN_THREAD.execute(() -> listener.onUpdate(update));
            }
        }
    }

    private static Set<String> changedKeys(JSONObject before, JSONObject after) {
        Set<String> keys = new HashSet<>();
        for (Iterator<String> it = after.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!before.has(key) || !before.optString(key).equals(after.optString(key))) {
                keys.add(key);
            }
        }
        for (Iterator<String> it = before.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!after.has(key)) {
                keys.add(key);
            }
        }
        return keys;
    }
}
