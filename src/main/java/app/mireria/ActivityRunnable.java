/*
 * Wraps a BaseTempActivity so that running this object calls showResult on that activity.
 */
package app.mireria;

import jallaria.activity.BaseTempActivity;

public class ActivityRunnable implements Runnable {
    public final BaseTempActivity activity;

    public ActivityRunnable(BaseTempActivity activity){
        this.activity= activity;
    }

    @Override
    public void run() {
        activity.showResult();
    }
}
