package com.alrato.media;

import org.ixnelix.media.PlayerEvent;

/**
 * 条件接收事件
 */
public class CAEvent extends PlayerEvent{
	
	/**
	 * Serialization version kept fixed.
	 */
	private static final long serialVersionUID = 1L;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_CA_NOENTITLE: CA授权失败事件
	 */
	public static final int TYPE_CA_NOENTITLE = 60;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_CA_EXCEPTION: CA发生异常
	 */
	public static final int TYPE_CA_EXCEPTION = 61;

	/**
	 * Construct the CA event.	
	 * @param 	type
	 * 			Event type
	 * @param 	reason
	 * 			Event reason
	 * @param 	source
	 * 			Event source
	 */
	public CAEvent(int type, int reason, Object source) {
		super(type, reason, source);
	}

}
