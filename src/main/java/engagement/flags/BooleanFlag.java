/*
 * Declares the single enabled-or-not query that flag classes answer.
 */
package engagement.flags;

public interface BooleanFlag {
    boolean isEnabled();
}
