/*
 * The hash only sets the builder's initial capacity, so the result is the action followed by the
 * position.
 */
package app.media.util;

// Small string building helper
public final class StringUtils {
    public static String buildString(int hash, String action, int position) {
        return new StringBuilder(hash).append(action).append(position).toString();
    }
}
