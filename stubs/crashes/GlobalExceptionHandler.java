// Stand-in for the Taboola SDK's global uncaught-exception handler implementation, which no served package holds.
package crashes;

import android.content.Context;

import com.taboola.android.global_components.gueh.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;

public class GlobalExceptionHandler extends TBLGlobalUncaughtExceptionHandler {

    public GlobalExceptionHandler(TBLNetworkManager networkManager, Context context) {
    }
}
