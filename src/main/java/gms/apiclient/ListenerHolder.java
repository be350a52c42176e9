package gms.apiclient;

import java.util.Objects;

/**
 * Holds no state; equality is decided only by identity with itself or by the other object's type.
 */
public final class ListenerHolder<L> {

  // Comparing two holders or hashing one always fails with a NullPointerException.
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof ListenerHolder) {
      Objects.requireNonNull((ListenerHolder<?>) other);
      throw new NullPointerException();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    System.identityHashCode(null);
    throw new NullPointerException();
  }

}
