package org.ixnelix.util.setting;

/**
 * Static wrappers around native audio output settings; all calls go to the library loaded below.
 */
public class AudioSetting
{
	public static final int CHANNEL_STEREO = 0x00;

	public static final int CHANNEL_LEFT = 0x01;

	public static final int CHANNEL_RIGHT = 0x02;

	public static final int CHANNEL_MIXED_MONO = 0x03;

	// Surround, for AC-3 and DTS SPDIF output
	public static final int CHANNEL_SURROUND = 0x04;



	/**
	 * Runs once on class init. If the library cannot load, UnsatisfiedLinkError is thrown and no
	 * native method here can be used.
	 */
	static
	{
		// load the shared library
		System.loadLibrary("jni_qinplayer");
	}
	public static native String[] getOutputInterfaceList();

	public static native boolean getOutputInterfaceStatus(String pName);

	public static native boolean enableOutputInterface(String pName);

	public static native boolean disableOutputInterface(String pName);



	public static native boolean setOutputVolume(int volume);

	public static native int getOutputVolume();


	public static native boolean setOutputChannelMode(int channel);

	public static native int getOutputChannelMode();


	public static native boolean setOutputSPDIFMode(int mode);

	public static native int getOutputSPDIFMode();

	public static native boolean setOutputHDMIMode(int mode);

	public static native int getOutputHDMIMode();




	public static native boolean isMute();

	public static native boolean mute();

	public static native boolean unMute();
}
