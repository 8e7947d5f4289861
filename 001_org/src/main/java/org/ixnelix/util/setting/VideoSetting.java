package org.ixnelix.util.setting;

import android.graphics.Rect;
import android.util.Log;

public class VideoSetting {

    static {
        System.loadLibrary("jni_qinplayer");
    }
    public static final int MATCH_METHOD_LETTER_BOX = 0x01;
    public static final int MATCH_METHOD_PAN_SCAN = 0x02;
    public static final int MATCH_METHOD_COMBINED = 0x03;
    public static final int MATCH_METHOD_IGNORE = 0x04;

    public static final int VOUT_SD = 0x01;
    public static final int VOUT_HD = 0x02;

    /**
     * Families group by code range: 1xx NTSC, 2xx PAL, 3xx SECAM. 274xx, 295xx and 296xx carry the
     * SMPTE number, with tens digit 0 for interlaced and 1 for progressive, e.g. 27400 is 1080i50
     * and 27410 is 1080p23.98.
     */
    public static final int VOUT_STANDARD_UNKNOWN = 0;

    public static final int VOUT_STANDARD_NTSC_J = 101;
    public static final int VOUT_STANDARD_NTSC_M = 102;
    public static final int VOUT_STANDARD_NTSC_443 = 103;

    public static final int VOUT_STANDARD_PAL_B = 211;
    public static final int VOUT_STANDARD_PAL_B1 = 212;
    public static final int VOUT_STANDARD_PAL_D = 213;
    public static final int VOUT_STANDARD_PAL_D1 = 214;
    public static final int VOUT_STANDARD_PAL_G = 215;
    public static final int VOUT_STANDARD_PAL_H = 216;
    public static final int VOUT_STANDARD_PAL_I = 217;
    public static final int VOUT_STANDARD_PAL_K = 218;
    public static final int VOUT_STANDARD_PAL_M = 220;
    public static final int VOUT_STANDARD_PAL_N = 221;
    public static final int VOUT_STANDARD_PAL_NC = 222;

    public static final int VOUT_STANDARD_SECAM_B = 311;
    public static final int VOUT_STANDARD_SECAM_D = 312;
    public static final int VOUT_STANDARD_SECAM_G = 313;
    public static final int VOUT_STANDARD_SECAM_I = 314;
    public static final int VOUT_STANDARD_SECAM_K = 315;

    public static final int VOUT_STANDARD_SMPTE274_1080I_50 = 27400;
    public static final int VOUT_STANDARD_SMPTE274_1080I_59_94 = 27401;
    public static final int VOUT_STANDARD_SMPTE274_1080I_60 = 27402;

    public static final int VOUT_STANDARD_SMPTE274_1080P_23_98 = 27410;
    public static final int VOUT_STANDARD_SMPTE274_1080P_24 = 27411;
    public static final int VOUT_STANDARD_SMPTE274_1080P_25 = 27412;
    public static final int VOUT_STANDARD_SMPTE274_1080P_29_97 = 27413;
    public static final int VOUT_STANDARD_SMPTE274_1080P_30 = 27414;
    public static final int VOUT_STANDARD_SMPTE274_1080P_50 = 27415;
    public static final int VOUT_STANDARD_SMPTE274_1080P_59_94 = 27416;
    public static final int VOUT_STANDARD_SMPTE274_1080P_60 = 27417;

    public static final int VOUT_STANDARD_SMPTE295_1080I_50 = 29500;
    public static final int VOUT_STANDARD_SMPTE295_1080P_50 = 29510;

    public static final int VOUT_STANDARD_SMPTE296_720P_23_98 = 29610;
    public static final int VOUT_STANDARD_SMPTE296_720P_24 = 29611;
    public static final int VOUT_STANDARD_SMPTE296_720P_25 = 29612;
    public static final int VOUT_STANDARD_SMPTE296_720P_29_97 = 29613;
    public static final int VOUT_STANDARD_SMPTE296_720P_30 = 29614;
    public static final int VOUT_STANDARD_SMPTE296_720P_50 = 29615;
    public static final int VOUT_STANDARD_SMPTE296_720P_59_94 = 29616;
    public static final int VOUT_STANDARD_SMPTE296_720P_60 = 29617;

    /**
     * The UHDTV codes continue the 296xx sequence after 29617 rather than using a range of their
     * own.
     */
    public static final int VOUT_STANDARD_UHDTV_2160P_25 = 29618;
    public static final int VOUT_STANDARD_UHDTV_2160P_30 = 29619;
    public static final int VOUT_STANDARD_UHDTV_2160P_50 = 29620;
    public static final int VOUT_STANDARD_UHDTV_2160P_60 = 29621;



    public static native String[] getOutputInterfaceList();

    public static native boolean getOutputInterfaceStatus(String pName);

    public static native void enableOutputInterface(String pName);

    public static native void disableOutputInterface(String pName);

    public static native void setOutputMatchMethod(int pMethod);

    public static native int getOutputMatchMethod();

    public static native void setOutputBrightness(int pBrightness);

    public static native int getOutputBrightness();

    public static native void setOutputContrast(int pContrast);

    public static native int getOutputContrast();

    public static native void setOutputSaturation(int pSaturation);

    public static native int getOutputSaturation();

    /**
     * The exception is unchecked, so callers are not forced to catch it.
     */
    public static native int setOutputStandard(int pType, int pStandard) throws UnsupportedOperationException;

    public static native int getOutputStandard(int pType);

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
        // The array is logged only when it holds exactly four ints, read as left, top, right,
        // bottom.
        if ((buffer != null) && (4 == buffer.length)) {
            Log.d("VideoSetting", "left=" + buffer[0] + ", top=" + buffer[1] + ", right=" + buffer[2]
                    + ", bottom=" + buffer[3]);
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
        if(rect.left==rect.right&&rect.top==rect.bottom){
            new Rect(rect.left, rect.top, -rect.left, -rect.top);
            // empty rect: use the margins against a 1280x720 screen
            setDisplayRect(rect.left, rect.top, 1280-rect.left, 720-rect.top);
        }else {
            // The four edges are passed through as given.
            setDisplayRect(rect.left, rect.top, rect.right, rect.bottom);

        }
        // Returns true whatever setDisplayRect reports.
        return true;
    }

}
