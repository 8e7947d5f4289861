package org.ixnelix.media;

/**
 * 底层事件
 */
public class DataSourceEvent extends PlayerEvent {
	
	/**
	 * Serialization version kept fixed.
	 */
	private static final long serialVersionUID = 1L;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_DATA_SOURCE_SUCCESS: 底层信号获取成功事件
	 */
	public static final int TYPE_DATA_SOURCE_SUCCESS = 11;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_DATA_SOURCE_ERROR: 底层信号获取失败事件
	 */
	public static final int TYPE_DATA_SOURCE_ERROR = 12;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_DATA_SOURCE_TIMEOUT: 底层信号等待超时
	 */
	public static final int TYPE_DATA_SOURCE_TIMEOUT = 13;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_FRONT_STOP: 前端信号停止
	 */
	public static final int TYPE_FRONT_STOP = 14;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_FRONT_START: 前端信号开始
	 */
	public static final int TYPE_FRONT_START = 15;
	
	/**	
	 * <strong>Constraints</strong>:<br>
	 * TYPE_FRONT_CHANGE: 前端信号改变
	 */
	public static final int TYPE_FRONT_CHANGE = 16;

	/**
	 * Construct the data source event.	
	 * @param 	type
	 * 			Event type 
	 * @param 	reason
	 * 			Event reason
	 * @param 	source
	 * 			Event source
	 */
	public DataSourceEvent(int type, int reason, Object source) {
		super(type, reason, source);
	}
}
