/*
 * A video-specific view of a Stream: it numbers codec kinds as VIDEO_STREAM_* constants and adds
 * the source frame size and rate.
 */
package org.ixnelix.media;

public interface VideoStream extends Stream {

    /**
     * Returned for any native codec value that the implementation does not map.
     */
    int VIDEO_STREAM_UNKNOWN = 0;
    int VIDEO_STREAM_MPEG1 = 1;
    int VIDEO_STREAM_MPEG2 = 2;
    int VIDEO_STREAM_MPEG4 = 3;
    int VIDEO_STREAM_H264 = 4;
    int VIDEO_STREAM_H263 = 5;
    int VIDEO_STREAM_VC1 = 6;
    int VIDEO_STREAM_VC1_SM = 7;
    int VIDEO_STREAM_DIVX_311 = 8;
    int VIDEO_STREAM_AVS = 9;
    int VIDEO_STREAM_AVS_PLUS = 10;
    int VIDEO_STREAM_H265 = 11;

    int getVideoStreamType();
    int getSourceWidth();
    int getSourceHeight();
    float getSourceRate();
}
