// Stand-in for the Taboola SDK's session info, which no registry serves.
package com.taboola.android.global_components.eventsmanager;

public class TBLSessionInfo {
}
