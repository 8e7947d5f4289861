/*
 * Stand-in for the box's com.coship.util.ListenThread (outside code that no registry serves): a
 * daemon thread that runs the deliveries posted to it, one at a time, in order.
 */
package com.coship.util;

import java.util.concurrent.LinkedBlockingQueue;

public class ListenThread extends Thread {

	private final LinkedBlockingQueue<Runnable> deliveries = new LinkedBlockingQueue<Runnable>();

	public ListenThread(String name) {
		super(name);
		setDaemon(true);
	}

	public void post(Runnable delivery) {
		deliveries.add(delivery);
	}

	public void run() {
		while (true) {
			try {
				deliveries.take().run();
			} catch (InterruptedException e) {
				return;
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
