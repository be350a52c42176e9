package integration;

import com.taboola.android.a_2;

/**
 * Clears the flag {@code d} of the fetch queue.
 */
public class ResetFlagRunnable implements Runnable {
    public final a_2 fetchQueue;

    public ResetFlagRunnable(a_2 fetchQueue) {
        this.fetchQueue = fetchQueue;
    }

    @Override
    public void run() {
        // Always writes false, so running it more than once changes nothing further.
        fetchQueue.d = false;
    }
}
