// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter internals, copied into ads/ and id/ under
// other names; unity-ads is not served. A loader that shows the ad it loaded.
package ad;

import android.app.Activity;

public interface AdLoader {
    void show(Activity activity);
}
