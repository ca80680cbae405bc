/*
 * True for null or a zero-length string; a string of spaces counts as content.
 */
package cn.uc.gamesdk.lib.util.text;

/**
 * String helpers.
 */
public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
