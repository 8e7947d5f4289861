/*
 * Adapts the VideoControl interface to static MediaManager calls, passing the stored integer
 * player handle with each one. The constructor sets the handle, and setPlayerHandle can replace
 * it, so later calls go to the new player. Bounds and clip are read back as four-int arrays and
 * turned into AWT Rectangles. Rectangles handed in are unpacked into x, y, width and height.
 */
package org.ixnelix.media;

import android.graphics.Rect;
import android.util.Log;

import java.awt.Rectangle;

class VideoControlImpl implements VideoControl
{
	private static final String TAG = "VideoControlImpl";
	/**
	 * Handle passed to every MediaManager call; it is stored as given, without any check.
	 */
	private int nativePlayer;

	VideoControlImpl(int handle)
	{
		nativePlayer = handle;
		Log.d(TAG, "init nativePlayer=" + nativePlayer);
	}

	@Override
	public void setPlayerHandle(int handle)
	{
		nativePlayer = handle;
		Log.d(TAG, "Update nativePlayer=" + nativePlayer);
	}

	@Override
	public boolean closeVideo()
	{
		// Native status 0 means success, so any other code, such as -1, returns false.
		return (MediaManager.closeVideo(nativePlayer) == 0);
	}

	@Override
	public Rectangle getBounds()
	{
		final int[] buffer = MediaManager.getBounds(nativePlayer);

		// A null array, or one whose length is not four, gives null rather than a partial
		// rectangle; for example {10, 20, 640, 480} gives a 640x480 Rectangle at (10, 20).
		if ((buffer != null) && (4 == buffer.length))
		{
			return new Rectangle(buffer[0], buffer[1], buffer[2], buffer[3]);
		}
		else
		{
			return null;
		}
	}

	@Override
	public Rectangle getClip()
	{
		final int[] buffer = MediaManager.getClip(nativePlayer);

		// Same four-int layout and null rule as getBounds.
		if ((buffer != null) && (4 == buffer.length))
		{
			return new Rectangle(buffer[0], buffer[1], buffer[2], buffer[3]);
		}
		else
		{
			return null;
		}
	}

	@Override
	public int getStopMode()
	{
		return MediaManager.getStopMode(nativePlayer);
	}

	@Override
	public boolean isVideoOpen()
	{
		return MediaManager.isVideoOpen(nativePlayer);
	}

	@Override
	public boolean openVideo()
	{
		return (MediaManager.openVideo(nativePlayer) == 0);
	}

	@Override
	public void resetBounds()
	{
		MediaManager.resetBounds(nativePlayer);
	}

	@Override
	public void setBounds(Rectangle rect)
	{
		// A null rectangle is ignored and no native call is made.
		if (rect != null)
		{
			MediaManager.setBounds(nativePlayer, rect.x, rect.y, rect.width, rect.height);
		}
	}

	/**
	 * The Rect's edges become the x, y, width and height that the native call takes.
	 */
	@Override
	public void setBounds(Rect rect)
	{
		if (rect != null)
		{
			// Rect.width() is right minus left, so Rect(10, 20, 650, 500) sends 10, 20, 640, 480.
			MediaManager.setBounds(nativePlayer, rect.left, rect.top, rect.width(), rect.height());
		}
	}

	@Override
	public void setClip(Rectangle rect)
	{
		if (rect != null)
		{
			MediaManager.setClip(nativePlayer, rect.x, rect.y, rect.width, rect.height);
		}
	}

	@Override
	public boolean setStopMode(int mode)
	{
		// only stop modes 1 and 2 are accepted
		if (mode == STOP_MODE_BLACK || mode == STOP_MODE_FREEZE)
		{
			// An accepted mode can still fail, because the result comes from the native layer.
			return MediaManager.setStopMode(nativePlayer, mode);
		}
		else
		{
			return (false);
		}
	}

	public void setAspectRatio(int ratio)
	{
		// The ratio is forwarded unchecked.
		MediaManager.setAspectRatio(nativePlayer, ratio);
	}

	public int getAspectRatio()
	{
		return MediaManager.getAspectRatio(nativePlayer);
	}

	@Override
	public boolean isDispDeviceSupport3DMode()
	{
		return MediaManager.isSupport3DMode(nativePlayer);
	}

	@Override
	public boolean set3DMode(int mode,
							 int option)
	{
		// Mode and option are passed through unchanged, and success is decided natively.
		return MediaManager.set3DMode(nativePlayer, mode, option);
	}

	@Override
	public boolean setOSD3DMode(int mode)
	{
		return MediaManager.setOSD3DMode(nativePlayer, mode);
	}
}
