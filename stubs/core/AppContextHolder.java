// Stand-in for the Taboola SDK's application-context holder, which no served package holds: Taboola.init puts the
// application context here, where the SDK's internals read it.
package core;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    @SuppressLint("StaticFieldLeak")
    public Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }
}
