/*
 * Drives the static AudioSetting and VideoSetting APIs on the engines behind them. The audio side
 * covers output interfaces, volume, channel, SPDIF and HDMI modes, and mute. The video side covers
 * the match method, output standards per device, picture values and the display range. The
 * settings outlive each test, so every check sets a value before reading it back instead of
 * assuming a starting state. assertRefused wraps setOutputStandard for device and standard pairs
 * that must throw.
 */
package org.ixnelix.util.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Audio and video output settings on the two engine stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fails with the device and standard numbers when no UnsupportedOperationException is thrown.
     */
    private static void assertRefused(int device, int standard) {
        try {
            VideoSetting.setOutputStandard(device, standard);
            fail("accepted " + standard + " on " + device);
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void audioInterfacesVolumeChannelSpdifAndMute() {
        // Compared as sets, so the order of the list does not matter.
        assertEquals(new HashSet<String>(Arrays.asList("HDMI", "RCA", "SPDIF")),
                new HashSet<String>(Arrays.asList(AudioSetting.getOutputInterfaceList())));
        // Unmuting first gives the mute checks below a known starting state.
        assertTrue(AudioSetting.unMute());
        assertTrue(AudioSetting.getOutputInterfaceStatus("RCA"));
        // disabling one interface mutes the whole output
        assertTrue(AudioSetting.disableOutputInterface("HDMI"));
        assertTrue(AudioSetting.isMute());
        // RCA also reads as disabled while HDMI is off, since interface status follows the shared
        // mute.
        assertFalse(AudioSetting.getOutputInterfaceStatus("RCA"));
        assertTrue(AudioSetting.enableOutputInterface("HDMI"));
        assertFalse(AudioSetting.isMute());
        // An unknown interface gives false for both enable and status; only a null name throws.
        assertFalse(AudioSetting.enableOutputInterface("SCART"));
        assertFalse(AudioSetting.getOutputInterfaceStatus("SCART"));
        try {
            AudioSetting.getOutputInterfaceStatus(null);
            fail();
        } catch (NullPointerException expected) {
        }

        assertTrue(AudioSetting.setOutputVolume(70));
        // 101 is refused, and the volume stays at 70.
        assertFalse(AudioSetting.setOutputVolume(101));
        assertEquals(70, AudioSetting.getOutputVolume());
        assertTrue(AudioSetting.setOutputChannelMode(AudioSetting.CHANNEL_LEFT));
        assertEquals(AudioSetting.CHANNEL_LEFT, AudioSetting.getOutputChannelMode());
        assertTrue(AudioSetting.setOutputSPDIFMode(3));
        assertEquals(3, AudioSetting.getOutputSPDIFMode());
        assertTrue(AudioSetting.mute());
        assertTrue(AudioSetting.isMute());
        assertTrue(AudioSetting.unMute());
        assertTrue(AudioSetting.setOutputHDMIMode(2));
        assertEquals(2, AudioSetting.getOutputHDMIMode());
    }

    @Test
    public void videoInterfacesMatchMethodAndStandards() {
        assertEquals(new HashSet<String>(Arrays.asList("YUV", "HDMI-0", "HDMI-1")),
                new HashSet<String>(Arrays.asList(VideoSetting.getOutputInterfaceList())));
        assertTrue(VideoSetting.disableOutputInterface("HDMI-0"));
        assertFalse(VideoSetting.getOutputInterfaceStatus("HDMI-0"));
        assertTrue(VideoSetting.getOutputInterfaceStatus("YUV"));
        assertTrue(VideoSetting.enableOutputInterface("HDMI-0"));
        assertTrue(VideoSetting.getOutputInterfaceStatus("HDMI-0"));
        assertFalse(VideoSetting.enableOutputInterface("VGA"));

        VideoSetting.setOutputMatchMethod(VideoSetting.MATCH_METHOD_PAN_SCAN);
        assertEquals(VideoSetting.MATCH_METHOD_PAN_SCAN, VideoSetting.getOutputMatchMethod());

        VideoSetting.setOutputStandard(VideoSetting.VOUT_SD, VideoSetting.VOUT_STANDARD_PAL_I);
        // setOutputStandard returns the previous standard: the PAL_I set just before comes back
        // when SECAM_K replaces it.
        assertEquals(VideoSetting.VOUT_STANDARD_PAL_I,
                VideoSetting.setOutputStandard(VideoSetting.VOUT_SD, VideoSetting.VOUT_STANDARD_SECAM_K));
        assertEquals(VideoSetting.VOUT_STANDARD_SECAM_K, VideoSetting.getOutputStandard(VideoSetting.VOUT_SD));
        VideoSetting.setOutputStandard(VideoSetting.VOUT_HD, VideoSetting.VOUT_STANDARD_SMPTE274_1080I_50);
        assertEquals(VideoSetting.VOUT_STANDARD_SMPTE274_1080I_50, VideoSetting.getOutputStandard(VideoSetting.VOUT_HD));
        // An unknown device 3 reads as 0, although setting a standard on it throws.
        assertEquals(0, VideoSetting.getOutputStandard(3));
        // Each refused pair is a standard outside that device's range: 2160p on HD, 720p on SD,
        // and PAL_I on HD.
        assertRefused(VideoSetting.VOUT_HD, VideoSetting.VOUT_STANDARD_UHDTV_2160P_50);
        assertRefused(VideoSetting.VOUT_SD, VideoSetting.VOUT_STANDARD_SMPTE296_720P_50);
        assertRefused(VideoSetting.VOUT_HD, VideoSetting.VOUT_STANDARD_PAL_I);
        assertRefused(3, VideoSetting.VOUT_STANDARD_PAL_I);
        // The refused calls left the SD standard at SECAM_K.
        assertEquals(VideoSetting.VOUT_STANDARD_SECAM_K, VideoSetting.getOutputStandard(VideoSetting.VOUT_SD));
    }

    @Test
    public void pictureSettingsStandardsListAndDisplayRange() {
        VideoSetting.setOutputBrightness(61);
        VideoSetting.setOutputContrast(42);
        VideoSetting.setOutputSaturation(33);
        VideoSetting.setOutputTransparency(20);
        // Compared as one array, so a failure shows all four values at once.
        assertArrayEquals(new int[] {61, 42, 33, 20}, new int[] {VideoSetting.getOutputBrightness(),
                VideoSetting.getOutputContrast(), VideoSetting.getOutputSaturation(),
                VideoSetting.getOutputTransparency()});

        int[] sd = VideoSetting.getOutputStandards(VideoSetting.VOUT_SD);
        int[] hd = VideoSetting.getOutputStandards(VideoSetting.VOUT_HD);
        // Only the ends of each list are fixed here: SD starts with NTSC_J and ends with SECAM_K,
        // and HD ends with 720P_60.
        assertEquals(VideoSetting.VOUT_STANDARD_NTSC_J, sd[0]);
        assertEquals(VideoSetting.VOUT_STANDARD_SECAM_K, sd[sd.length - 1]);
        assertEquals(VideoSetting.VOUT_STANDARD_SMPTE296_720P_60, hd[hd.length - 1]);
        assertNull(VideoSetting.getOutputStandards(3));

        // A non-empty rect is stored and read back as given.
        assertTrue(VideoSetting.setDisplayRange(new Rect(10, 20, 1000, 700)));
        assertEquals(new Rect(10, 20, 1000, 700), VideoSetting.getDisplayRange());
        // an empty rect gives margins against the 1280x720 screen
        VideoSetting.setDisplayRange(new Rect(40, 30, 40, 30));
        // Left 40 and top 30 act as margins on every side: the right edge is 1280 - 40 = 1240 and
        // the bottom is 720 - 30 = 690.
        assertEquals(new Rect(40, 30, 1240, 690), VideoSetting.getDisplayRange());
    }
}
