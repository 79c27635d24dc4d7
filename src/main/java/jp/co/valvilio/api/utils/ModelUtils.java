package jp.co.valvilio.api.utils;

import android.os.Parcelable;

import java.lang.reflect.Array;

public final class ModelUtils {
    public static <T extends Parcelable> T[] copyParcelableArray(
            Class<T> clazz, Parcelable[] array) {
        if (array == null) {
            return null;
        }
        int length = array.length;
        @SuppressWarnings("unchecked")
        T[] copy = (T[]) Array.newInstance(clazz, length);
        for (int i = 0; i < length; i++) {
            // The copy is a real array of clazz, so an element of another type throws
            // ArrayStoreException.
            copy[i] = (T)array[i];
        }
        return copy;
    }

    public static boolean equalsNullSafe(final Object lhs, final Object rhs) {
        // True exactly when one side is null and the other is not.
        if (lhs == null ^ rhs == null) {
            return false;
        }
        if (lhs == null && rhs == null) {
            return true;
        }
        return lhs.equals(rhs);
    }
}
