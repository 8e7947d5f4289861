/*
 * A player event for on-demand session operations, built from an ID, a reason code and a source.
 * Its constants name each request kind and each outcome.
 */
package org.ixnelix.media;

/**
 * 点播事件
 *
 */
public class VODEvent extends PlayerEvent {
	/**
	 * REASON constants run from 0 to 6 and TYPE constants from 60 to 62, so the two groups never
	 * share a value.
	 */
	public final static int REASON_VOD_SETUP = 0;
	public final static int REASON_VOD_PLAY = 1;
	public final static int REASON_VOD_PAUSE = 2;
	public final static int REASON_VOD_TEARDOWN = 3;
	public final static int REASON_VOD_ANNOUNCE = 4;
	public final static int REASON_VOD_GETPARAMETER = 5;
	public final static int REASON_VOD_SETPARAMETER = 6;

	/** VOD事务处理成功 */
	static public final int TYPE_VOD_SUCCESS = 60;

	/** 发生错误 */
	static public final int TYPE_VOD_ERROR = 61;

	/** 请求超时 */
	static public final int TYPE_VOD_TIMEOUT = 62;

	protected VODEvent(int ID, int rs, Object source) {
		super(ID, rs, source);
	}

	/**
	 * 获取错误码
	 * 
	 * @return	vod error code
	 */
	public int getCode() {
		return 0;
	}
}
