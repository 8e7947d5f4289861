/*
 * Holds one audio stream's descriptor exactly as passed to the constructor. It translates the
 * native numeric stream type into AudioStream's constants.
 */
package org.ixnelix.media;

class AudioStreamImpl implements AudioStream {

	/**
	 * 语言代码
	 */
	protected String languageCode;
	/**
	 * 流ID
	 */
	protected int id;
	/**
	 * 流组
	 */
	protected int group;
	/**
	 * 流类型
	 */
	protected int type;
	/**
	 * 播放速率
	 */
	protected float rate;
	

	/**
	 * The code is stored as given and may be null.
	 */
	AudioStreamImpl(int id, int group, int type, float rate, String code) {
		this.id = id;
		this.group = group;
		this.type = type;
		this.rate = rate;
		this.languageCode = code;

	}

	public String getLanguageCode() {
		return languageCode;
	}

	public float getRate() {
		return rate;
	}

	/**
	 * 将底层流类型映射为AudioStream中的类型常量
	 */
	public int getStreamType() {
		// Types without a case fall to UNKNOWN. For example, 7 returns AC3, while 3, 4 or a
		// negative value returns AUDIO_STREAM_UNKNOWN.
		switch(type) {
		case 1:
			return AUDIO_STREAM_MPEG1;
		case 2:
			return AUDIO_STREAM_MPEG2;
		case 5:
			return AUDIO_STREAM_HE_AAC;
		case 6:
			return AUDIO_STREAM_AAC_PLUS_ADTS;
		case 7:
			return AUDIO_STREAM_AC3;
		case 8:
			return AUDIO_STREAM_AC3_PLUS;
		case 9:
			return AUDIO_STREAM_DTS;
		case 10:
			return AUDIO_STREAM_LPCM;
		case 13:
			return AUDIO_STREAM_DTS_HD;
		case 14:
			return AUDIO_STREAM_WMA_STD;
		case 17:
			return AUDIO_STREAM_WMA_PRO;
		case 18:
			return AUDIO_STREAM_PCM;
		case 21:
			return AUDIO_STREAM_WMA_DRA;
		default:
			return AUDIO_STREAM_UNKNOWN;
		}
	}
	
	/**
	 * An alias that always gives the same result as getStreamType.
	 */
	public int getAudioStreamType() {
		return getStreamType();
	}

	public int getStreamId() {
		return id;
	}

	public int getStreamGroup() {
		return group;
	}
}
