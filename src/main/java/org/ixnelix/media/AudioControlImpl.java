/*
 * Forwards volume reads and writes to MediaManager's native calls, using whichever player handle
 * it currently holds.
 */
package org.ixnelix.media;

class AudioControlImpl implements AudioControl {
	private int nativePlayer = 0;

	AudioControlImpl(int nativePlayer) {
		this.nativePlayer = nativePlayer;
	}

	/**
	 * Rebinds this control so that later volume calls go to the new handle.
	 */
	public void setPlayerHandle(int handle) {
		nativePlayer = handle;
	}

	public int getVolume() {
		return MediaManager.getVolume(nativePlayer);
	}

	public boolean setVolume(int volume) {
		return MediaManager.setVolume(nativePlayer, volume);
	}

}
