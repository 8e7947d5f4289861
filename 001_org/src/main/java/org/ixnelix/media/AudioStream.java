package org.ixnelix.media;

/**
 * 音频流接口
 * 
 */
public interface AudioStream extends Stream {

	/**
	 * Public type constants. The native layer numbers types differently, and AudioStreamImpl maps
	 * its codes onto these.
	 */
	public static final int AUDIO_STREAM_UNKNOWN = 0;
	public static final int AUDIO_STREAM_AC3 = 1;
	public static final int AUDIO_STREAM_DTS = 2;
	public static final int AUDIO_STREAM_MPEG1 = 3;
	public static final int AUDIO_STREAM_MPEG2 = 4;
	public static final int AUDIO_STREAM_CDDA = 5;
	public static final int AUDIO_STREAM_PCM = 6;
	public static final int AUDIO_STREAM_LPCM = 7;
	public static final int AUDIO_STREAM_MP3 = 8;
	public static final int AUDIO_STREAM_MPEG_AAC = 9;
	public static final int AUDIO_STREAM_HE_AAC = 10;
	public static final int AUDIO_STREAM_RAW_AAC = 11;

	public static final int AUDIO_STREAM_AAC_PLUS_ADTS = 12;
	public static final int AUDIO_STREAM_AAC_PLUS_LOAS = 13;
	public static final int AUDIO_STREAM_AC3_PLUS = 14;
	public static final int AUDIO_STREAM_DTS_HD = 15;
	public static final int AUDIO_STREAM_WMA_STD = 16;
	public static final int AUDIO_STREAM_WMA_PRO = 17;
	public static final int AUDIO_STREAM_WMA_DRA = 18;
	/**
	 * 获取流语言编码
	 * 
	 * @return 语言编码
	 */
	public String getLanguageCode();

	/**
	 * 获取流倍速值
	 * @return 倍速值
	 */
	public float getRate();

	/**
	 * Returns one of the AUDIO_STREAM_ constants, or AUDIO_STREAM_UNKNOWN when the native type has
	 * no mapping.
	 */
	public int getAudioStreamType();
}
