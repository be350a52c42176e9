package gms.apiclient;

import com.google.android.gms.common.api.Status;

/** Holds the status used when the connection with Google Play services is lost. */
public final class ConnectionStatus {
  /**
   * One shared status with code 8, reused for every lost connection.
   */
  public static final Status CONNECTION_LOST =
      new Status(8, "The connection to Google Play services was lost");
}
