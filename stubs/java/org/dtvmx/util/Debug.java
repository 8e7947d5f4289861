/*
 * Stand-in for the box's org.dtvmx.util.Debug (outside code that no registry serves): hands each
 * message on to android.util.Log under its module name.
 */
package org.dtvmx.util;

import android.util.Log;

public class Debug {

	public static void debug(String module, String message) {
		Log.d(module, message);
	}

	public static void info(String module, String message) {
		Log.i(module, message);
	}

	public static void error(String module, String message) {
		Log.e(module, message);
	}
}
