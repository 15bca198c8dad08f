/*
 * Counts both null and a zero-length string as empty.
 */
package com.solviria.lib.baseui.utils;

public class EmptyUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
