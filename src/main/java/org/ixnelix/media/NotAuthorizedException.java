/*
 * A checked exception, subclassing IOException, that AudioLanguageControlImpl throws when native
 * language selection is refused.
 */
package org.ixnelix.media;

import java.io.IOException;

/**
 * NotAuthorizedException , 未授权异常
 */
public class NotAuthorizedException extends IOException {
	private static final long serialVersionUID = 1L;

	public NotAuthorizedException() {
		super();
	}

	public NotAuthorizedException(String s) {
		super(s);
	}
}
