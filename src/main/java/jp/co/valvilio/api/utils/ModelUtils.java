/*
 * Static helpers for model objects: typed Parcelable array copies, null-tolerant equality, parsing
 * that returns a default instead of throwing, and a Bundle encoding of a list of string lists with
 * its matching decoder.
 */
package jp.co.valvilio.api.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ModelUtils {
    /**
     * Null gives null; each element must be an instance of clazz or the store into the typed array
     * fails.
     */
    public static <T extends Parcelable> T[] copyParcelableArray(
            Class<T> clazz, Parcelable[] array) {
        if (array == null) {
            return null;
        }
        int length = array.length;
        @SuppressWarnings("unchecked")
        T[] copy = (T[]) Array.newInstance(clazz, length);
        for (int i = 0; i < length; i++) {
            copy[i] = (T)array[i];
        }
        return copy;
    }

    public static boolean equalsNullSafe(final Object lhs, final Object rhs) {
        // True when exactly one side is null, so the final equals only runs on a non-null lhs.
        if (lhs == null ^ rhs == null) {
            return false;
        }
        if (lhs == null && rhs == null) {
            return true;
        }
        return lhs.equals(rhs);
    }

    /**
     * Null, empty or malformed text such as "12a" all yield 0.
     */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Date parseDate(String format, String value, Date defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(value);
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    /**
     * Key "size" holds the count and keys "0", "1", ... hold the lists, so [[a],[b,c]] becomes
     * size=2, "0"=[a], "1"=[b,c].
     */
    public static Bundle stringListsToBundle(ArrayList<ArrayList<String>> lists) {
        if (lists == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("size", lists.size());
        for (int i = 0; i < lists.size(); i++) {
            bundle.putStringArrayList(String.valueOf(i), lists.get(i));
        }
        return bundle;
    }

    public static ArrayList<ArrayList<String>> bundleToStringLists(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // A bundle with no "size" key reads as 0 and gives an empty list; a missing index key adds
        // a null entry.
        int size = bundle.getInt("size");
        ArrayList<ArrayList<String>> lists = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            lists.add(bundle.getStringArrayList(String.valueOf(i)));
        }
        return lists;
    }
}
