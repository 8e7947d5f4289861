/*
 * Stand-in for the box's wifi-router service, which the host hands out through
 * Context.getSystemService("wifiproxy"). It keeps the router's properties and signal state, and
 * broadcasts each operation's result as WifiProxy's receiver reads it.
 */
package com.alrato.system;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiProxyManager {

	private static final String ACTION = "com.coship.wifiproxy.wifiproxyevent";
	/**
	 * In the order of their _GET and _SET event codes.
	 */
	private static final List<String> KEYS = Arrays.asList(WifiProxy.BRWAN_IPMODE,
			WifiProxy.RJ45_2_USAGE, WifiProxy.AP1_CONFIG, WifiProxy.AP2_CONFIG,
			WifiProxy.AP1_SSID1_CONFIG, WifiProxy.AP1_SSID2_CONFIG, WifiProxy.AP2_SSID1_CONFIG,
			WifiProxy.DHCP_SERVER_CONFIG, WifiProxy.FIRE_WALL_COMMANDS);

	private static final Map<String, String> properties = new HashMap<String, String>();
	private static Context context;
	private boolean signal = true;

	public WifiProxyManager(Context context) {
		WifiProxyManager.context = context;
	}

	public boolean enableSignal() {
		signal = true;
		return answer(WifiProxyEvent.EVENT_ENABLE_SIGNAl, String.valueOf(signal), true);
	}

	public boolean disableSignal() {
		signal = false;
		return answer(WifiProxyEvent.EVENT_DISABLE_SIGNAl, String.valueOf(signal), true);
	}

	public boolean restart() {
		return answer(WifiProxyEvent.EVENT_RESTART_ROUTER, String.valueOf(signal), true);
	}

	/**
	 * The defaults are an empty configuration with the signal on.
	 */
	public boolean recoverDefaultSetting() {
		synchronized (properties) {
			properties.clear();
		}
		signal = true;
		return answer(WifiProxyEvent.EVENT_RECOVER_ROUTER, null, true);
	}

	/**
	 * An unknown key has no event code: it gives null and broadcasts nothing.
	 */
	public static String getProperty(String key) {
		String value;
		synchronized (properties) {
			value = properties.get(key);
		}
		int index = KEYS.indexOf(key);
		if (index >= 0) {
			answer(WifiProxyEvent.EVENT_BRWAN_IPMODE_GET + index, value, value != null);
		}
		return value;
	}

	public boolean setProperty(String key, String value) {
		int index = KEYS.indexOf(key);
		if (index < 0) {
			return false;
		}
		synchronized (properties) {
			properties.put(key, value);
		}
		return answer(WifiProxyEvent.EVENT_BRWAN_IPMODE_SET + index, value, true);
	}

	private static boolean answer(int type, String value, boolean result) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("type", type);
		intent.putExtra("value", value);
		intent.putExtra("result", result);
		context.sendBroadcast(intent);
		return result;
	}
}
