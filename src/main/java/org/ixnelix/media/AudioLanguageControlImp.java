/*
 * Tracks the selected audio language only in a field. The list of languages is a fixed two-entry
 * array. A selection is never checked against that list and never throws, so any string, null
 * included, is accepted.
 */
package org.ixnelix.media;

public class AudioLanguageControlImp implements AudioLanguageControl {
	private Player ngbplayer = null;
	private String audiolang = null;
	
	public AudioLanguageControlImp(Player player) {
		ngbplayer = player;
	}
	
	/**
	 * The languages are not kept by the engine, so a handle changes nothing.
	 */
	public void setPlayerHandle(int handle) {
	}

	/**
	 * Null until selectDefaultLanguage or selectLanguage has been called.
	 */
	@Override
	public String getCurrentLanguage() {
		try {
			return audiolang;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String[] listAvailableLanguages() {
		try {
			return new String[] {"chinese", "englist"};
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String selectDefaultLanguage() throws NotAuthorizedException {
		audiolang = "chinese";
		return "chinese";
	}

	@Override
	public void selectLanguage(String lang)
			throws LanguageNotAvailableException, NotAuthorizedException {
		audiolang = lang;
	}	
}
