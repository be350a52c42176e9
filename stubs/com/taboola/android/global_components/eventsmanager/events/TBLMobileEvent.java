// Stand-in for the Taboola SDK's mobile event, which no registry serves: an event that the events manager queues.
package com.taboola.android.global_components.eventsmanager.events;

public class TBLMobileEvent extends TBLEvent {
}
