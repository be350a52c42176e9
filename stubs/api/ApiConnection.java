// Stand-in for play-services-base's connection to Google Play services (api.ApiConnection), with the two
// listener types the copied gms.apiclient.SignInCallbacks implements. Sign-in is a service not rebuilt
// here: nothing connects.
package api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class ApiConnection {

    public interface ConnectionListener {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface FailureListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
