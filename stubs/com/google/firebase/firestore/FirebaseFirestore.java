// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, which no
// registry serves): one in-memory database per FirebaseApp. It keeps documents by path, answers
// queries, applies writes and batches at once, and tells snapshot listeners of every change on
// the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    /** By app name, with the app it is of: a new app of that name (a new process) starts with a new database. */
    private static final Map<String, FirebaseFirestore> instances = new HashMap<>();

    private FirebaseApp app;

    /** Document path -> fields. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore instance = instances.get(app.getName());
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore();
            instance.app = app;
            instances.put(app.getName(), instance);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public Task<Void> runBatch(WriteBatch.Function function) {
        WriteBatch batch = batch();
        function.apply(batch);
        return batch.commit();
    }

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    /** The documents directly under a collection path, in path order. */
    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.add(new QueryDocumentSnapshot(new DocumentReference(this, path), entry.getValue()));
            }
        }
        return result;
    }

    /** Applies all writes or none: an update of a missing document fails the whole set. */
    Task<Void> write(List<WriteBatch.Write> writes) {
        synchronized (this) {
            Map<String, Map<String, Object>> staged = new HashMap<>();
            for (WriteBatch.Write write : writes) {
                String path = write.reference.getPath();
                Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : documents.get(path);
                Map<String, Object> fields = write.merge ? current : null;
                if (write.merge && current == null) {
                    return Tasks.forException(new FirebaseFirestoreException(
                            "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
                }
                Map<String, Object> next = fields == null ? new HashMap<>() : new HashMap<>(fields);
                next.putAll(UserData.convertMap(write.data));
                staged.put(path, next);
            }
            documents.putAll(staged);
        }
        notifyListeners();
        return Tasks.forResult(null);
    }

    ListenerRegistration listen(Object target, EventListener<?> eventListener) {
        Listener listener = new Listener(target, eventListener);
        listeners.add(listener);
        listener.deliver();
        return () -> listeners.remove(listener);
    }

    private void notifyListeners() {
        for (Listener listener : listeners) {
            listener.deliver();
        }
    }

    /** A snapshot listener on a document or a query; it is told only when what it sees changed. */
    private final class Listener {
        final Object target;
        final EventListener<Object> eventListener;
        Object lastSeen;
        boolean delivered;

        @SuppressWarnings("unchecked")
        Listener(Object target, EventListener<?> eventListener) {
            this.target = target;
            this.eventListener = (EventListener<Object>) eventListener;
        }

        synchronized void deliver() {
            Object snapshot;
            if (target instanceof DocumentReference) {
                DocumentReference reference = (DocumentReference) target;
                Map<String, Object> data = read(reference.getPath());
                if (delivered && java.util.Objects.equals(data, lastSeen)) {
                    return;
                }
                lastSeen = data;
                snapshot = new DocumentSnapshot(reference, data);
            } else {
                List<DocumentSnapshot> previous = (List<DocumentSnapshot>) lastSeen;
                List<DocumentSnapshot> current = ((Query) target).run();
                if (delivered && previous.equals(current)) {
                    return;
                }
                lastSeen = current;
                snapshot = new QuerySnapshot(current, DocumentChange.between(previous, current));
            }
            delivered = true;
            TaskExecutors.MAIN_THREAD.execute(() -> {
                if (listeners.contains(this)) {
                    eventListener.onEvent(snapshot, null);
                }
            });
        }
    }
}
