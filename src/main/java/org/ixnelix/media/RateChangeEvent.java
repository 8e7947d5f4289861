/*
 * A player event that also carries a playback rate, fixed at construction and read back through
 * getRate.
 */
package org.ixnelix.media;

/**
 *  播放倍速变化事件
 *
 */
public class RateChangeEvent extends PlayerEvent {

	/** 播放倍速变化 */
	static public final int TYPE_RATE_CHANGE = 70; 

	private float rate;
	
	protected RateChangeEvent(float aRate, int ID, int code, Object source) {
		super(ID, code, source);
		rate = aRate;
	}
	
	public float getRate(){
		return rate;
	}
}
