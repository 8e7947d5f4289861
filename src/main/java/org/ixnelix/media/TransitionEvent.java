/*
 * A player event for stream position transitions. It adds no state, so the ID and reason code
 * passed to PlayerEvent identify which transition happened.
 */
package org.ixnelix.media;

/**
 * 播放结束或开始事件, 表示流播放已从一个点转换为另一个点
 * 
 */
public class TransitionEvent extends PlayerEvent {
	//流播放结束，无法继续播放
	static public final int TYPE_END_OF_STREAM = 30;
	//流播放已回到起始点，无法继续向前播放
	static public final int TYPE_START_OF_STREAM = 31;
	//定位成功
	static public final int SEEK_SUCCESS = 32;
	//定位失败
	static public final int SEEK_ERROR = 33;

	protected TransitionEvent(int ID, int rs, Object source) {
		super(ID, rs, source);
	}
}
