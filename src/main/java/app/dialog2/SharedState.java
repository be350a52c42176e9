/*
 * Holds one static, mutable long shared across the process, starting at zero.
 */
package app.dialog2;

public class SharedState {
    public static long lastUpdated = 0L;
}
