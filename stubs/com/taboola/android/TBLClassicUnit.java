// Stand-in for the Taboola SDK's classic unit, which no registry serves: the view that shows a placement's
// recommendations. Taboola's recommendation server is not rebuilt, so a fetch fails as it does offline.
package com.taboola.android;

import android.content.Context;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

import integration.ClearableWidget;

public class TBLClassicUnit extends FrameLayout implements ClearableWidget {

    public final TBLClassicPage page;
    public final String placement;
    public final String mode;
    public final int placementType;
    public final TBLClassicListener listener;

    public TBLClassicUnit(Context context, TBLClassicPage page, String placement, String mode, int placementType,
                          TBLClassicListener listener) {
        super(context);
        this.page = page;
        this.placement = placement;
        this.mode = mode;
        this.placementType = placementType;
        this.listener = listener;
    }

    public void fetchContent() {
        page.fetchQueue.fetch(this);
    }

    @Override
    public void clear() {
        removeAllViews();
    }
}
