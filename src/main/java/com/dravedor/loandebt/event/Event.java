/*
 * Marker type; EventBus keys its listener lists by an event's runtime class.
 */
package com.dravedor.loandebt.event;

public interface Event {
}
