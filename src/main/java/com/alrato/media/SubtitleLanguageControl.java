/*
 * Extends the language control with a player handle setter, plus open and close calls that report
 * whether subtitles changed state.
 */
package com.alrato.media;

import org.ixnelix.media.LanguageControl;

public interface SubtitleLanguageControl extends LanguageControl{
    void setPlayerHandle(int handle);

	/**
	 * @return 成功打开字幕，返回true
	 * 			 会话中字幕已经打开，返回false
	 */
    public boolean open();

	/**
	 * @return 成功关闭字幕，返回true
	 * 			 会话中字幕已经关闭，返回false
	 */
    public boolean close();
}
