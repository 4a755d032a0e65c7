package com.jd.dh.app.utils;

/**
 * Boxing and unboxing of long arrays, for extras and saved state that travel as long[].
 */
public final class ArrayUtils {

    private ArrayUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Null gives null; otherwise a Long[] of the same length and order.
     */
    public static Long[] toObject(long[] array) {
        if (array == null) {
            return null;
        }
        Long[] result = new Long[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }

    /**
     * Null gives null; otherwise a long[] of the same length and order. A null element throws
     * NullPointerException.
     */
    public static long[] toPrimitive(Long[] array) {
        if (array == null) {
            return null;
        }
        long[] result = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }
}
