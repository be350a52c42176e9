// Stand-in for a callback type of the SDK code copied into app.core (refresh.RefreshCallback): the copy's
// IntValueHolder implements it and nothing calls a member of it, so it has none.
package refresh;

public interface RefreshCallback {
}
