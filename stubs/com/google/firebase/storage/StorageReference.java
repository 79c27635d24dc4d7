// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, which no registry
// serves): a path in the FirebaseStorage bucket; uploads store the bytes there (see UploadTask).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StorageReference {
    final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A path below this one; repeated and trailing slashes are dropped, as Firebase does. */
    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/");
        if (joined.length() > 1 && joined.endsWith("/")) {
            joined = joined.substring(0, joined.length() - 1);
        }
        return new StorageReference(storage, joined);
    }

    public String getPath() {
        return path;
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(this, bytes);
    }

    /** The uploads still running to this path or below it. */
    public List<UploadTask> getActiveUploadTasks() {
        List<UploadTask> tasks = new ArrayList<>();
        synchronized (storage.uploads) {
            for (Map.Entry<String, UploadTask> upload : storage.uploads.entrySet()) {
                if (upload.getKey().startsWith(path)) {
                    tasks.add(upload.getValue());
                }
            }
        }
        return tasks;
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    File file() {
        return new File(storage.root, path);
    }
}
