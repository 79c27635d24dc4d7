/*
 * Adapts a two-argument CompareFunction to java.util.Comparator by calling it and converting the
 * returned Number to an int through intValue.
 */
package app.productdetail.ui;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final CompareFunction comparison;

    public ComparatorAdapter(CompareFunction compareFunction) {
        this.comparison = compareFunction;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.comparison.invoke(obj, obj2)).intValue();
    }
}
