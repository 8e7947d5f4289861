/*
 * A fixed value object that returns its constructor arguments. getStreamType and
 * getAudioStreamType both return the same stored code.
 */
package org.ixnelix.media;

public  class AudioStreamImp implements AudioStream {
	public AudioStreamImp(String languageCode, float rate, int streamType)
	{
		this.languageCode = languageCode;
		this.rate = rate;
		this.streamType = streamType;
	}
	
	public String getLanguageCode() {
		
		return languageCode;
	}
	
	public float getRate() {
		return rate;
	}

	public int getStreamType() {
		return streamType;
	}

	public int getAudioStreamType() {
		return streamType;
	}

	/**
	 * The engine hands this form no id or group: both are 0.
	 */
	public int getStreamId() {
		return 0;
	}

	public int getStreamGroup() {
		return 0;
	}

	private String languageCode;
	private float rate;
	private int streamType;
}
