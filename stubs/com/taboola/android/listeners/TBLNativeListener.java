// Stand-in for the Taboola SDK's native-recommendations listener, which no registry serves; recommendation items
// keep it.
package com.taboola.android.listeners;

public abstract class TBLNativeListener {
}
