/*
 * Stand-in for the box's org.avmsc.dtvm.event.EventManager (outside code that no registry serves).
 * The engine posts its events here; each registration whose filter matches gets the event through
 * its named method, called by reflection on its ListenThread.
 */
package org.avmsc.dtvm.event;

import com.coship.util.ListenThread;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventManager {

	private static final Map<Integer, Registration> registrations = new LinkedHashMap<Integer, Registration>();
	private static int nextId = 1;

	private static class Registration {
		ListenThread thread;
		MBTEvent filter;
		Object target;
		String method;
	}

	/**
	 * @return the id that removeListener takes
	 */
	public static synchronized int addEventListener(ListenThread thread, MBTEvent filter,
			Object target, String method, Object userData) {
		Registration r = new Registration();
		r.thread = thread;
		r.filter = filter;
		r.target = target;
		r.method = method;
		registrations.put(nextId, r);
		return nextId++;
	}

	public static synchronized void removeListener(ListenThread thread, int id) {
		Registration r = registrations.get(id);
		if (r != null && r.thread == thread) {
			registrations.remove(id);
		}
	}

	/**
	 * Called by the engine with each event it reports.
	 */
	public static synchronized void postEvent(final MBTEvent event) {
		for (final Registration r : registrations.values()) {
			if (r.filter.matches(event)) {
				r.thread.post(new Runnable() {
					public void run() {
						try {
							Method m = r.target.getClass().getMethod(r.method, MBTEvent.class);
							m.invoke(r.target, event);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}
}
