package org.ixnelix.media;

import android.graphics.Rect;

public interface VideoControl {

    /**
     * Modes for setStopMode; the interface itself does not limit mode to these two values.
     */
    static final public int STOP_MODE_BLACK = 1;
    static final public int STOP_MODE_FREEZE = 2;

    public boolean isVideoOpen();

    public boolean openVideo();

    public boolean closeVideo();

    public void setBounds(Rect bounds);

    public void resetBounds();

    public Rect getBounds();

    public boolean setStopMode(int mode);

    public int getStopMode();
}
