package org.ixnelix.media;

import java.io.IOException;

/**
 * 没有权限异常
 */
public class NotAuthorizedException extends IOException{
	
	/**
	 * Extends IOException, so handlers for IOException also catch this.
	 */
	private static final long serialVersionUID = 1L;
}
