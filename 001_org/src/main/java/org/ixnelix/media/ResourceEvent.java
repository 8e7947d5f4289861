package org.ixnelix.media;

/**
 * 资源事件, 表示与请求的资源可用性相关的事件
 * 
 */
public class ResourceEvent extends PlayerEvent {
	
	static public final int TYPE_RESOURCE_READY = 50;
	static public final int TYPE_RESOURCE_UNAVAILABLE = 51;

	/**
	 * Codes 50 and 51 report whether the requested resource became ready.
	 */
	protected ResourceEvent(int ID, int rs, Object source) {
		super(ID, rs, source);
	}
}
