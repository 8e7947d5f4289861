package org.ixnelix.media;

/**
 * 解码事件
 */
public class DecodeEvent extends PlayerEvent {
	/**
	 * Serialization version kept fixed.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * <strong>Constraints</strong>:<br>
	 * TYPE_DECODE_SUCCESS: 解码成功事件
	 */
	public static final int TYPE_DECODE_SUCCESS = 20;
	
	
	/**
	 * <strong>Constraints</strong>:<br>
	 * TYPE_DECODE_ERROR: 解码失败事件
	 */	
	public static final int TYPE_DECODE_ERROR = 21;
	
	/**
	 * Construct the decode event.	
	 * @param 	type
	 * 			Event type
	 * @param 	reason
	 * 			Event reason
	 * @param 	source
	 * 			Event source
	 */
	public DecodeEvent(int type, int reason, Object source) {
		super(type, reason, source);
	}

}
