/*
 * Keeps the video output settings for one shared player and passes changes to native code. A
 * lazily created single instance looks up player 0 and registers three output devices in a static
 * map keyed by device name. Output standards given as VideoSetting codes are range-checked, turned
 * into EM_CSMPVIDEO_FMT_* format numbers and sent to the native setVideoFormat with the player's
 * handle. The last accepted SD and HD codes are cached in static fields so that they can be read
 * back. Device enable flags are cached in VideoDevice objects, and each change is also sent to
 * native code by device type.
 */
package org.ixnelix.util.setting;

import com.alrato.media.PlayerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.ixnelix.media.Player;

public class VideoSettingImp {

	/**
	 * Native format numbers for setVideoFormat; the VideoSetting codes taken by the public methods
	 * are mapped onto these.
	 */
	public final static int EM_CSMPVIDEO_FMT_NTSC = 0;
	public final static int EM_CSMPVIDEO_FMT_NTSC_J = 1;
	public final static int EM_CSMPVIDEO_FMT_PAL_B = 2;
	public final static int EM_CSMPVIDEO_FMT_PAL_B1 = 3;
	public final static int EM_CSMPVIDEO_FMT_PAL_D = 4;
	public final static int EM_CSMPVIDEO_FMT_PAL_D1 = 5;
	public final static int EM_CSMPVIDEO_FMT_PAL_G = 6;
	public final static int EM_CSMPVIDEO_FMT_PAL_H = 7;
	public final static int EM_CSMPVIDEO_FMT_PAL_K = 8;
	public final static int EM_CSMPVIDEO_FMT_PAL_I = 9;
	public final static int EM_CSMPVIDEO_FMT_PAL_M = 10;
	public final static int EM_CSMPVIDEO_FMT_PAL_N = 11;
	public final static int EM_CSMPVIDEO_FMT_PAL_NC = 12;
	public final static int EM_CSMPVIDEO_FMT_SECAM = 13;

	/** High Defined Mode and other Mode **/
	public final static int 				EM_CSMPVIDEO_FMT_1080i          	=   14;
	public final static int 				EM_CSMPVIDEO_FMT_1080p          	=   15;
	public final static int 				EM_CSMPVIDEO_FMT_720p          		=   16;
	public final static int 				EM_CSMPVIDEO_FMT_480p          		=   17;
	public final static int 				EM_CSMPVIDEO_FMT_1080i_50Hz         =   18;
	public final static int 				EM_CSMPVIDEO_FMT_1080p_24Hz         =   19;
	public final static int 				EM_CSMPVIDEO_FMT_1080p_25Hz         =   20;
	public final static int 				EM_CSMPVIDEO_FMT_1080p_30Hz         =   21;
	public final static int 				EM_CSMPVIDEO_FMT_1250i_50Hz         =   22;
	public final static int 				EM_CSMPVIDEO_FMT_720p_24Hz          =   23;
	public final static int 				EM_CSMPVIDEO_FMT_720p_50Hz          =   24;
	public final static int 				EM_CSMPVIDEO_FMT_576p_50Hz          =   25;
	public final static int 				EM_CSMPVIDEO_FMT_CUSTOM_1440x240p_60Hz   =   26;
	public final static int 				EM_CSMPVIDEO_FMT_CUSTOM_1440x288p_50Hz   =   27;
	public final static int 				EM_CSMPVIDEO_FMT_CUSTOM_1366x768p        =   28;
	public final static int 				EM_CSMPVIDEO_FMT_CUSTOM_1366x768p_50Hz   =   29;

	public final static int 				EM_CSMPVIDEO_FMT_DVI_640x480p            =   30;
	public final static int 				EM_CSMPVIDEO_FMT_DVI_800x600p            =   31;
	public final static int 				EM_CSMPVIDEO_FMT_DVI_1024x768p           =   32;
	public final static int 				EM_CSMPVIDEO_FMT_DVI_1280x768p           =   33;
	public final static int 				EM_CSMPVIDEO_FMT_DVI_1280x720p_50Hz      =   34;
	public final static int 				EM_CSMPVIDEO_FMT_DVI_1280x720p           =   35;
	public final static int 				EM_CSMPVIDEO_FMT_DVI_1280x720p_ReducedBlank = 36;
	public final static int 				EM_CSMPVIDEO_FMT_NTSC_443   =   37;

	public final static int 				EM_CSMPVIDEO_FMT_1080p_50Hz  		=   38;
	public final static int 				EM_CSMPVIDEO_FMT_576p        		=   39;
	public final static int 				EM_CSMPVIDEO_FMT_576i  			=   40;
	/**
	 * One past the highest format number (40); it is a count, not a format.
	 */
	public final static int 				EM_CSMPVIDEO_FMT_MaxCount    		=   41;


	/**
	 * Created on the first getInstance call and never replaced; there is no locking around its
	 * creation.
	 */
	private static VideoSettingImp		instance	= null;
	/**
	 * Static and keyed by device name, so every lookup by name and each re-registration of a name
	 * shares one table.
	 */
	private static Map					deviceMap	= new HashMap();
	/**
	 * Holds the VideoSetting code last accepted by setOutputStandard for SD, not a format number;
	 * the starting value 0 is simply returned until a set succeeds.
	 */
	private static int					nSDVoutMode	= EM_CSMPVIDEO_FMT_NTSC;
	private static int					nHDVoutMode	= EM_CSMPVIDEO_FMT_NTSC;

	private Player						player		= null;
	private final String				MNAME		= "VideoSettingImpl";

	/**
	 * The constructor runs only the first time, so the player lookup and the three default devices
	 * happen once per process.
	 */
	public static VideoSettingImp getInstance() {

		if(instance == null) {
			instance = new VideoSettingImp();
		}
		return instance;
	}

	private VideoSettingImp() {
		// the settings act through the main window's player
		player = PlayerFactory.getInstance().getPlayer(0);

		addVideoDevice(1, "YUV", true);
		addVideoDevice(2, "HDMI-0", true);
		addVideoDevice(3, "HDMI-1", true);
	}


	/**
	 * The order of the names follows HashMap iteration, not the order in which devices were added.
	 * Null is returned only when the map is empty, which the constructor's three registrations
	 * rule out once an instance exists.
	 */
	public String[] getVideoDeviceList() {

		Vector nameVector = new Vector();
		Iterator videoIterators = deviceMap.keySet().iterator();

		for(; videoIterators.hasNext(); ) {
			String key = (String)videoIterators.next();
			VideoDevice device	= (VideoDevice)deviceMap.get(key);
			nameVector.add(device.getVideoDeviceName());
		}

		if(nameVector.isEmpty()) {
			return null;
		}
		return (String[])nameVector.toArray(new String[nameVector.size()]);
	}


	/**
	 * A linear scan that compares each device's current name. An unknown port gives false, the
	 * same answer as a disabled device, and a null port throws NullPointerException.
	 */
	public boolean getVideoDeviceStatus(String port) {

		Iterator videoIterators = deviceMap.keySet().iterator();
		for(; videoIterators.hasNext(); ) {

			String key = (String)videoIterators.next();
			VideoDevice device	= (VideoDevice)deviceMap.get(key);
			if(port.equals(device.getVideoDeviceName())) {
				return device.getVideoDeviceStatus();
			}
		}
		return false;
	}


	/**
	 * The cached flag is set before the native call and stays set even if changeOutputStatus
	 * reports failure. The method returns the native result, or false when no device has this
	 * name.
	 */
	public boolean changeOutputInterfaceStatus(String name, boolean bStatus) {

		Iterator videoIterators = deviceMap.keySet().iterator();
		for(;videoIterators.hasNext();) {

			String key = (String)videoIterators.next();
			VideoDevice device	= (VideoDevice)deviceMap.get(key);
			if(name.equals(device.getVideoDeviceName())) {

				device.setVideoDeviceStatus(bStatus);
				// Native code gets the device type (1, 2 or 3 for the defaults), not the name and
				// not the player handle.
				return changeOutputStatus(device.getVideoDeviceType(), bStatus);
			}
		}
		return false;
	}


	/**
	 * Read from native code each time through the player's handle; nothing is cached here.
	 */
	public int getOutputMatchMethod() {
		return getMatchMethod(player.getHSelHandle());
	}


	/**
	 * Gives the cached code for VOUT_SD or VOUT_HD; any other device gives 0.
	 */
	public int getOutputStandard(int device) {
		int retValue = 0;
		switch(device) {
			case VideoSetting.VOUT_SD:
				retValue =nSDVoutMode;
				break;
			case VideoSetting.VOUT_HD:
				retValue =nHDVoutMode;
				break;
			default:
				break;
		}
		return retValue;
	}


	public void setOutputMatchMethod(int matchMethod) {
		setMatchMethod(player.getHSelHandle(), matchMethod);
	}


	/**
	 * Returns the previously cached code for the device. For example, setOutputStandard(VOUT_HD,
	 * VOUT_STANDARD_SMPTE274_1080P_24) passes the range check, is mapped to
	 * EM_CSMPVIDEO_FMT_1080p_24Hz (19), calls setVideoFormat(handle, 19), stores the new code in
	 * nHDVoutMode and returns the old one.
	 */
	public int setOutputStandard(int device, int standard) throws UnsupportedOperationException {
		int oldStandard = 0;
		switch(device) {
			case VideoSetting.VOUT_SD:
				// SD standards are coded 1..315
				if(standard<= VideoSetting.VOUT_STANDARD_SECAM_K && standard > VideoSetting.VOUT_STANDARD_UNKNOWN) {
					oldStandard 	= nSDVoutMode;
					// The mapping runs before the cache is written, so a code inside the range but
					// missing from the switch throws here and leaves nSDVoutMode unchanged. The
					// boolean result of the native call is not checked.
					setSDOutputStandard(standard);
					nSDVoutMode 	= standard;
				} else {
					throw new UnsupportedOperationException("setOutputStandard not support standard" + standard);
				}
				break;
			case VideoSetting.VOUT_HD:
				// HD standards are coded 27400..29617
				if(standard<=VideoSetting.VOUT_STANDARD_SMPTE296_720P_60 && standard >= VideoSetting.VOUT_STANDARD_SMPTE274_1080I_50) {
					oldStandard 	= nHDVoutMode;
					// As on the SD path, the cache is updated only after the mapping and the
					// native call return without an exception.
					setHDOutputStandard(standard);
					nHDVoutMode 	= standard;
				} else {
					throw new UnsupportedOperationException("setOutputStandard not support standard" + standard);
				}
				break;
			default:
				throw new UnsupportedOperationException("setOutputStandard not support " + device);
		}
		return oldStandard;
	}


	/**
	 * The five SECAM codes all collapse to the single EM_CSMPVIDEO_FMT_SECAM format, so the native
	 * side cannot tell them apart. Only setOutputStandard caches the code.
	 */
	private void setSDOutputStandard(int standard) throws UnsupportedOperationException {

		int eVideoMode = 0;
		switch(standard) {

			case VideoSetting.VOUT_STANDARD_NTSC_J:
				eVideoMode = EM_CSMPVIDEO_FMT_NTSC_J;
				break;
			case VideoSetting.VOUT_STANDARD_NTSC_M:
				eVideoMode = EM_CSMPVIDEO_FMT_NTSC;
				break;
			case VideoSetting.VOUT_STANDARD_NTSC_443:
				eVideoMode = EM_CSMPVIDEO_FMT_NTSC_443;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_B:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_B;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_B1:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_B1;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_D:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_D;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_D1:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_D1;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_G:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_G;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_H:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_H;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_I:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_I;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_K:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_K;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_M:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_M;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_N:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_N;
				break;
			case VideoSetting.VOUT_STANDARD_PAL_NC:
				eVideoMode = EM_CSMPVIDEO_FMT_PAL_NC;
				break;
			case VideoSetting.VOUT_STANDARD_SECAM_B:
				eVideoMode = EM_CSMPVIDEO_FMT_SECAM;
				break;
			case VideoSetting.VOUT_STANDARD_SECAM_D:
				eVideoMode = EM_CSMPVIDEO_FMT_SECAM;
				break;
			case VideoSetting.VOUT_STANDARD_SECAM_G:
				eVideoMode = EM_CSMPVIDEO_FMT_SECAM;
				break;
			case VideoSetting.VOUT_STANDARD_SECAM_I:
				eVideoMode = EM_CSMPVIDEO_FMT_SECAM;
				break;
			case VideoSetting.VOUT_STANDARD_SECAM_K:
				eVideoMode = EM_CSMPVIDEO_FMT_SECAM;
				break;
			default:
				throw new UnsupportedOperationException("setSDOutputStandard not support VideoSetting " + standard);
		}

		// The format is applied through the selected player handle, so it affects the player
		// fetched in the constructor.
		setVideoFormat(player.getHSelHandle(), eVideoMode);
	}


	/**
	 * Public, so a direct call changes the native format without updating nHDVoutMode, and
	 * getOutputStandard will not reflect it. Several frame rates share one format; for example
	 * 59.94 and 60 Hz both map to EM_CSMPVIDEO_FMT_1080p.
	 */
	public void setHDOutputStandard(int standard) throws UnsupportedOperationException {

		int eHDVideoMode = 0;
		switch(standard) {
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080I_50:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080i_50Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080I_59_94:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080i;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080I_60:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080i;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_23_98:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p_24Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_24:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p_24Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_25:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p_25Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_29_97:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p_30Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_30:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p_30Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_50:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p_50Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_59_94:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE274_1080P_60:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE295_1080I_50:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1250i_50Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE295_1080P_50:
				eHDVideoMode = EM_CSMPVIDEO_FMT_1080p_50Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_23_98:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p_24Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_24:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p_24Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_25:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p_24Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_29_97:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p_24Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_30:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p_24Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_50:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p_50Hz;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_59_94:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p;
				break;
			case VideoSetting.VOUT_STANDARD_SMPTE296_720P_60:
				eHDVideoMode = EM_CSMPVIDEO_FMT_720p;
				break;
			default:
				throw new UnsupportedOperationException("setHDOutputStandard not support VideoSetting " + standard);
		}

		setVideoFormat(player.getHSelHandle(), eHDVideoMode);
	}


	/**
	 * Native entry points; they need the library that implements them to be loaded before any of
	 * these methods is called.
	 */
	private native int getMatchMethod(int handle);

	private native boolean setMatchMethod(int playerHandle, int matchMethod);

	private native boolean setVideoFormat(int handle, int videoMode);

	private native boolean changeOutputStatus(int deviceType, boolean status);

	/**
	 * A null name throws NullPointerException. A name that is already present replaces the earlier
	 * device in the map, along with its type and status.
	 */
	public void addVideoDevice(int type, String name, boolean status) {

		if(null == name)
			throw new NullPointerException("putVideoDevice");

		VideoDevice device	= new VideoDevice(type, name, status);
		deviceMap.put(name, device);
	}

	/**
	 * An inner, non-static class, so each device holds a reference to the VideoSettingImp that
	 * created it.
	 */
	class VideoDevice {

		private int		type;
		private String	name;
		private boolean	status;

		public VideoDevice(int type, String name) {
			this.type	= type;
			this.name	= name;
		}


		public VideoDevice(int type, String name, boolean status) {

			this(type, name);
			this.status	= status;
		}


		public int getVideoDeviceType() {
			return type;
		}


		public void setVideoDeviceType(int type) {
			this.type = type;
		}


		public String getVideoDeviceName() {
			return name;
		}


		/**
		 * Renaming does not change the map key, so later name searches find the device under its
		 * new name, while adding a device under the old name still replaces it.
		 */
		public void setVideoDeviceName(String name) {
			this.name = name;
		}


		public boolean getVideoDeviceStatus() {
			return status;
		}


		public void setVideoDeviceStatus(boolean status) {
			this.status = status;
		}
	}
}
