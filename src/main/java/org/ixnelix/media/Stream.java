/*
 * Common view of the audio and video streams a DataSource lists and selects; getStreamType tells
 * them apart.
 */
package org.ixnelix.media;

/**
 * 节目流接口, common to audio and video streams. The id is what DataSource.selectStream passes to
 * native code.
 */
public interface Stream {

	public int getStreamId();

	public int getStreamGroup();

	/**
	 * Returns one of the stream-type constants of AudioStream or VideoStream.
	 */
	public int getStreamType();
}
