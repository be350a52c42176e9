// Stand-in for the Taboola SDK's recommendation ImageView, which no registry serves: checkVisibility notes when the
// view is first seen on screen.
package com.taboola.android.tblnative;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

public class TBLImageView extends ImageView {

    public boolean seen = false;

    public TBLImageView(Context context) {
        super(context);
    }

    public void checkVisibility() {
        if (!seen && isShown() && getGlobalVisibleRect(new Rect())) {
            seen = true;
        }
    }
}
