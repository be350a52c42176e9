/*
 * Carries one int, fixed at construction, as a RefreshCallback.
 */
package app.core;

import refresh.RefreshCallback;

public final class IntValueHolder implements RefreshCallback {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
