/*
 * Orders event files by the first MAX_PREFIX_LENGTH characters of their names.
 */
package crashlytics.persistence;

import java.io.File;
import java.util.Comparator;

/**
 * Compares file names by their fixed-length prefix.
 *
 */
public final class FilePrefixComparator implements Comparator {

    public FilePrefixComparator() {
    }

    @Override
    public final int compare(Object file1, Object file2) {
        // That length is 15. A name shorter than 15 characters makes substring throw
        // StringIndexOutOfBoundsException.
        String s1 = ((File) file1).getName().substring(0, EventPersister.MAX_PREFIX_LENGTH);
        String s2 = ((File) file2).getName().substring(0, EventPersister.MAX_PREFIX_LENGTH);
        return s1.compareTo(s2);
    }
}
