// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, which no registry
// serves): one bucket per FirebaseApp, kept as files under the process's temporary directory
// (java.io.tmpdir/firebase-storage/<app>), so uploaded bytes can be read back by path; it keeps
// its running uploads by path, as the SDK's task manager does.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    final File root;
    final Context context;
    final Map<String, UploadTask> uploads = new LinkedHashMap<>();

    private FirebaseStorage(File root, Context context) {
        this.root = root;
        this.context = context;
    }

    public static FirebaseStorage getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        String appName = app.getName();
        FirebaseStorage instance = instances.get(appName);
        if (instance == null) {
            File root = new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"),
                    appName.replaceAll("[^A-Za-z0-9_-]", "_"));
            instance = new FirebaseStorage(root, app.getApplicationContext());
            instances.put(appName, instance);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "/");
    }
}
