// Stand-in for an obfuscated play-services-base type (common.api.internal.b_2.c_2): the receiver of a
// failed connection's result that the copied gms.apiclient.SignInCallbacks hands it to.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class b_2 {
    public interface c_2 {
        void b(ConnectionResult result);
    }
}
