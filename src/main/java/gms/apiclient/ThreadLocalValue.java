/*
 * Thread-local whose per-thread initial value depends on type. Type 0 gives Boolean.FALSE and type
 * 1 gives the long 0. Any other type gives a Cipher for AES/CTR/NOPADDING.
 */
package gms.apiclient;

import com.google.android.gms.internal.ads.ev;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Thread-local value whose initial value depends on the given type.
 *
 */
public final class ThreadLocalValue extends ThreadLocal {

    public final int type;

    public ThreadLocalValue(int type) {
        this.type = type;
    }

    @Override
    public final Object initialValue() {
        switch (this.type) {
            case 0:
                return Boolean.FALSE;
            case 1:
                return 0L;
            default:
                try {
                    return (Cipher) ev.e.a("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    // The security exception is rethrown unchecked, so it surfaces from the first
                    // get on that thread.
                    throw new IllegalStateException(e);
                }
        }
    }
}
