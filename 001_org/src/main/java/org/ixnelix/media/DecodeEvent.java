package org.ixnelix.media;

/**
 * 解码事件
 *
 */
public class DecodeEvent extends PlayerEvent {
	
	static public final int TYPE_DECODE_SUCCESS = 20;
	static public final int TYPE_DECODE_ERROR = 21;

	/**
	 * Codes 20 and 21 are not used by any other PlayerEvent subclass.
	 */
	protected DecodeEvent(int ID, int rs,Object source) {
		super(ID, rs, source);
	}

}
