/*
 * Null and zero-length strings count as empty; whitespace does not.
 */
package com.camera.sticker.common.util;

public class StringUtils {
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
