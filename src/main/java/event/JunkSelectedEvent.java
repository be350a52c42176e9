package event;

/**
 * Posted on the EventBus when a junk group row is tapped: the group and whether it was expanded.
 */
public class JunkSelectedEvent {
    public final boolean expanded;
    public final int groupPosition;

    public JunkSelectedEvent(boolean expanded, int groupPosition) {
        this.expanded = expanded;
        this.groupPosition = groupPosition;
    }
}
