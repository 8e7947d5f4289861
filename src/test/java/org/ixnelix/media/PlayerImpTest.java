/*
 * Tests players that PlayerFactory hands out per window, and PlayerImp objects joined to a window
 * directly. It covers window lookup and picture-in-picture, start and stop events, and the audio,
 * language and video controls. Events are delivered off the test thread, so listeners queue them
 * and each check waits up to five seconds with poll. A poll that times out gives null, and the
 * getType after it then fails with a NullPointerException.
 */
package org.ixnelix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import com.alrato.media.PlayerFactory;
import com.alrato.media.SubtitleLanguageControl;

import java.awt.Rectangle;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.davic.net.Locator;
import org.davic.net.dvb.DvbLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The PlayerFactory stack on the alrato_jni stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerImpTest {

    /** A player for a window, joined as PlayerFactory joins it. */
    private static PlayerImp windowPlayer(int window) {
        // Called only so the factory exists before the player is joined; its result is not kept.
        PlayerFactory.getInstance();
        PlayerImp p = new PlayerImp();
        // matchSELIndex must accept the window index, or the test fails here before the player is
        // used.
        assertTrue(p.matchSELIndex(window));
        return p;
    }

    private static LinkedBlockingQueue<PlayerEvent> listen(Player p) {
        // A blocking queue, because events are added from the delivery thread while the test waits
        // in poll.
        final LinkedBlockingQueue<PlayerEvent> events = new LinkedBlockingQueue<PlayerEvent>();
        p.addListener(new PlayerListener() {
            public void onPlayerEvent(PlayerEvent event) {
                events.add(event);
            }
        });
        return events;
    }

    @Test
    public void factoryGivesAPlayerPerWindowAndOpensAndClosesPip() throws Exception {
        PlayerFactory factory = PlayerFactory.getInstance();
        Player main = factory.getPlayer(0);
        Player minor = factory.getPlayer(1);
        assertNotNull(main);
        assertNotSame(main, minor);
        // The same window always gives the same player; windows -1 and 2 are outside the two that
        // getPlayerMaxCount reports, and give null.
        assertSame(main, factory.getPlayer(0));
        assertNull(factory.getPlayer(2));
        assertNull(factory.getPlayer(-1));
        assertEquals(0, main.getSelfWinIndex());
        assertEquals(1, minor.getSelfWinIndex());
        assertEquals(2, main.getPlayerMaxCount());

        DvbLocator pipChannel = new DvbLocator("dvb://1.2.9");
        minor.setDataSource(pipChannel);
        LinkedBlockingQueue<PlayerEvent> events = listen(minor);
        // With the arguments swapped, so that the main window is passed as the minor one, openPIP
        // refuses and gives null.
        assertNull("the main window cannot be the minor one", factory.openPIP(minor, main, new Rect()));
        // openPIP returns the minor player's own locator object; the Rect it is given becomes the
        // minor player's 320x180 bounds.
        assertSame(pipChannel, factory.openPIP(main, minor, new Rect(900, 500, 1220, 680)));
        assertEquals(new Rectangle(900, 500, 320, 180), minor.getVideoControl().getBounds());
        assertTrue(factory.closePIP(minor));
        // openPIP queues a start event and closePIP a stop event, in that order.
        assertEquals(PlayerEvent.TYPE_START, events.poll(5, TimeUnit.SECONDS).getType());
        assertEquals(PlayerEvent.TYPE_STOP, events.poll(5, TimeUnit.SECONDS).getType());
    }

    @Test
    public void startsANonDvbUrlRewrittenAndListenersHearIt() throws Exception {
        PlayerImp player = windowPlayer(0);
        LinkedBlockingQueue<PlayerEvent> events = listen(player);
        player.setDataSource(new Locator("http://host/live.ts"));
        // The log is cleared so that entry 0 under the "ngb" tag is the first line start writes.
        ShadowLog.clear();
        player.start();
        // The http url is rewritten before playing, from live.ts to live000.ts.
        assertEquals("locator url = http://host/live000.ts", ShadowLog.getLogsForTag("ngb").get(0).msg);
        PlayerEvent started = events.poll(5, TimeUnit.SECONDS);
        assertEquals(PlayerEvent.TYPE_START, started.getType());
        // The event source is the player itself, not a wrapper.
        assertSame(player, started.getSource());
        player.pause();
        player.resume();
        player.stop();
        // pause and resume queue no event, since the next one polled is the stop.
        assertEquals(PlayerEvent.TYPE_STOP, events.poll(5, TimeUnit.SECONDS).getType());
        // a start after stop is heard too
        player.start();
        assertEquals(PlayerEvent.TYPE_START, events.poll(5, TimeUnit.SECONDS).getType());
    }

    @Test
    public void controlsVolumeLanguagesAndVideo() throws Exception {
        PlayerImp player = windowPlayer(1);
        assertTrue(player.getAudioControl().setVolume(50));
        // 101 is refused, and the volume stays at 50.
        assertFalse(player.getAudioControl().setVolume(101));
        assertEquals(50, player.getAudioControl().getVolume());
        // the device holds 15 of 31, read back as 48 of 100
        assertEquals(48, new AudioControlImp(player).getVolume());

        AudioLanguageControl audio = player.getAudioLanguageControl();
        // The default language is "chinese", and "englist" is accepted as listed.
        assertEquals("chinese", audio.selectDefaultLanguage());
        audio.selectLanguage("englist");
        assertEquals("englist", audio.getCurrentLanguage());

        SubtitleLanguageControl subtitles = player.getSubtitleLanguageControl();
        subtitles.selectLanguage("eng");
        // A new control over the same MP handle reads "eng", so the selection is held per handle,
        // not in the control object.
        assertEquals("eng", new SubtitleLanguageControlImpl(player.getSelfMPHandle()).getCurrentLanguage());
        try {
            subtitles.selectLanguage("fra");
            fail();
        } catch (LanguageNotAvailableException expected) {
        }

        VideoControl video = player.getVideoControl();
        // Rect(100, 50, 740, 410) is left, top, right, bottom, and reads back as a 640x360
        // Rectangle.
        video.setBounds(new Rect(100, 50, 740, 410));
        assertEquals(new Rectangle(100, 50, 640, 360), video.getBounds());
        assertTrue(video.closeVideo());
        assertFalse(video.isVideoOpen());
        assertTrue(video.openVideo());
        assertTrue(video.setStopMode(VideoControl.STOP_MODE_FREEZE));
        assertFalse(video.setStopMode(VideoControl.STOP_MODE_TRANSITION));
        assertEquals(VideoControl.STOP_MODE_FREEZE, video.getStopMode());
    }
}
