/*
 * Completion listener that removes one completion source from a PendingRegistry's pending
 * callbacks when its task finishes, so later failAll calls no longer fail it.
 */
package gms.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Callback that removes the registrant from the registry's pending callbacks on completion. */
public final class RemoveCallback implements OnCompleteListener {

  public final PendingRegistry registry;

  public final TaskCompletionSource<?> callback;

  public RemoveCallback(PendingRegistry phase, TaskCompletionSource<?> registrant) {
    this.registry = phase;
    this.callback = registrant;
  }

  @Override
  public final void onComplete(@NonNull Task result) {
    // Removal goes through the synchronized map, so it cannot interleave with failAll's snapshot
    // copy.
    registry.pendingCallbacks.remove(callback);
  }

}
