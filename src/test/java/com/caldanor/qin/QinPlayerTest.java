/*
 * Runs one player through the engine's whole life cycle. It checks each return code, the JSON the
 * engine reports for its players, and that create is refused once the engine is deinitialised.
 */
package com.caldanor.qin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's own calls on the jni_qinplayer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QinPlayerTest {

    @Test
    public void runsAPlayerFromInitToDeinit() {
        assertEquals(0, QinPlayer.init());
        int h = QinPlayer.create("hls");
        // A valid handle is positive.
        assertTrue(h > 0);
        assertEquals(0, QinPlayer.start(h, "http://host/a.m3u8"));
        assertEquals(0, QinPlayer.pause(h));
        assertEquals("only a playing player pauses", -1, QinPlayer.pause(h));
        assertEquals(0, QinPlayer.resume(h));
        // Position moves relative to where it is: forward 30 from 0 gives 30, and backward 10 then
        // gives the 20 that the JSON below must show.
        assertEquals(0, QinPlayer.forward(h, 30));
        assertEquals(0, QinPlayer.backward(h, 10));
        String all = QinPlayer.getAllPlayers();
        assertTrue(all, all.contains("{\"handle\":" + h
                + ",\"protocol\":\"hls\",\"url\":\"http://host/a.m3u8\",\"state\":\"playing\",\"position\":20}"));
        assertEquals(0, QinPlayer.seek(h, 100));
        assertTrue(QinPlayer.getAllPlayers().contains("\"position\":100}"));
        assertEquals(0, QinPlayer.mute(h));
        assertEquals(0, QinPlayer.unmute(h));
        assertEquals(0, QinPlayer.enableSubtitle(h));
        assertEquals(1, QinPlayer.getSubtitleStatus(h));
        assertEquals(0, QinPlayer.disableSubtitle(h));
        assertEquals(0, QinPlayer.getSubtitleStatus(h));

        // set takes a JSON object, and a boolean value is read back as the string true. Text that
        // is not JSON is refused with -1, and a key never set gives null.
        assertEquals(0, QinPlayer.set(h, "{\"bufferTime\": \"3\", \"loop\": true}"));
        assertEquals("3", QinPlayer.get(h, "bufferTime"));
        assertEquals("true", QinPlayer.get(h, "loop"));
        assertEquals(-1, QinPlayer.set(h, "bufferTime=3"));
        assertNull(QinPlayer.get(h, "volume"));

        assertEquals(0, QinPlayer.stop(h));
        assertEquals(0, QinPlayer.destroy(h));
        // A second destroy of the same handle is refused, and the handle then drops out of
        // getAllPlayers.
        assertEquals(-1, QinPlayer.destroy(h));
        assertFalse(QinPlayer.getAllPlayers().contains("\"handle\":" + h + ","));
        assertEquals(0, QinPlayer.deinit());
        assertEquals("no player before init", -1, QinPlayer.create("hls"));
    }
}
