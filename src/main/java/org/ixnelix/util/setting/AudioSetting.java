package org.ixnelix.util.setting;

import org.dtvmx.util.Debug;

/**
 * Static facade: each call is logged and forwarded to the AudioSettingImp singleton. No state is
 * kept here.
 */
public class AudioSetting {
	private static final String MNAME = "AudioSetting";

	/** Audio channel type : stereo */
	public static final int CHANNEL_STEREO = 0;
	/** Audio channel type : left channel only */
	public static final int CHANNEL_LEFT = 1;
	/** Audio channel type : right channel only */
	public static final int CHANNEL_RIGHT = 2;

	public static final int CHANNEL_MIXED_MONO = 3;
	public static final int CHANNEL_SURROUND = 4;

	/**
	 * Runs once on class init. If the library cannot load, UnsatisfiedLinkError is thrown and no
	 * native method here can be used.
	 */
	static
	{
		// load the shared library
		System.loadLibrary("jni_qinplayer");
	}

	/* ************************************************** */
	/* Audio output interface management */

	/**
	 * Get the names of all audio output interfaces of this STB
	 * 
	 * @return all audio output interface names, or null if there are none
	 */
	public static String[] getOutputInterfaceList() {
		Debug.debug(MNAME, "[AudioSetting] getOutputInterfaceList");
		// Returns null, not an empty array, when no interface is registered. The order follows
		// HashMap iteration, not registration.
		return AudioSettingImp.getInstance().getAudioDeviceList();
	}

	/**
	 * Get the status of a specific audio output interface
	 * 
	 * @param port
	 *            audio output interface id
	 * @return the status of the specific interface
	 * @throws NullPointerException
	 *             if <code>port</code> is null
	 */
	public static boolean getOutputInterfaceStatus(String port) {
		// The check comes first so a null fails here with a message naming this method, before the
		// implementation calls equals on it.
		if (port == null) {
			throw new NullPointerException("getOutputInterfaceStatus port is null");
		}
		Debug.debug(MNAME, "[AudioSetting] getOutputInterfaceStatus port: " + port);
		return AudioSettingImp.getInstance().getAudioDeviceStatus(port);
	}

	/**
	 * Disable an audio output interface
	 * <p>
	 * This method does not affect the persistent configuration
	 * 
	 * @param port
	 *            audio output interface id
	 * @return true if success
	 * 
	 * @throws NullPointerException
	 *             if <code>port</code> is null
	 */
	public static boolean disableOutputInterface(String port) {
		// Same up-front null check as getOutputInterfaceStatus, for the same reason.
		if (port == null) {
			throw new NullPointerException("disableOutputInterface port is null");
		}
		Debug.debug(MNAME, "[AudioSetting] disableOutputInterface port: " + port);
		// Disabling does not switch one port alone. For any registered name the implementation
		// mutes the whole output, so every interface goes silent.
		return AudioSettingImp.getInstance().changeOutputInterfaceStatus(port,
				false);
	}

	/**
	 * Enable an audio output interface
	 * <p>
	 * This method does not affect the persistent configuration
	 * 
	 * @param port
	 *            audio output interface id
	 * @return true if success
	 * @throws NullPointerException
	 *             if <code>port</code> is null
	 */
	public static boolean enableOutputInterface(String port) {
		if (port == null) {
			throw new NullPointerException("enableOutputInterface port is null");
		}
		Debug.debug(MNAME, "[AudioSetting] enableOutputInterface port: " + port);
		// Enabling a registered name likewise unmutes the whole output. An unknown name returns
		// false and changes nothing.
		return AudioSettingImp.getInstance().changeOutputInterfaceStatus(port,
				true);
	}

	/**
	 * Get master volume of audio output
	 * 
	 * @return the master volume
	 */
	public static int getOutputVolume() {
		Debug.debug(MNAME, "[AudioSetting] getOutputVolume");
		return AudioSettingImp.getInstance().getVolume();
	}

	/**
	 * Set master volume of audio output
	 * <p>
	 * This method does not affect the persistent configuration
	 * 
	 * @param volume
	 *            master volume
	 * @return true if success, false if <code>volume</code> is less than 0
	 *         or larger than 100
	 */
	public static boolean setOutputVolume(int volume) {
		// The 0 to 100 range is enforced in the implementation. Out-of-range values are still
		// logged here and then return false.
		Debug.debug(MNAME, "[AudioSetting] setOutputVolume volume " + volume);
		return AudioSettingImp.getInstance().setVolume(volume);
	}

	/**
	 * Get working channel mode of audio output
	 * <p>
	 * The channel mode is valid for stereo channels
	 * 
	 * @return one of the types specified in this class
	 */
	public static int getOutputChannelMode() {
		Debug.debug(MNAME, "[AudioSetting] getOutputChannelMode");
		return AudioSettingImp.getInstance().getTrack();
	}

	/**
	 * Set working channel mode of audio output
	 * 
	 * @param type
	 *            one of the following <code>CHANNEL_STEREO</code>,
	 *            <code>CHANNEL_LEFT</code>, <code>CHANNEL_RIGHT</code>,
	 *            <code>CHANNEL_MIXED_MONO</code> or <code>CHANNEL_SURROUND</code>
	 * @return true if success
	 */
	public static boolean setOutputChannelMode(int type) {
		Debug.debug(MNAME, "[AudioSetting] setOutputChannelMode type: " + type);
		return AudioSettingImp.getInstance().setTrack(type);
	}

	
	/**
	 * SPDIF mode values are passed through unchecked. The implementation applies them to the SPDIF
	 * output type only.
	 */
	public static int getOutputSPDIFMode()	{
		Debug.debug(MNAME, "[AudioSetting] getOutputSPDIFMode");
		return AudioSettingImp.getInstance().getOutputSPDIFMode();
	}
	
	public static boolean setOutputSPDIFMode(int mode)	{
		Debug.debug(MNAME, "[AudioSetting] setOutputSPDIFMode mode: " + mode);
		return AudioSettingImp.getInstance().setOutputSPDIFMode(mode);
	}

	public static native boolean setOutputHDMIMode(int mode);

	public static native int getOutputHDMIMode();

	
	/** 
	 * Get mute status of audio output
	 * @return status of mute function
	 */
	public static boolean isMute() {
		Debug.debug(MNAME, "[AudioSetting] isMute");
		// The same flag drives interface status: getOutputInterfaceStatus reports the inverse of
		// this for every registered port.
		return AudioSettingImp.getInstance().getMute();
	}
	 
	/**
	 * Mute audio output
	 * @return true if success
	 */
	public static boolean mute() {
		Debug.debug(MNAME, "[AudioSetting] mute");
		return AudioSettingImp.getInstance().setMute(true);
	}

	/**
	 * Unmute audio output
	 * @return true if success
	 */
	public static boolean unMute() {
		Debug.debug(MNAME, "[AudioSetting] unMute");
		return AudioSettingImp.getInstance().setMute(false);
	}

}
