/*
 * Checks whether an annotated string carries a TextAnnotation anywhere over its text, and also
 * acts as a ValueSupplier that returns zzpn.zzb() unchanged.
 */
package app.util2;

import app.style.AnnotatedStringHolder;
import app.style.Ranges;
import app.style.TextAnnotation;

import com.google.android.gms.internal.measurement.zzpn;

import java.util.List;

public final class ValueMatchChecker implements ValueSupplier {
    public static final boolean hasTextAnnotation(AnnotatedStringHolder annotatedStringHolder) {
        // Test spans run from 0 to the text length, so any TextAnnotation range that
        // Ranges.intersects accepts against the whole text counts.
        int length = annotatedStringHolder.text.length();
        List annotations = annotatedStringHolder.annotations;
        // A null annotation list gives false, as an empty one does.
        if (annotations != null) {
            int size = annotations.size();
            for (int i = 0; i < size; i++) {
                AnnotatedStringHolder.Range range = (AnnotatedStringHolder.Range) annotations.get(i);
                // Ranges whose item is not a TextAnnotation are skipped, and the first match
                // returns at once.
                if ((range.item instanceof TextAnnotation) && Ranges.intersects(0, length, range.start, range.end)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // app.util2.ValueSupplier
    public Object getValue() {
        return zzpn.zzb();
    }
}
