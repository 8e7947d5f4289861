package com.alrato.media;

import org.ixnelix.media.LanguageControl;

/**
 * Subtitle language control that is bound to one player by an int handle.
 */
public interface SubtitleLanguageControl extends LanguageControl {
    void setPlayerHandle(int handle);

    boolean open();

    boolean close();
}
