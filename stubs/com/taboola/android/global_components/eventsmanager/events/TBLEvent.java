// Stand-in for the base type of the Taboola SDK's events, which no registry serves.
package com.taboola.android.global_components.eventsmanager.events;

public abstract class TBLEvent {
}
