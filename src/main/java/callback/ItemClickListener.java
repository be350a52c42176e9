package callback;

import android.view.View;

/**
 * Click listener that the binding Impls create for each clickable view: a click calls the owning
 * binding's _internalCallbackOnClick with the source id given here, which picks the action.
 */
public final class ItemClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ItemClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
