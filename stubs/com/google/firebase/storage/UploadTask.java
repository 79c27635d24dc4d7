// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage, which no registry
// serves): queued when created and run on the storage's upload threads, as the SDK's are. While the
// device has no connected network it waits, looking again every second, for up to the SDK's upload
// retry time (10 minutes); then it writes the bytes to the reference's path and completes with a
// snapshot of that reference. Until then it is in progress and among its storage's active uploads;
// every Task call goes to its result, whose listeners run on the main thread unless given another.
package com.google.firebase.storage;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    public class TaskSnapshot {
        public StorageReference getStorage() {
            return reference;
        }
    }

    private static final long MAX_UPLOAD_RETRY_MILLIS = 600_000;
    private static final ExecutorService uploadThreads = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "storage-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final StorageReference reference;
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> result = source.getTask();

    UploadTask(StorageReference reference, byte[] bytes) {
        this.reference = reference;
        synchronized (reference.storage.uploads) {
            reference.storage.uploads.put(reference.getPath(), this);
        }
        uploadThreads.execute(() -> upload(bytes));
    }

    private void upload(byte[] bytes) {
        try {
            long deadline = System.currentTimeMillis() + MAX_UPLOAD_RETRY_MILLIS;
            while (!networkConnected() && System.currentTimeMillis() < deadline) {
                Thread.sleep(1000);
            }
            if (!networkConnected()) {
                throw new SocketException("Network subsystem is unavailable");
            }
            File file = reference.file();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            finish();
            source.setResult(new TaskSnapshot());
        } catch (IOException | InterruptedException e) {
            finish();
            source.setException(e);
        }
    }

    private boolean networkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) reference.storage.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The upload is no longer running: it leaves its storage's active uploads. */
    private void finish() {
        synchronized (reference.storage.uploads) {
            reference.storage.uploads.remove(reference.getPath(), this);
        }
    }

    public TaskSnapshot getSnapshot() {
        return new TaskSnapshot();
    }

    public boolean isInProgress() {
        return !result.isComplete();
    }

    @Override
    public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        result.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnCompleteListener(Activity activity, OnCompleteListener<TaskSnapshot> listener) {
        result.addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnCompleteListener(Executor executor, OnCompleteListener<TaskSnapshot> listener) {
        result.addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        result.addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        result.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        result.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        result.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> continuation) {
        return result.continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<TaskSnapshot, R> continuation) {
        return result.continueWith(executor, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return result.continueWithTask(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TaskSnapshot, Task<R>> continuation) {
        return result.continueWithTask(executor, continuation);
    }

    @Override
    public Exception getException() {
        return result.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return result.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return result.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return result.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return result.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return result.isSuccessful();
    }
}
