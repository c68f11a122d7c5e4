/*
 * Small string-array and list helpers: concatenation into one new array, varargs-to-array, joining
 * with a delimiter, and de-duplication that keeps order.
 */
package com.dravedor.loandebt.util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    public static String[] concat(String[]... arrays) {
        int totalLength = 0;
        for (String[] arr : arrays) {
            totalLength += arr.length;
        }

        // Sized from the first pass, so each arraycopy writes at the running offset: {"a"} and
        // {"b","c"} give {"a","b","c"}.
        String[] result = new String[totalLength];
        int offset = 0;
        for (String[] arr : arrays) {
            System.arraycopy(arr, 0, result, offset, arr.length);
            offset += arr.length;
        }
        return result;
    }

    public static <T> T[] arrayOf(T... args) {
        return args;
    }

    public static String join(String[] arr, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            // Every element after the first is preceded by the delimiter: {"", "a"} gives ",a".
            if (i > 0) sb.append(delimiter);
            sb.append(arr[i]);
        }
        return sb.toString();
    }

    public static List<String> distinct(List<String> list) {
        List<String> result = new ArrayList<>(list.size());
        for (String s : list) {
            // contains scans the result list, so the first occurrence wins: [b, a, b] gives [b,
            // a].
            if (!result.contains(s)) {
                result.add(s);
            }
        }
        return result;
    }


}
