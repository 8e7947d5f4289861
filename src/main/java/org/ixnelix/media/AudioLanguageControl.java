/*
 * A language control that can be moved to another native player handle.
 */
package org.ixnelix.media;

public interface AudioLanguageControl extends LanguageControl {
	public void setPlayerHandle(int handle);
}
