/*
 * Accepts files whose name begins with event.
 */
package crashlytics.persistence;

import java.io.File;
import java.io.FilenameFilter;

/**
 * {@link java.io.FilenameFilter} that checks for "event" prefix.
 *
 */
public final class EventFileFilter implements FilenameFilter {

    public EventFileFilter() {
    }

    @Override
    public final boolean accept(File dir, String filename) {
        // The match is case-sensitive, and the directory argument is ignored.
        return filename.startsWith("event");
    }
}
