/*
 * Holds stream properties given to the constructor and returns them unchanged, except the codec
 * type. getStreamType translates the codec type from the native numbering into VideoStream's
 * constants, and getVideoStreamType reuses that translation.
 */
package org.ixnelix.media;

class VideoStreamImpl implements VideoStream {

    protected int id;
    protected int group;
    /**
     * Native codec number, not a VIDEO_STREAM_* value.
     */
    protected int type;
    protected float srcRate;
    protected int srcWidth;
    protected int srcHeight;

    VideoStreamImpl(int id, int gp, int t, float sr, int w, int h) {
        this.id = id;
        group = gp;
        type = t;
        srcRate = sr;
        srcWidth = w;
        srcHeight = h;
    }

    @Override
    public int getStreamId() {
        return id;
    }

    @Override
    public int getStreamGroup() {
        return group;
    }

    // maps the native stream type to the VIDEO_STREAM_* constants
    @Override
    public int getStreamType() {
        int ret = VIDEO_STREAM_UNKNOWN;
        // The numberings differ: native 4 gives H263 (5), and native 5 gives H264 (4). Native 7, 8
        // and any unlisted value fall through to UNKNOWN (0).
        switch(type) {
            case 1: ret = VIDEO_STREAM_MPEG1; break;
            case 2: ret = VIDEO_STREAM_MPEG2; break;
            case 3: ret = VIDEO_STREAM_MPEG4; break;
            case 4: ret = VIDEO_STREAM_H263; break;
            case 5: ret = VIDEO_STREAM_H264; break;
            case 6: ret = VIDEO_STREAM_VC1; break;
            case 9: ret = VIDEO_STREAM_VC1_SM; break;
            case 10: ret = VIDEO_STREAM_DIVX_311; break;
            case 11: ret = VIDEO_STREAM_H265; break;
            case 12: ret = VIDEO_STREAM_AVS; break;
        }
        return ret;
    }

    @Override
    public int getVideoStreamType() {
        return getStreamType();
    }

    @Override
    public int getSourceWidth() {
        return srcWidth;
    }

    @Override
    public int getSourceHeight() {
        return srcHeight;
    }

    @Override
    public float getSourceRate() {
        return srcRate;
    }
}
