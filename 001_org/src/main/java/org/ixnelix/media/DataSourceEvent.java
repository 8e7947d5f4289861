package org.ixnelix.media;

/**
 * 数据源事件
 * 
 */
public class DataSourceEvent extends PlayerEvent {

	/* 设置url请求成功 */
	static public final int TYPE_DATA_SOURCE_SUCCESS = 11;
	
	/* 请求url地址发生错误 */
	static public final int TYPE_DATA_SOURCE_ERROR = 12;
	
	/* 请求url地址超时 */
	static public final int TYPE_DATA_SOURCE_TIMEOUT = 13;
	
	/* 前端停止 */
	static public final int TYPE_FRONT_STOP = 14;
	
	/* 前端启动 */
	static public final int TYPE_FRONT_START = 15;
	
	/* 前端参数变化 */
	static public final int TYPE_FRONT_CHANGE = 16;

	/**
	 * Codes 11 to 16 are kept apart from the other event families: decode 20s, transition 30s,
	 * resource 50s, VOD 60s, rate 70.
	 */
	protected DataSourceEvent(int ID, int rs,
			Object source) {
		super(ID, rs, source);
	}

}
