/*
 * Stand-in for the box's com.coship.util.StaticListenThread (outside code that no registry
 * serves): the one shared ListenThread, started on first use.
 */
package com.coship.util;

public class StaticListenThread {

	private static ListenThread instance = null;

	public static synchronized ListenThread getInstance() {
		if (instance == null) {
			instance = new ListenThread("StaticListenThread");
			instance.start();
		}
		return instance;
	}
}
