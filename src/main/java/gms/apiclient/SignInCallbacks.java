/*
 * Connection and failure callbacks for a sign-in session. When the connection comes up, sign-in
 * starts on the stored client. When it is suspended, that client is disconnected, and a failure
 * result goes to the result sink. The constructor copies the scopes from the client settings and
 * takes the default builder. It never sets client or resultSink, so both must be assigned before
 * any callback fires.
 */
package gms.apiclient;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import api.ApiConnection;
import api.ApiDefinition;
import callbacks.SignInResponseHandler;
import common.ClientConfig;
import signin.SignInDefaults;
import signin.SignInOptions;
import signin.SignInSession;

import java.util.Set;

public final class SignInCallbacks
    extends SignInResponseHandler
    implements ApiConnection.ConnectionListener, ApiConnection.FailureListener {

  /**
   * Static and mutable; each instance copies it at construction, so changing it affects only
   * instances created afterward.
   */
  public static ApiDefinition.ClientBuilder<? extends SignInSession, SignInOptions> DEFAULT_BUILDER =
      SignInDefaults.CLIENT_BUILDER;

  public final Handler handler;

  public SignInSession client;
  public ClientConfig clientSettings;
  public Set<Scope> scopes;
  public final Context context;
  public final ApiDefinition.ClientBuilder<? extends SignInSession, SignInOptions> builder;

  public ResultSink resultSink;

  /**
   * Constructs the callbacks object that runs on a worker thread.
   *
   * @param clientSettings the client settings.
   */
  @WorkerThread
  public SignInCallbacks(Context context, Handler handler,
      @NonNull ClientConfig clientSettings) {
    this.context = context;
    this.handler = handler;
    this.clientSettings = clientSettings;
    // Scopes are read once here; replacing clientSettings later does not update this field.
    this.scopes = clientSettings.scopes;
    this.builder = DEFAULT_BUILDER;
  }

  @Override
  @WorkerThread
  public final void onConnected(@Nullable Bundle connectionHint) {
    // Passes this object, itself a SignInResponseHandler, to the session's signIn.
    this.client.signIn(this);
  }

  @Override
  @WorkerThread
  public final void onConnectionSuspended(int cause) {
    this.client.disconnect();
  }

  /**
   * resultSink must be an instance of the type it is cast to below, or this callback throws
   * ClassCastException.
   */
  @Override
  @WorkerThread
  public final void onConnectionFailed(
      @NonNull ConnectionResult connectionResult) {
    ((com.google.android.gms.common.api.internal.b_2.c_2) this.resultSink).b(connectionResult);
  }

}
