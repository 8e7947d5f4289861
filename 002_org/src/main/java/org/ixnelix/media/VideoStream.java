package org.ixnelix.media;

/**
 * Codes for getStreamType; VideoStreamImp stores whatever int it is given without checking it
 * against these.
 */
public interface VideoStream extends Stream {
    static final public int VIDEO_STREAM_MPEG1 = 1;
    static final public int VIDEO_STREAM_MPEG2 = 2;
    static final public int VIDEO_STREAM_MPEG4 = 3;
    static final public int VIDEO_STREAM_H264 = 4;
    static final public int VIDEO_STREAM_H263 = 5;
    static final public int VIDEO_STREAM_VC1 = 6;
    static final public int VIDEO_STREAM_VC1_SM = 7;
    static final public int VIDEO_STREAM_DIVX_311 = 8;
    static final public int VIDEO_STREAM_AVS = 9;
    static final public int VIDEO_STREAM_AVS_PLUS = 10;
}
