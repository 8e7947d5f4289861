/*
 * Video window control for one player: each call that reaches the engine passes the player's
 * media-player handle from getSelfMPHandle to a native method. Bounds, clip, stop mode and the
 * open flag are also kept here, so the getters answer without asking the engine. Bounds and clip
 * are held as android Rect (left, top, right, bottom) and converted to and from java.awt.Rectangle
 * (x, y, width, height) at the public methods. The stop mode set here is the one closeVideo later
 * hands to the engine.
 */
package org.ixnelix.media;

import android.graphics.Rect;

import java.awt.Rectangle;

public class VideoControlImp implements VideoControl {

    PlayerImp ngbPlayer = null;
    /**
     * Reported by getBounds until the first setBounds.
     */
    private Rect m_rect = new Rect(0, 0, 1280, 720); // 720p
    private Rect clip = new Rect();
    private int m_nStopMode = VideoControl.STOP_MODE_BLACK;
    private boolean bIsVideoOpen = true;

    public VideoControlImp(Player player) {
        ngbPlayer = (PlayerImp) player;
    }

    public boolean isVideoOpen() {
        return bIsVideoOpen;
    }

    public boolean openVideo() {
        // The flag is set before the native call and stays set even if that call returns false.
        bIsVideoOpen = true;
        return mpplayerOpenVideo(ngbPlayer.getSelfMPHandle());
    }

    public boolean closeVideo() {
        bIsVideoOpen = false;
        return mpplayerCloseVideo(ngbPlayer.getSelfMPHandle(), m_nStopMode);
    }

    public void setBounds(Rect rect) {
        // The Rect is stored as given, not copied, so resetBounds later zeroes that same object.
        m_rect = rect;
        mpplayerSetWinRect(ngbPlayer.getSelfMPHandle(), m_rect.left, m_rect.top, m_rect.right, m_rect.bottom);
    }

    public void resetBounds() {
        m_rect.left = 0;
        m_rect.top = 0;
        m_rect.right = 0;
        m_rect.bottom = 0;
        mpplayerSetWinRect(ngbPlayer.getSelfMPHandle(), 0, 0, 0, 0);
    }

    private static Rectangle toRectangle(Rect r) {
        return new Rectangle(r.left, r.top, r.width(), r.height());
    }

    private static Rect toRect(Rectangle r) {
        // Width and height become right and bottom edges: Rectangle(100, 50, 640, 360) gives
        // Rect(100, 50, 740, 410).
        return new Rect(r.x, r.y, r.x + r.width, r.y + r.height);
    }

    public Rectangle getBounds() {
        return toRectangle(m_rect);
    }

    public void setBounds(Rectangle boundary) {
        setBounds(toRect(boundary));
    }

    /**
     * The engine has no clip call: the clip is only kept, and null stands for no clip.
     */
    public void setClip(Rectangle clipRg) {
        clip = (clipRg == null) ? new Rect() : toRect(clipRg);
    }

    public Rectangle getClip() {
        return toRectangle(clip);
    }

    /**
     * Every call takes its player's media-player handle, so a handle given here changes nothing.
     */
    public void setPlayerHandle(int handle) {
    }

    /**
     * The engine has no 3D calls: no 3D mode is supported or set.
     */
    public boolean isDispDeviceSupport3DMode() {
        return false;
    }

    public boolean set3DMode(int mode, int limit) {
        return false;
    }

    public boolean setOSD3DMode(int mode) {
        return false;
    }

    public boolean setStopMode(int mode) {
        System.out.println(this + " mode " + mode);
        // The mode is stored only when the engine returns 0, so a refused mode leaves the previous
        // one in place for closeVideo.
        if (mpplayerSetStopMode(ngbPlayer.getSelfMPHandle(), mode) == 0) {
            m_nStopMode = mode;
            return true;
        } else
            return false;
    }

    public int getStopMode() {
        return m_nStopMode;
    }

    private native boolean mpplayerCloseVideo(int hPlayer, int nstopmode);

    private native boolean mpplayerOpenVideo(int hPlayer);

    private native void mpplayerSetWinRect(int hPlayer, int left, int top, int right, int bottom);

    private native int mpplayerSetStopMode(int hPlayer, int nstopmode);

}
