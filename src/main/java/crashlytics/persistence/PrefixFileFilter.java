/*
 * Accepts files whose name starts with the prefix given at construction.
 */
package crashlytics.persistence;

import java.io.File;
import java.io.FilenameFilter;

/**
 * {@link java.io.FilenameFilter} that checks for a String prefix.
 *
 */

public final class PrefixFileFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        // Matching is case-sensitive, and a null prefix makes startsWith throw
        // NullPointerException.
        return filename.startsWith(prefix);
    }
}
