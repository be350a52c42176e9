// Stand-in for an obfuscated play-services-base type (common.api.internal.d_2): the listener that the
// copied gms.apiclient.ListenerRegistration holds. Nothing calls a member of it.
package com.google.android.gms.common.api.internal;

public interface d_2 {
}
