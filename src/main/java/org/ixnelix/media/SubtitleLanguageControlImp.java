/*
 * Subtitle language control that answers language queries from fixed values and forwards only
 * selectLanguage to a second control, which setPlayerHandle builds from a media-player handle;
 * setPlayerHandle must run before selectLanguage.
 */
package org.ixnelix.media;

import com.alrato.media.SubtitleLanguageControl;

public class SubtitleLanguageControlImp implements SubtitleLanguageControl {
	Player ngbPlayer = null;
	/**
	 * Returned by getCurrentLanguage and selectDefaultLanguage; selectLanguage never updates it.
	 */
	String strLanguage = "chinese";
	SubtitleLanguageControl subtitleControl = null;

	public SubtitleLanguageControlImp(Player player) {
		ngbPlayer = player;
	}

	public String getCurrentLanguage() {

		try {
			return strLanguage;
		} catch (Exception e) {
			return null;
		}
	}

	public String[] listAvailableLanguages() {
		try {
			return new String[] { "chinese", "englist" };
		} catch (Exception e) {
			return null;
		}
	}

	public String selectDefaultLanguage() throws NotAuthorizedException {

		return strLanguage;
	}

	/**
	 * Binds the selection to the engine's subtitle control for this media-player handle.
	 */
	public void setPlayerHandle(int handle) {
		subtitleControl = new SubtitleLanguageControlImpl(handle);
	}

	public void selectLanguage(String lang)
			throws LanguageNotAvailableException, NotAuthorizedException {
		// Still null until setPlayerHandle has run, so calling this earlier throws
		// NullPointerException.
		subtitleControl.selectLanguage(lang);

	}

	public boolean open() {
		return false;
	}

	public boolean close() {
		return false;
	}
}
