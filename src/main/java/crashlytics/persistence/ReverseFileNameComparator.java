/*
 * Sorts files by name in descending order.
 */
package crashlytics.persistence;

import java.io.File;
import java.util.Comparator;

/**
 * Reverse file name string comparison.
 *
 */
public final class ReverseFileNameComparator implements Comparator {

    public ReverseFileNameComparator() {
    }

    @Override
    public final int compare(Object file1, Object file2) {
        // The arguments are swapped, so event0002 sorts ahead of event0001.
        return ((File) file2).getName().compareTo(((File) file1).getName());
    }
}
