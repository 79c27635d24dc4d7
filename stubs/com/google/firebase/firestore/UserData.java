// Part of the stand-in for firebase-firestore (no registry serves it): turns the values the app
// writes into stored values the way Firestore does (whole numbers as Long, dates as Timestamp,
// serverTimestamp() as the time of the write, enums by name, other objects as maps of their
// getters), and compares stored values for query ordering.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class UserData {
    private UserData() {
    }

    static HashMap<String, Object> convertMap(Map<?, ?> map) {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
        }
        return result;
    }

    static Object convert(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof DocumentReference) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof FieldValue) {
            return Timestamp.now();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            return convertMap((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(convert(item));
            }
            return list;
        }
        return convertBean(value);
    }

    private static HashMap<String, Object> convertBean(Object bean) {
        HashMap<String, Object> result = new HashMap<>();
        for (Method method : bean.getClass().getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                property = name.substring(2);
            } else {
                continue;
            }
            try {
                result.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), convert(method.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not serialize object " + bean.getClass().getName(), e);
            }
        }
        return result;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then the rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return 5;
    }
}
