/*
 * Reads and changes a player's audio language through MediaManager's native language calls. It
 * keeps the last known language code in curLang, which is used when the native side reports
 * nothing.
 */
package org.ixnelix.media;

import android.util.Log;

/**
 * Every native call passes type: 1, the same value DataSource uses for audio stream queries, or 3
 * in SubtitleLanguageControlImpl.
 */
class AudioLanguageControlImpl implements AudioLanguageControl {
	int nativePlayer;
	private String curLang;
	private String TAG = "AudioLanguageControlImpl";
	int type = 1;

	AudioLanguageControlImpl(int nativePlayer) {
		this.nativePlayer = nativePlayer;
		// "chi" stays the fallback until a default or explicit selection succeeds.
		this.curLang = "chi";
	}

	AudioLanguageControlImpl(int nativePlayer, String curLang) {
		this.nativePlayer = nativePlayer;
		this.curLang = curLang;
	}

	public void setPlayerHandle(int handle) {
		nativePlayer = handle;
	}

	public String getCurrentLanguage() {
		String lang = MediaManager.getCurrentLanguage(nativePlayer, type);
		// A null from the native side falls back to the cached code. The result is therefore null
		// only if curLang itself was given as null.
		if (lang == null)
			return curLang;
		return lang;
	}

	public String[] listAvailableLanguages() {
		return MediaManager.listAvailableLanguages(nativePlayer, type);
	}

	public String selectDefaultLanguage() throws NotAuthorizedException {
		Log.d(TAG, "audio selectDefaultlanguage>>>>lklk");
		
		String lang = MediaManager.selectDefaultLanguage(nativePlayer, type);
		// A null default language is reported as an authorisation failure, and curLang is left
		// unchanged.
		if (lang == null)
			throw new NotAuthorizedException("In default Language.");
		curLang = lang;
		return lang;
	}

	public void selectLanguage(String languageCode)
			throws LanguageNotAvailableException, NotAuthorizedException {
		int flag = MediaManager.selectLanguage(nativePlayer, type, languageCode);
		// Only 0 updates curLang. 1 means the language is unavailable, and any other value (for
		// example -1) is treated as not authorised.
		if (flag == 0) {
			curLang = languageCode;
		} else if (flag == 1) {
			throw new LanguageNotAvailableException("Language wrong.");
		} else {
			throw new NotAuthorizedException("Set Language.");
		}
	}

}
