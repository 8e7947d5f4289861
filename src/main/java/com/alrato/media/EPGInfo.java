/*
 * Holds one programme entry as an unchecked type plus its text; PlayerImpl builds one for each
 * present or following entry the engine returns.
 */
package com.alrato.media;

/**
 * One present or following programme entry, holding the text that the engine reports for it.
 */
public class EPGInfo {

	public static final int TYPE_PRESENT = 0;
	public static final int TYPE_FOLLOWING = 1;

	private int type;
	private String info;

	public EPGInfo(int type, String info) {
		this.type = type;
		this.info = info;
	}

	/**
	 * @return TYPE_PRESENT or TYPE_FOLLOWING
	 */
	public int getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}
}
