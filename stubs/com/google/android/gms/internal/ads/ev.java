// Stand-in for an obfuscated crypto helper of the Google Mobile Ads SDK (internal.ads.ev): e.a(name) gets a
// javax.crypto Cipher of that transformation from the platform's providers.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class ev {
    public static final ev e = new ev();

    public Cipher a(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
