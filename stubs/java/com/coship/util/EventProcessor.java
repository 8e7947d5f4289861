/*
 * Stand-in for the box's com.coship.util.EventProcessor (outside code that no registry serves):
 * it keeps listeners and hands each cast event to processEvent on the caller's thread.
 */
package com.coship.util;

import java.util.Vector;

public abstract class EventProcessor {

	protected Vector listeners = new Vector();

	public void addListener(Object l) {
		listeners.add(l);
	}

	public void removeListener(Object l) {
		listeners.remove(l);
	}

	/**
	 * A null listener asks processEvent to deliver the event to every registered listener.
	 */
	public void castEvent(Object e) {
		processEvent(null, e);
	}

	public abstract void processEvent(Object l, Object e);
}
