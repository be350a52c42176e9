/*
 * Declares the single clear() callback that TaboolaPageBase.clearAllWidgets invokes on each
 * reachable widget.
 */
package integration;

public interface ClearableWidget {
    public void clear();
}
