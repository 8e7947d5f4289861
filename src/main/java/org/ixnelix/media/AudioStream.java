/*
 * Defines the codec type codes for audio streams, numbered 0 to 18 in steps of one, with 0 for an
 * unknown codec. It also declares the accessors that report a stream's language code, rate and
 * codec.
 */
package org.ixnelix.media;

/**
 * 音频流接口。定义音频流的类型。
 */
public interface AudioStream extends Stream {
	
	/**
	 * Also the value to use when the codec cannot be identified.
	 */
	public static final int AUDIO_STREAM_UNKNOWN = 0;
	/**
	 * AUDIO_STREAM_AC3
	 */
	public static final int AUDIO_STREAM_AC3 = 1;
	/**
	 * AUDIO_STREAM_DTS
	 */
	public static final int AUDIO_STREAM_DTS = 2;
	/**
	 * AUDIO_STREAM_MPEG1
	 */
	public static final int AUDIO_STREAM_MPEG1 = 3;
	/**
	 * AUDIO_STREAM_MPEG2
	 */
	public static final int AUDIO_STREAM_MPEG2 = 4;
	/**
	 * AUDIO_STREAM_CDDA
	 */
	public static final int AUDIO_STREAM_CDDA = 5;
	/**
	 * AUDIO_STREAM_PCM
	 */
	public static final int AUDIO_STREAM_PCM = 6;
	/**
	 * AUDIO_STREAM_LPCM
	 */
	public static final int AUDIO_STREAM_LPCM = 7;
	/**
	 * AUDIO_STREAM_MP3
	 */
	public static final int AUDIO_STREAM_MP3 = 8;
	/**
	 * AUDIO_STREAM_MPEG_AAC
	 */
	public static final int AUDIO_STREAM_MPEG_AAC = 9;
	/**
	 * AUDIO_STREAM_HE_AAC
	 */
	public static final int AUDIO_STREAM_HE_AAC = 10;
	/**
	 * AUDIO_STREAM_RAW_AAC
	 */
	public static final int AUDIO_STREAM_RAW_AAC = 11;
	/**
	 * AUDIO_STREAM_AAC_PLUS_ADTS
	 */
	public static final int AUDIO_STREAM_AAC_PLUS_ADTS = 12;
	/**
	 * AUDIO_STREAM_AAC_PLUS_LOAS
	 */
	public static final int AUDIO_STREAM_AAC_PLUS_LOAS = 13;
	/**
	 * AUDIO_STREAM_AC3_PLUS
	 */
	public static final int AUDIO_STREAM_AC3_PLUS = 14;
	/**
	 * AUDIO_STREAM_DTS_HD
	 */
	public static final int AUDIO_STREAM_DTS_HD = 15;
	/**
	 * AUDIO_STREAM_WMA_STD
	 */
	public static final int AUDIO_STREAM_WMA_STD = 16;
	/**
	 * AUDIO_STREAM_WMA_PRO
	 */
	public static final int AUDIO_STREAM_WMA_PRO = 17;
	/**
	 * AUDIO_STREAM_WMA_DRA
	 */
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
	 * Returns one of the AUDIO_STREAM_ codes above. AudioStreamImp returns whatever code it was
	 * given at construction, without checking it.
	 */
	public int getAudioStreamType();
}
