// Stand-in for com.google.firebase.firestore.WriteBatch (firebase-firestore, which no registry
// serves): writes collected here land in the in-memory FirebaseFirestore together on commit().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    public interface Function {
        void apply(WriteBatch batch);
    }

    static final class Write {
        final DocumentReference reference;
        final Map<?, ?> data;
        final boolean merge;

        Write(DocumentReference reference, Map<?, ?> data, boolean merge) {
            this.reference = reference;
            this.data = data;
            this.merge = merge;
        }
    }

    private final FirebaseFirestore firestore;
    private final List<Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        Object fields = UserData.convert(data);
        if (!(fields instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object");
        }
        writes.add(new Write(documentRef, (Map<?, ?>) fields, false));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(new Write(documentRef, data, true));
        return this;
    }

    public Task<Void> commit() {
        return firestore.write(writes);
    }
}
