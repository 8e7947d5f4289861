/*
 * Reuses the audio language control's calls for subtitles and adds open and close, each answering
 * whether the subtitle state actually changed.
 */
package org.ixnelix.media;

import com.alrato.media.SubtitleLanguageControl;

/**
 * The subtitle counterpart of AudioLanguageControlImpl: the same language calls with type 3, and
 * subtitles switched on and off through MediaManager.controlSubtitle.
 */
class SubtitleLanguageControlImpl extends AudioLanguageControlImpl implements SubtitleLanguageControl {

	SubtitleLanguageControlImpl(int nativePlayer) {
		super(nativePlayer);
		// type is overwritten after the superclass constructor runs, so every inherited language
		// call made later uses 3.
		type = 3;
	}

	/**
	 * controlSubtitle takes 1 to open and 0 to close; it returns 0 when the subtitles changed state
	 * and 1 when they were already open or closed.
	 */
	public boolean open() {
		return MediaManager.controlSubtitle(nativePlayer, 1) == 0;
	}

	public boolean close() {
		return MediaManager.controlSubtitle(nativePlayer, 0) == 0;
	}
}
