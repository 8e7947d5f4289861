/*
 * An event carrying a type code, a reason and a source. The base type codes are 0 to 3; subclasses
 * add others, such as 11 to 16, 20, 21, 60 and 61. Each getter prints a marker to standard output
 * before returning.
 */
package org.ixnelix.media;

import java.util.EventObject;

/**
 * 播放器事件
 */
public class PlayerEvent extends EventObject {

	
	/**	
	 * <strong>Constraint:<br>
	 * TYPE_SUCCESS: 操作成功事件
	 */
	public static final int TYPE_SUCCESS = 0;

	/**	
	 * <strong>Constraint:<br>
	 * TYPE_START: 开始播放事件
	 */
	public static final int TYPE_START = 1;

	/**	
	 * <strong>Constraint:<br>
	 * TYPE_STOP: 停止播放事件
	 */
	public static final int TYPE_STOP = 2;
	
	
	/**	
	 * <strong>Constraint:<br>
	 * TYPE_FAIL: 操作失败事件
	 */
	public static final int TYPE_FAIL = 3;

	private static final long serialVersionUID = 1L;
	
	private int type = TYPE_SUCCESS;
 
	private int reason = 0;
 
	private Object source = null;

	/**
	 * EventObject's constructor throws IllegalArgumentException for a null source, so every event
	 * needs a non-null source. The source is also kept in this class's own field, and that field
	 * is what getSource returns.
	 */
	public PlayerEvent(int type, int reason, Object source) {
		super(source);
		this.setType(type);
		this.reason = reason;
		this.source = source;
	}
	
	/**
	 * 获取Player事件
	 * @return 返回Player当前的事件
	 */
	public int getType() {
		System.out.print("<NGB - PlayerEvent.getType >");
		return type;
		
	}
	
	/**
	 * 获取Player错误事件的错误类型
	 * @return 返回错误事件类型
	 */
	public int getReason() {
		System.out.print("<NGB - PlayerEvent.getReason >");
		return reason;
		
	}
	
	/**
	 * 获取Player事件的源
	 * @return 事件源
	 */
	@Override
	public Object getSource() {
		System.out.print("<NGB - PlayerEvent.getSource >");
		return source;
		
	}
	
	/**
	 * Public, so the type can be changed after construction; reason and source cannot.
	 */
	public void setType(int type) {
		this.type = type;
	}	
}
