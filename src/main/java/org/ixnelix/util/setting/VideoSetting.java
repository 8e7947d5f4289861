package org.ixnelix.util.setting;

import android.graphics.Rect;
import android.util.Log;

/**
 * Static facade over the VideoSettingImp singleton. Unlike AudioSetting it neither logs nor checks
 * arguments, so null ports and other values reach the implementation as given. Standard codes
 * group by hundreds: 1xx NTSC, 2xx PAL, 3xx SECAM. SMPTE codes are the document number times 100
 * plus a two-digit suffix: 0x for interlaced, 1x for progressive, with the last digit stepping
 * through that series' frame rates. For example, 1080p 25Hz under 274 is 274 * 100 + 12 = 27412.
 */
public class VideoSetting {

    static {
        System.loadLibrary("jni_qinplayer");
    }

	/** Method with letter box (e.g. for a 16:9 source on a 4:3 TV) */
	public static final int MATCH_METHOD_LETTER_BOX = 1;
	/** Method with pan & scan (e.g. for a 16:9 source on a 4:3 TV) */
	public static final int MATCH_METHOD_PAN_SCAN = 2;
	/**
	 * Method with a combination of letter box and pan & scan (combination of
	 * the former two)
	 */
	public static final int MATCH_METHOD_COMBINED = 3;
	/** Force aspect ratio, no aspect ratio matching method */
	public static final int MATCH_METHOD_IGNORE = 4;

	/** Interface type : SD (Standard Definition) */
	public static final int VOUT_SD = 1;
	/** Interface type : HD (High Definition) */
	public static final int VOUT_HD = 2;

	/** Standard type : Unknown */
	public static final int VOUT_STANDARD_UNKNOWN = 0;
	/** Standard type : NTSC-J */
	public static final int VOUT_STANDARD_NTSC_J = 101;
	/** Standard type : NTSC-M */
	public static final int VOUT_STANDARD_NTSC_M = 102;
	/** Standard type : NTSC-443 */
	public static final int VOUT_STANDARD_NTSC_443 = 103;
	/** Standard type : PAL/B */
	public static final int VOUT_STANDARD_PAL_B = 211;
	/** Standard type : PAL/B1 */
	public static final int VOUT_STANDARD_PAL_B1 = 212;
	/** Standard type : PAL/D */
	public static final int VOUT_STANDARD_PAL_D = 213;
	/** Standard type : PAL/D1 */
	public static final int VOUT_STANDARD_PAL_D1 = 214;
	/** Standard type : PAL/G */
	public static final int VOUT_STANDARD_PAL_G = 215;
	/** Standard type : PAL/H */
	public static final int VOUT_STANDARD_PAL_H = 216;
	/** Standard type : PAL/I */
	public static final int VOUT_STANDARD_PAL_I = 217;
	/** Standard type : PAL/K */
	public static final int VOUT_STANDARD_PAL_K = 218;
	/** Standard type : PAL/M */
	public static final int VOUT_STANDARD_PAL_M = 220;
	/** Standard type : PAL/N */
	public static final int VOUT_STANDARD_PAL_N = 221;
	/** Standard type : PAL/NC */
	public static final int VOUT_STANDARD_PAL_NC = 222;

	/** Standard type : SECAM/B */
	public static final int VOUT_STANDARD_SECAM_B = 311;
	/** Standard type : SECAM/D */
	public static final int VOUT_STANDARD_SECAM_D = 312;
	/** Standard type : SECAM/G */
	public static final int VOUT_STANDARD_SECAM_G = 313;
	/** Standard type : SECAM/I */
	public static final int VOUT_STANDARD_SECAM_I = 314;
	/** Standard type : SECAM/K */
	public static final int VOUT_STANDARD_SECAM_K = 315;

	/** Standard type : SMPTE 274 1080i 50Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080I_50 = 27400;
	/** Standard type : SMPTE 274 1080i 60Hz (59.94) */
	public static final int VOUT_STANDARD_SMPTE274_1080I_59_94 = 27401;
	/** Standard type : SMPTE 274 1080i 60Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080I_60 = 27402;
	/** Standard type : SMPTE 274 1080p 23.98Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_23_98 = 27410;
	/** Standard type : SMPTE 274 1080p 24Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_24 = 27411;
	/** Standard type : SMPTE 274 1080p 25Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_25 = 27412;
	/** Standard type : SMPTE 274 1080p 29.97Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_29_97 = 27413;
	/** Standard type : SMPTE 274 1080p 30Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_30 = 27414;
	/** Standard type : SMPTE 274 1080p 50Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_50 = 27415;
	/** Standard type : SMPTE 274 1080p 59.94Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_59_94 = 27416;
	/** Standard type : SMPTE 274 1080p 60Hz */
	public static final int VOUT_STANDARD_SMPTE274_1080P_60 = 27417;
	/** Standard type : SMPTE 295 1080i 50Hz */
	public static final int VOUT_STANDARD_SMPTE295_1080I_50 = 29500;
	/** Standard type : SMPTE 295 1080p 50Hz */
	public static final int VOUT_STANDARD_SMPTE295_1080P_50 = 29510;
	/** Standard type : SMPTE 296 720p 23.98Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_23_98 = 29610;
	/** Standard type : SMPTE 296 720p 24Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_24 = 29611;
	/** Standard type : SMPTE 296 720p 25Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_25 = 29612;
	/** Standard type : SMPTE 296 720p 29.97Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_29_97 = 29613;
	/** Standard type : SMPTE 296 720p 30Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_30 = 29614;
	/** Standard type : SMPTE 296 720p 50Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_50 = 29615;
	/** Standard type : SMPTE 296 720p 59.94Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_59_94 = 29616;
	/** Standard type : SMPTE 296 720p 60Hz */
	public static final int VOUT_STANDARD_SMPTE296_720P_60 = 29617;

    /**
     * The UHDTV codes continue the 296xx sequence after 29617 rather than using a range of their
     * own.
     */
    public static final int VOUT_STANDARD_UHDTV_2160P_25 = 29618;
    public static final int VOUT_STANDARD_UHDTV_2160P_30 = 29619;
    public static final int VOUT_STANDARD_UHDTV_2160P_50 = 29620;
    public static final int VOUT_STANDARD_UHDTV_2160P_60 = 29621;

	// Interface management

	/**
	 * Get all video output interfaces of this STB
	 * 
	 * @return all video output interfaces
	 */
	public static String[] getOutputInterfaceList() {
		// Whatever the implementation returns is passed on as is, including null.
		return VideoSettingImp.getInstance().getVideoDeviceList();
	}

	 

	/**
	 * Get the status of a specific video output interface
	 * 
	 * @param port
	 *            video output interface id
	 * @return the status of the specific interface
	 */
	public static boolean getOutputInterfaceStatus(String port) {
		// The port goes through unchanged, including null.
		return VideoSettingImp.getInstance().getVideoDeviceStatus(port);
	}

	/**
	 * Disable a video output interface
	 * 
	 * @param port
	 *            video output interface id
	 * @return true if success
	 */
	public static boolean disableOutputInterface(String port) {
		// Enable and disable share one implementation call and differ only in the flag passed.
		return VideoSettingImp.getInstance().changeOutputInterfaceStatus(port, false);
	}

	/**
	 * Enable a video output interface
	 * 
	 * @param port
	 *            video output interface id
	 * @return true if success
	 */
	public static boolean enableOutputInterface(String port) {
		return VideoSettingImp.getInstance().changeOutputInterfaceStatus(port, true);
	}

	/**
	 * Get the video output letter box mode
	 * 
	 * @return one of the following : {@link #MATCH_METHOD_LETTER_BOX},
	 *         {@link #MATCH_METHOD_PAN_SCAN} and
	 *         {@link #MATCH_METHOD_COMBINED}
	 */
	public static int getOutputMatchMethod() {
		// Read from the implementation on every call; this class keeps no copy.
		return VideoSettingImp.getInstance().getOutputMatchMethod();
	}

	/**
	 * Get the video output standard
	 * 
	 * @param device
	 *            video output interface id
	 * @return one of the standard types
	 */
	public static int getOutputStandard(int device) {
		// Here the interface is an int id, while the status methods take a String name. This class
		// does no mapping between the two.
		return VideoSettingImp.getInstance().getOutputStandard(device);
	}

	/**
	 * Set video letter box mode. When the aspect ratio of source and target
	 * doesn't match, this mode will be used.
	 * 
	 * @param matchMethod
	 *            method of matching aspect ratio (i.e. MATCH_METHOD_PAN_SCAN =
	 *            pan&scan, MATCH_METHOD_LETTER_BOX = letterbox)
	 */
	public static void setOutputMatchMethod(int matchMethod) {
		// Returns nothing, so callers learn the applied method only by calling
		// getOutputMatchMethod.
		VideoSettingImp.getInstance().setOutputMatchMethod(matchMethod);
	}

	/**
	 * Set the video output standard for a specific interface
	 * 
	 * @param device
	 *            video output interface id
	 * @param standard
	 *            one of the standard types
	 */
	public static int setOutputStandard(int device, int standard)
			throws UnsupportedOperationException {
		// UnsupportedOperationException is unchecked, so the throws clause documents the case
		// without forcing callers to catch it. The int result is passed through unchanged.
		return VideoSettingImp.getInstance().setOutputStandard(device, standard);
	}

 
    public static native void setOutputBrightness(int pBrightness);

    public static native int getOutputBrightness();

    public static native void setOutputContrast(int pContrast);

    public static native int getOutputContrast();

    public static native void setOutputSaturation(int pSaturation);

    public static native int getOutputSaturation();

    public static native int[] getOutputStandards(int pType);

    public static native void setOutputTransparency(int pPercent);

    public static native int getOutputTransparency();


    private static native int[] getDisplayRect();

    private static native boolean setDisplayRect(int x, int y, int w, int h);

    public static Rect getDisplayRange() {
        Log.d("caldanor", "topwaydebug:[" + Thread.currentThread().getStackTrace()[2].getFileName()
                + "," + Thread.currentThread().getStackTrace()[2].getLineNumber() + ","
                + Thread.currentThread().getStackTrace()[2].getClassName() + "," + Thread.currentThread()
                .getStackTrace()[2].getMethodName() + "]");

        Rect disRange = new Rect();
        int[] buffer = getDisplayRect();
        // Only an array of exactly four ints, read as left, top, right, bottom, gives the range;
        // anything else leaves it empty.
        if ((buffer != null) && (4 == buffer.length)) {
            Log.d("VideoSetting", "left=" + buffer[0] + ", top=" + buffer[1] + ", right=" + buffer[2]
                    + ", bottom=" + buffer[3]);
            disRange.set(buffer[0], buffer[1], buffer[2], buffer[3]);
        }
        Log.d("VideoSetting", "disRange = " + disRange.toString());
        return disRange;
    }

    public static boolean setDisplayRange(Rect rect) {
        Log.d("caldanor", "topwaydebug:[" + Thread.currentThread().getStackTrace()[2].getFileName()
                + "," + Thread.currentThread().getStackTrace()[2].getLineNumber() + ","
                + Thread.currentThread().getStackTrace()[2].getClassName() + "," + Thread.currentThread()
                .getStackTrace()[2].getMethodName() + "]");

        // rect must not be null: toString is called before any check.
        Log.d("VideoSetting", "rect = " + rect.toString());
        // Both a zero width and a zero height are needed; a rect with only one of them goes to the
        // else branch. Example: left=right=40 and top=bottom=30 sends 40, 30, 1240, 690.
        boolean ret;
        if(rect.left==rect.right&&rect.top==rect.bottom){
            // empty rect: use the margins against a 1280x720 screen
            ret = setDisplayRect(rect.left, rect.top, 1280-rect.left, 720-rect.top);
        }else {
            // The four edges are passed through as given.
            ret = setDisplayRect(rect.left, rect.top, rect.right, rect.bottom);

        }
        // Returns what setDisplayRect reports.
        return ret;
    }

}
