package ui;

import android.content.Context;

/**
 * The status bar's height, for content laid out under a transparent status bar.
 */
public class ViewUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
