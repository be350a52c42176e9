// Stand-in for the Taboola SDK's classic-unit listener, which no registry serves: a unit calls it when its fetch
// succeeds or fails.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {

    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }
}
