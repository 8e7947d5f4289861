/*
 * Stand-in for the box's org.avmsc.dtvm.event.MBTEvent (outside code that no registry serves): an
 * event from the engine, or, with code -1, a filter that matches every code of its source and type.
 */
package org.avmsc.dtvm.event;

public class MBTEvent {

	private final Object source;
	private final int type;
	private final int code;
	/**
	 * The engine's events here carry no data beyond their code.
	 */
	private final int data = 0;

	public MBTEvent(Object source, int type, int code) {
		this.source = source;
		this.type = type;
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public int getData() {
		return data;
	}

	boolean matches(MBTEvent event) {
		return source == event.source && type == event.type && (code == -1 || code == event.code);
	}
}
