// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, which no registry
// serves): one bucket per FirebaseApp, kept as files under the process's temporary directory
// (java.io.tmpdir/firebase-storage/<app>), so uploaded bytes can be read back by path.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return getInstance("[DEFAULT]");
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        return getInstance(app.getName());
    }

    private static synchronized FirebaseStorage getInstance(String appName) {
        FirebaseStorage instance = instances.get(appName);
        if (instance == null) {
            File root = new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"),
                    appName.replaceAll("[^A-Za-z0-9_-]", "_"));
            instance = new FirebaseStorage(root);
            instances.put(appName, instance);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "/");
    }
}
