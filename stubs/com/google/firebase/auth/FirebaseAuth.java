// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, which no registry serves):
// one signed-in user per FirebaseApp. signInWithCustomToken takes the user id from the "uid" claim
// of the custom token (a JWT) that the chat API hands out; there is no server to check its
// signature on this machine.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return getInstance("[DEFAULT]");
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance(app.getName());
    }

    private static synchronized FirebaseAuth getInstance(String appName) {
        FirebaseAuth instance = instances.get(appName);
        if (instance == null) {
            instance = new FirebaseAuth();
            instances.put(appName, instance);
        }
        return instance;
    }

    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        String uid = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                uid = new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("uid", null);
            } catch (IllegalArgumentException | JSONException e) {
                uid = null;
            }
        }
        if (uid == null || uid.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
