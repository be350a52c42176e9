package integration;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Passes the scroll change events of the attached view to its listeners.
 */
public class ScrollChangeDispatcher implements ViewTreeObserver.OnScrollChangedListener {
    public WeakReference<View> viewRef;
    public List<ViewTreeObserver.OnScrollChangedListener> listeners;

    /**
     * The view is held only weakly, so the dispatcher never keeps a detached view alive. This
     * constructor registers with the view's tree observer once.
     */
    public ScrollChangeDispatcher(View view){
        listeners = new java.util.ArrayList<>();
        // attach current view
        if(viewRef == null || viewRef.get() == null){
            viewRef = new WeakReference<>(view);
            ViewTreeObserver observer = view.getViewTreeObserver();
            if(observer != null){
                observer.addOnScrollChangedListener(this);
            }
        }
    }

    /**
     * A listener already in the list is ignored, so it is called at most once per scroll event.
     */
    public void addListener(@NonNull ViewTreeObserver.OnScrollChangedListener listener){
        // check if the listener not already included otherwise ignore
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    /**
     * Unregisters only while the view is still reachable. Listeners are cleared in every case, so
     * later scroll events reach no one.
     */
    public void detach(){
        // we remove self listener from the viewTree observer and clear all current added listeners
        if(viewRef != null && viewRef.get() != null) {
            ViewTreeObserver observer = viewRef.get().getViewTreeObserver();
            if(observer != null) {
                observer.removeOnScrollChangedListener(this);
            }
            viewRef.clear();
            viewRef = null;
        }
        listeners.clear();
    }

    public void removeListener(ViewTreeObserver.OnScrollChangedListener  listener){
        if(listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners run in the order they were added. Adding or removing a listener from inside a
     * callback makes the list iterator throw ConcurrentModificationException.
     */
    @Override
    public void onScrollChanged() {
        // deliver the message to all listeners
        for (ViewTreeObserver.OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged();
        }
    }
}
