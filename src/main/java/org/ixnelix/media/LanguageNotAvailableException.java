/*
 * Checked exception with no extra state; its constructors set no message or the given one.
 */
package org.ixnelix.media;

/**
 * 语言不可用。当选择的语言无效时抛出该异常
 */
public class LanguageNotAvailableException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public LanguageNotAvailableException() {
		super();
	}

	public LanguageNotAvailableException(String s) {
		super(s);
	}
}
