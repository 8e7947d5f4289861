/*
 * A lazily created singleton that sends audio settings to native calls, each given the handle of
 * the player that PlayerFactory returns for index 0. Volume, mute, channel mode and the SPDIF data
 * format go straight to those calls, but the last volume set here is kept in a static field and
 * returned in place of a native read. Output interfaces live in a static map keyed by name.
 * Enabling, disabling or querying any known name acts on the one shared mute state, so every
 * listed interface reports the same status.
 */
package org.ixnelix.util.setting;

import com.alrato.media.PlayerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.ixnelix.media.Player;

public class AudioSettingImp {
	/**
	 * Distinct power-of-two values; in this class only AUDIO_OUTPUT_SPDIF is passed on, as the
	 * type argument of the data format calls.
	 */
	public static final int AUDIO_OUTPUT_RCA = 1;
	public static final int AUDIO_OUTPUT_SPDIF = 2;
	public static final int AUDIO_OUTPUT_RF = 4;
	public static final int AUDIO_OUTPUT_SCART = 8;
	public static final int AUDIO_OUTPUT_HDMI = 16;

	private static AudioSettingImp instance = null;
	/**
	 * Keyed by interface name, so adding a name that is already present replaces its entry.
	 */
	private static Map deviceMap = new HashMap();
	/**
	 * Holds -1 until setVolume accepts a value; while it is -1, getVolume reads the volume from
	 * the player instead.
	 */
	private static int nOutputVolume = -1;
	private int typeChannel = 0;
	private Player player = null;

	private final String MNAME = "AudioSettingImpl";

	public static AudioSettingImp getInstance() {
		if (instance == null)
			instance = new AudioSettingImp();
		return instance;
	}

	/**
	 * The player is fetched before any setting call runs, since every method here uses its handle;
	 * the three interfaces are registered with types 1, 2 and 3.
	 */
	private AudioSettingImp() {
			// the settings act through the main window's player
			player = PlayerFactory.getInstance().getPlayer(0);
		
			this.addAudioDevice(1, "HDMI", true);		
			this.addAudioDevice(2, "RCA", true);
			this.addAudioDevice(3, "SPDIF", true);
			
	}

	public boolean setVolume(int volume) {
		boolean bRetValue = false;
		// Accepts 0 to 100 inclusive; for example 101 returns false without a native call and
		// leaves the cached volume as it was.
		if (volume < 0 || volume > 100) {
			return false;
		}

		// MPlayer set volume
		bRetValue = mplayerSetVolume(player.getHSelHandle(), volume);
		// Stored whatever the native call returned, so getVolume gives back this value from now
		// on.
		nOutputVolume = volume;
		return bRetValue;
	}

	public int getVolume() {
		int nVolume = 0;
		// prefer the last volume set through this class
		if (nOutputVolume != -1) {
			nVolume = nOutputVolume;
		} else {
			nVolume = mplayerGetVolume(player.getHSelHandle());
		}

		return nVolume;
	}

	public boolean setMute(boolean bMute) {
		return mplayerSetMute(player.getHSelHandle(), bMute);
	}

	public boolean getMute() {
		return mplayerGetMute(player.getHSelHandle());
	}

	public boolean setTrack(int type) {
		return mplayerSetChannel(player.getHSelHandle(), type);
	}

	public int getTrack() {
		typeChannel = mplayerGetChannel(player.getHSelHandle());
		return typeChannel;
	}

	public String[] getAudioDeviceList() {
		Vector nameVector = new Vector<String>();
		Iterator audioIterators = deviceMap.keySet().iterator();
		while (audioIterators.hasNext()) {
			String key = (String) audioIterators.next();
			AudioDevice device = (AudioDevice) deviceMap.get(key);
			nameVector.add(device.getAudioDeviceName());
		}
		// Returns null rather than an empty array; the names come in HashMap order, not in the
		// order they were added.
		if (nameVector.isEmpty())
			return null;
		return (String[]) nameVector.toArray(new String[nameVector
				.size()]);
	}

	public boolean changeOutputInterfaceStatus(String name, boolean bStatus) {
		// a known interface is switched by muting or unmuting the output
		Iterator audioIterators = deviceMap.keySet().iterator();
		while (audioIterators.hasNext()) {
			String key = (String) audioIterators.next();
			AudioDevice device = (AudioDevice) deviceMap.get(key);
			if (name.equals(device.getAudioDeviceName())) {
				// Enabling (true) unmutes and disabling (false) mutes; a name that is not in the
				// map returns false and leaves mute unchanged.
				return setMute(!bStatus);
			}
		}
		return false;
	}

	public boolean getAudioDeviceStatus(String port) {
		Iterator audioIterators = deviceMap.keySet().iterator();
		while (audioIterators.hasNext()) {
			String key = (String) audioIterators.next();
			AudioDevice device = (AudioDevice) deviceMap.get(key);
			if (port.equals(device.getAudioDeviceName())) {
				// Any known name reports the opposite of the mute state, for example true when
				// unmuted; unknown names report false.
				return !getMute();
			}
		}
		return false;
	}
	
	public boolean setOutputSPDIFMode(int mode) {
		return mplayerSetOPDataFormat(player.getHSelHandle(),AUDIO_OUTPUT_SPDIF,mode);
	}

	public int getOutputSPDIFMode() {
		return mplayerGetOPDataFormat(player.getHSelHandle(),AUDIO_OUTPUT_SPDIF);
	}
	

	/**
	 * A null name throws before anything is stored.
	 */
	public void addAudioDevice(int type, String name, boolean status) {
		if (name == null)
			throw new NullPointerException("putAudioDevice");
		AudioDevice device = new AudioDevice(type, name, status);
		deviceMap.put(name, device);
	}

	
	private native boolean mplayerSetChannel(int handle, int channel);
	private native int mplayerGetChannel(int handle);
	private native boolean mplayerSetVolume(int handle, int volume);
	private native int mplayerGetVolume(int handle);
	private native boolean mplayerSetMute(int handle, boolean mute);
	private native boolean mplayerGetMute(int handle);
	private native boolean mplayerSetOPDataFormat(int handle,int type,int format);
	private native int mplayerGetOPDataFormat(int handle,int type);
	
	// manage the output interface
	class AudioDevice {

		public AudioDevice(int type, String name) {
			this.type = type;
			this.name = name;
		}

		public AudioDevice(int type, String name, boolean status) {
			this(type, name);
			this.status = status;
		}

		public int getAudioDeviceType() {
			return type;
		}

		public void setAudioDeviceType(int type) {
			this.type = type;
		}

		public String getAudioDeviceName() {
			return name;
		}

		public void setAudioDeviceName(String name) {
			this.name = name;
		}

		public boolean getAudioDeviceStatus() {
			return status;
		}

		public void setAudioDeviceStatus(boolean status) {
			this.status = status;
		}

		private int type;
		private String name;
		private boolean status;
	}

}
