package gms.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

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

  public final Map<TaskCompletionSource<?>, Boolean> pendingCallbacks =
      Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());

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

    Map<TaskCompletionSource<?>, Boolean> instrementedPendingCallbacks;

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
      result.zab(status);
    }

    for (Map.Entry<TaskCompletionSource<?>, Boolean> needDependentEntry : instrementedPendingCallbacks
        .entrySet()) {
      if (!clearAll && !needDependentEntry.getValue()) {
        continue;
      }

      TaskCompletionSource<?> registrant = needDependentEntry.getKey();

      // Callbacks get the status wrapped in an exception rather than the status itself.
      registrant.setException(new ApiException(status));
    }
  }

}
