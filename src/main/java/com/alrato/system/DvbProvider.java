/*
 * A lazily created singleton whose notify and enable methods return true without using their
 * arguments. The three string constants are plain keys that this class itself never reads.
 */
package com.alrato.system;

/**
 * 频道列表刷新完成后通知
 */
public class DvbProvider {
	
	public static final String DVB_PROVIDER_UPDATE = "DVB_PROVIDER_UPDATE";
	
	public static final String EVENT_TYPE = "EVENT_TYPE";

	public static final String EVENT_SOURCE = "EVENT_SOURCE";
	
	private static DvbProvider instance = null;
	
	private DvbProvider() {
	}

	/**
	 * 
	 * @return 返回DvbProvider实例
	 */
	public static synchronized DvbProvider getInstance() {
		if (null == instance) {
			instance = new DvbProvider();
		}
		return instance;
		
	}
	
	/**
	 * notify update complete
	 * @param 
	 *   nMsgType: update type
	 *   
	 * @return true
	 */	
	public boolean notifyUpdateCompleted(int nMsgType){
		return true;	
	}
	
	public boolean enableSIChannelsUpdate(boolean enable){
		return true;
	}
	public boolean enablePSIEpgUpdate(boolean enable){
		return true;
	}
}
