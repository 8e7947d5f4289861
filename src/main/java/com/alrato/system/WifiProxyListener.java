/*
 * Callback that WifiProxy calls with each event built from a received broadcast.
 */
package com.alrato.system;

import java.util.EventListener;

public interface WifiProxyListener extends EventListener
{
	public void listener(WifiProxyEvent event);
}
