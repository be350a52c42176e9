package gms.apiclient;

import androidx.annotation.NonNull;

import tasks.CompletionListener;
import tasks.Operation;
import tasks.OperationSource;

/** Callback that removes the registrant from the registry's pending callbacks on completion. */
public final class RemoveCallback implements CompletionListener {

  public final PendingRegistry registry;

  public final OperationSource<?> callback;

  public RemoveCallback(PendingRegistry phase, OperationSource<?> registrant) {
    this.registry = phase;
    this.callback = registrant;
  }

  /**
   * Removal happens whatever the outcome, so a later failAll no longer touches this callback.
   */
  @Override
  public final void onComplete(@NonNull Operation result) {
    registry.pendingCallbacks.remove(callback);
  }

}
