package gms.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.StatusException;
import tasks.OperationSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Entries are held weakly, so a result or callback drops out once nothing else references it.
 */
public final class PendingRegistry {

  // Values mark entries that are failed even when not everything is cleared.
  public final Map<BasePendingResult<?>, Boolean> pendingResults =
      Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());

  public final Map<OperationSource<?>, Boolean> pendingCallbacks =
      Collections.synchronizedMap(new WeakHashMap<OperationSource<?>, Boolean>());

  /**
   * Fails pending results / callbacks with given status.
   *  @param clearAll if {@code true} fails all pending entries. If {@code false} - fails only
   *                 the entries marked with {@code true}.
   * @param status status to fail results with.
   */
  public final void failAll(boolean clearAll, Status status) {

    Map<BasePendingResult<?>, Boolean> instrementedPendingResults;

    synchronized (pendingResults) {
      // Copy under the map's own lock, because iterating a synchronized map needs it and removals
      // may run concurrently while entries are failed.
      instrementedPendingResults = new HashMap<>(pendingResults);
    }

    Map<OperationSource<?>, Boolean> instrementedPendingCallbacks;

    synchronized (pendingCallbacks) {
      instrementedPendingCallbacks = new HashMap<>(pendingCallbacks);
    }

    for (Map.Entry<BasePendingResult<?>, Boolean> needDependentEntry : instrementedPendingResults
        .entrySet()) {

      // With clearAll false, only entries whose value is true are failed.
      if (!clearAll && !needDependentEntry.getValue()) {
        continue;
      }

      BasePendingResult<?> result = needDependentEntry.getKey();
      result.e(status);
    }

    for (Map.Entry<OperationSource<?>, Boolean> needDependentEntry : instrementedPendingCallbacks
        .entrySet()) {
      if (!clearAll && !needDependentEntry.getValue()) {
        continue;
      }

      OperationSource<?> registrant = needDependentEntry.getKey();

      // Callbacks get the status wrapped in an exception rather than the status itself.
      registrant.setFailure(new StatusException(status));
    }
  }

}
