/*
 * Writes crash events as files inside per-session directories and keeps each session's event count
 * within a configured maximum. persistEvent serializes the event, names it from a shared atomic
 * counter and writes it. It then lists the session's event files, orders them by counter and
 * deletes from the oldest end. The static helpers handle UTF-8 file text and bulk deletion, and
 * the list methods read report files and session names from the shared file store.
 */
package crashlytics.persistence;

import android.util.Log;

import remote.RemoteConfigSource;

import report.SessionModels;

import serialization.EventSerializer;

import settings.SessionManager;

import text.PathFormatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manages persistence of events on the file system.
 *
 */
public final class EventPersister {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Length of the "event" prefix plus the zero-padded event counter.
     */
    public static final int MAX_PREFIX_LENGTH = "event".length() + 10;

    public static final EventSerializer EVENT_SERIALIZER = new EventSerializer();

    public static final ReverseFileNameComparator REVERSE_FILE_NAME_COMPARATOR =
            new ReverseFileNameComparator();

    public static final EventFileFilter EVENT_FILE_FILTER = new EventFileFilter();

    /**
     * Starts at 0 for each instance. getAndIncrement gives every call a distinct value even across
     * threads, which keeps event names unique within a run.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public final FileStore fileStore;

    public final SessionManager sessionManager;

    public final RemoteConfigSource remoteConfig;

    public EventPersister(FileStore fileStore, SessionManager sessionManager, RemoteConfigSource remoteConfig) {
        this.fileStore = fileStore;
        this.sessionManager = sessionManager;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Nukes the list of files provided.
     */
    public static void deleteFiles(List<File> files) {
        // The result of delete is ignored, so a file that cannot be removed is skipped silently.
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (FileInputStream input = new FileInputStream(file)) {
            while (true) {
                int read = input.read(buffer);
                // read returns -1 at end of file, and the collected bytes are decoded at that
                // point, so an empty file yields an empty string.
                if (read <= 0) {
                    return new String(bytes.toByteArray(), UTF_8);
                }
                bytes.write(buffer, 0, read);
            }
        }
    }

    /**
     * Writes the string to the file as UTF-8 text.
     */
    public static void writeFile(File file, String string) throws IOException {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            writer.write(string);
        }
    }

    /**
     * Lists the report files, newest name first, with the reports directory's files last.
     */
    public final ArrayList<File> listReportFiles() {
        ArrayList<File> files = new ArrayList<>();
        // Priority and pending reports are merged and sorted together by descending name. The
        // reports directory is sorted on its own and appended, so its files always come after
        // both.
        files.addAll(FileStore.toList(fileStore.priorityReportsDir.listFiles()));
        files.addAll(FileStore.toList(fileStore.pendingReportsDir.listFiles()));
        Collections.sort(files, REVERSE_FILE_NAME_COMPARATOR);
        List<File> reports = FileStore.toList(fileStore.reportsDir.listFiles());
        Collections.sort(reports, REVERSE_FILE_NAME_COMPARATOR);
        files.addAll(reports);
        return files;
    }

    public final NavigableSet<String> listSessionIdsDescending() {
        // The TreeSet drops duplicate names and sorts them naturally. descendingSet returns a
        // reversed view, so the largest id comes first.
        return new TreeSet<String>(FileStore.toList(fileStore.sessionsDir.list())).descendingSet();
    }

    public final void persistEvent(SessionModels.Session.Event event, String sessionId, boolean isFatal) {
        // maxEvents from the current settings is the most event files a session may keep after
        // this call.
        int eventsToRemove = sessionManager.getSettings().config.maxEvents;

        final String serialized = EVENT_SERIALIZER.encoder.serialize(event);

        // The counter is zero-padded to ten digits, so 42 gives 0000000042, and string order of
        // the digits matches numeric order.
        int count = eventCounter.getAndIncrement();
        final String eventName =
                PathFormatter.buildName(
                        "event",
                        String.format(Locale.US, "%010d", count),
                        isFatal ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, eventName), serialized);
        } catch (IOException ex) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
        }

        File sessionDir = new File(fileStore.sessionsDir, sessionId);
        sessionDir.mkdirs();
        // The filter leaves out names ending in an underscore, so those files are neither counted
        // nor deleted here.
        final List<File> sessionEventFiles =
                FileStore.toList(sessionDir.listFiles(new NonTemporaryEventFilter()));
        // Sorting by the first fifteen characters puts the lowest counter first. With maxEvents 8
        // and 10 files, the first two files are deleted.
        Collections.sort(sessionEventFiles, new FilePrefixComparator());

        int currentHeldEvents = sessionEventFiles.size();

        // Delete the oldest events until no more than the configured limit remain.
        for (File eventFile : sessionEventFiles) {
            if (currentHeldEvents <= eventsToRemove) {
                break;
            }

            FileStore.deleteFile(eventFile);
            currentHeldEvents--;
        }
    }
}
