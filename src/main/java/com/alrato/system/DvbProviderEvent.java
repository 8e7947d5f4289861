package com.alrato.system;

/**
 * Update-completion event. Its type is one of the TYPE_ constants, and its source is
 * SOURCE_TYPE_DVB_BROADCAST.
 */
public class DvbProviderEvent {
	/**
	 * Table refresh completed
	 */
	public static int TYPE_EPG_UPDATE_COMPLETE = 0;
	/**
	 * Service list refresh completed
	 */
	public static int TYPE_CHANNELS_UPDATE_COMPLETE = 1;
	
	/**
	 * 
	 * @param type
	 * @param sourceType
	 */
	public DvbProviderEvent(int type,int sourceType){
		this.type = type;
		this.sourceType = sourceType;
	}
	
	
	/**
	 * 
	 * @return 返回事件类型
	 */
	public int getType(){
		return type;
		
	}
	
	/**
	 * @return 返回事件源类型
	 * 
	 */
	public int getSourceType(){
		return sourceType;
		
	}
	
	public static int SOURCE_TYPE_DVB_BROADCAST = 0;

	private int type;
	private int sourceType;
}
