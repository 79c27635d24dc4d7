package crashlytics.persistence;

import java.io.File;
import java.io.FilenameFilter;

/**
 * {@link java.io.FilenameFilter} that checks for "event" prefix and excludes temporary (trailing "_") events.
 *
 */
public final class NonTemporaryEventFilter implements FilenameFilter {

    public NonTemporaryEventFilter() {
    }

    /**
     * Names ending in "_" are rejected even when they carry the "event" prefix.
     */
    @Override
    public final boolean accept(File dir, String filename) {
        return filename.startsWith("event") && !filename.endsWith("_");
    }
}
