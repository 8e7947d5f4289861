/*
 * Value holder for one video stream's size, rate and type, fixed at construction; getStreamType
 * and getVideoStreamType return the same value.
 */
package org.ixnelix.media;

public class VideoStreamImp implements VideoStream {

    private int streamType;
    private int sourceWidth;
    private int sourceHeight;
    private float sourceRate;

    /**
     * Parameters run height, rate, width, type, not the getter order, so width and height are easy
     * to swap at call sites.
     */
    public VideoStreamImp(int sourceHeight, float sourceRate, int sourceWidth, int streamType) {

        this.sourceHeight = sourceHeight;
        this.sourceRate = sourceRate;
        this.sourceWidth = sourceWidth;
        this.streamType = streamType;
    }

    public int getSourceHeight() {
        return this.sourceHeight;
    }

    public float getSourceRate() {
        return this.sourceRate;
    }

    public int getSourceWidth() {
        return this.sourceWidth;

    }

    public int getStreamType() {
        return streamType;
    }

    public int getVideoStreamType() {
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

}
