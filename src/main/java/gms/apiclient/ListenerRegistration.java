/*
 * Holds a listener together with the client id and the API definition it belongs to, all set once
 * in the constructor.
 */
package gms.apiclient;

import api.ApiDefinition;

public final class ListenerRegistration {

  public final com.google.android.gms.common.api.internal.d_2 listener;

  public final int clientId;

  public final ApiDefinition<?> api;

  public ListenerRegistration(
      com.google.android.gms.common.api.internal.d_2 listener, int clientId,
      ApiDefinition<?> api) {
    this.listener = listener;
    this.clientId = clientId;
    this.api = api;
  }

}
