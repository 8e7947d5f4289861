/*
 * Holds one notice from WifiProxy: an event type, a success flag and a string value, each filled
 * from a broadcast extra. The event codes count up from 0 by one each, in the order declared.
 */
package com.alrato.system;

public class WifiProxyEvent 
{
	/**
	 * Codes 0 to 2 are the signal and restart actions. From there, each GET code for a key is nine
	 * below its SET code, e.g. BRWAN_IPMODE 3 and 12, and FIRE_WALL_COMMANDS 11 and 20.
	 */
	public static final int EVENT_ENABLE_SIGNAl = 0;
	public static final int EVENT_DISABLE_SIGNAl = EVENT_ENABLE_SIGNAl + 1;
	public static final int EVENT_RESTART_ROUTER = EVENT_DISABLE_SIGNAl + 1;
	public static final int EVENT_BRWAN_IPMODE_GET = EVENT_RESTART_ROUTER + 1;
	public static final int EVENT_RJ45_2_USAGE_GET = EVENT_BRWAN_IPMODE_GET + 1;
	public static final int EVENT_AP1_CONFIG_GET = EVENT_RJ45_2_USAGE_GET +1;
	public static final int EVENT_AP2_CONFIG_GET = EVENT_AP1_CONFIG_GET + 1;
	public static final int EVENT_AP1_SSID1_CONFIG_GET = EVENT_AP2_CONFIG_GET + 1;
	public static final int EVENT_AP1_SSID2_CONFIG_GET = EVENT_AP1_SSID1_CONFIG_GET + 1;
	public static final int EVENT_AP2_SSID1_CONFIG_GET = EVENT_AP1_SSID2_CONFIG_GET + 1;
	public static final int EVENT_DHCP_SERVER_CONFIG_GET = EVENT_AP2_SSID1_CONFIG_GET + 1;
	public static final int EVENT_FIRE_WALL_COMMANDS_GET = EVENT_DHCP_SERVER_CONFIG_GET + 1;
	public static final int EVENT_BRWAN_IPMODE_SET = EVENT_FIRE_WALL_COMMANDS_GET + 1;
	public static final int EVENT_RJ45_2_USAGE_SET = EVENT_BRWAN_IPMODE_SET + 1;
	public static final int EVENT_AP1_CONFIG_SET = EVENT_RJ45_2_USAGE_SET + 1;
	public static final int EVENT_AP2_CONFIG_SET = EVENT_AP1_CONFIG_SET + 1;
	public static final int EVENT_AP1_SSID1_CONFIG_SET = EVENT_AP2_CONFIG_SET + 1;
	public static final int EVENT_AP1_SSID2_CONFIG_SET = EVENT_AP1_SSID1_CONFIG_SET + 1;
	public static final int EVENT_AP2_SSID1_CONFIG_SET = EVENT_AP1_SSID2_CONFIG_SET + 1;
	public static final int EVENT_DHCP_SERVER_CONFIG_SET = EVENT_AP2_SSID1_CONFIG_SET + 1;
	public static final int EVENT_FIRE_WALL_COMMANDS_SET = EVENT_DHCP_SERVER_CONFIG_SET + 1;
	/**
	 * The last code, 21, which is one above EVENT_FIRE_WALL_COMMANDS_SET (20).
	 */
	public static final int EVENT_RECOVER_ROUTER = EVENT_FIRE_WALL_COMMANDS_SET + 1;
	public int getEventType() {
		return eventType;
	}
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
	public boolean getResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * Until set, the fields are 0, false and null. WifiProxy sets all three, using -1 when the
	 * broadcast carries no type.
	 */
	private int eventType;
	private boolean result;
	private String  value;
}
