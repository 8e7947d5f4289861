package org.ixnelix.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;

import com.alrato.media.EPGInfo;
import com.alrato.media.SubtitleLanguageControl;
import com.caldanor.qin.QinPlayer;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.davic.net.Locator;
import org.davic.net.dvb.DvbLocator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The MediaManager player stack on the jni_qinplayer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    /**
     * Rebuilt before every test by createPlayer, so no test sees another's player or listeners.
     */
    private Player player;

    @Before
    public void createPlayer() throws Exception {
        player = MediaManager.getInstance().createPlayer(new DvbLocator("dvb://1.2.3"));
    }

    @After
    public void release() {
        // Runs after every test, including those that already called deallocate, such as
        // playsPausesSeeksAndReleases.
        player.deallocate();
    }

    private static int handle(Player p) {
        // The cast works only on players that MediaManager makes as PlayerImpl; the tests read -1
        // as "no engine handle" (see aPlayerWithoutALocatorDoesNothing).
        return ((PlayerImpl) p).getNativePlayer();
    }

    /** The engine's own view of a handle's play state, or null when it holds no such handle. */
    private static String engineState(int handle) {
        // The comma after the number keeps handle 3 from matching "handle":31, and [^}]* keeps the
        // match inside one JSON object; e.g. for handle 3 and
        // {"handle":3,"url":"x","state":"paused"} group 1 is "paused".
        Matcher m = Pattern.compile("\\{\"handle\":" + handle + ",[^}]*\"state\":\"(\\w+)\"")
                .matcher(QinPlayer.getAllPlayers());
        // Null means no listed object carries this handle, which is how the tests detect a
        // released handle.
        return m.find() ? m.group(1) : null;
    }

    private static List<Integer> listen(Player p) {
        // Final so the anonymous listener can add to it; the tests read it right after start and
        // stop, with no waiting.
        final List<Integer> types = new ArrayList<Integer>();
        p.addListener(new PlayerListener() {
            public void onPlayerEvent(PlayerEvent event) {
                types.add(event.getType());
            }
        });
        return types;
    }

    @Test
    public void playsPausesSeeksAndReleases() throws Exception {
        player.start();
        int h = handle(player);
        assertTrue(h > 0);
        // The engine reports the word "playing" for this handle once start returns.
        assertEquals("playing", engineState(h));
        player.pause();
        assertEquals("paused", engineState(h));
        player.resume();
        assertEquals("playing", engineState(h));
        player.seek(9000);
        // Relative and absolute positions are set and read independently, and the relative 4000
        // leaves the duration of 9000 from the seek unchanged.
        player.setRelativeTimePosition(4000);
        assertEquals(4000, player.getRelativeTimePosition());
        assertEquals(9000, player.getDuration());
        player.setAbsoluteTimePosition(123456);
        assertEquals(123456, player.getAbsoluteTimePosition());
        player.setRate(2.0f);
        assertEquals(2.0f, player.getRate(), 0);
        player.stop();
        assertEquals("stopped", engineState(h));
        // After deallocate the engine no longer lists the handle, and the player reports -1 for
        // it.
        player.deallocate();
        assertNull(engineState(h));
        assertEquals(-1, handle(player));
    }

    @Test
    public void createsFromADataSourceAndTakesANewLocatorOnTheSameHandle() throws Exception {
        DataSource ds = new DataSource(new DvbLocator("dvb://1.2.5"));
        Player p = MediaManager.getInstance().createPlayer(ds);
        p.start();
        int h = handle(p);
        // The new locator goes onto the running handle h: the locator changes while the DataSource
        // object stays the same one.
        p.setDataSource(new DvbLocator("dvb://1.2.6"));
        assertEquals("dvb://1.2.6", p.getLocator().toExternalForm());
        assertSame(ds, p.getDataSource());
        // The engine row for h carries the new url with an empty protocol, which proves the same
        // handle was reused.
        assertTrue(QinPlayer.getAllPlayers().contains("\"handle\":" + h + ",\"protocol\":\"\",\"url\":\"dvb://1.2.6\""));
        p.deallocate();
    }

    @Test
    public void aPlayerWithoutALocatorDoesNothing() {
        // The cast picks the Locator overload of createPlayer over the DataSource one.
        Player p = MediaManager.getInstance().createPlayer((Locator) null);
        p.start();
        // With no locator, start allocates no engine handle and there is no audio stream.
        assertEquals(-1, handle(p));
        assertNull(p.getAudioStream());
        p.deallocate();
    }

    @Test
    public void listenersHearTheEngineForTheirOwnHandleOnly() throws Exception {
        List<Integer> heard = listen(player);
        Player other = MediaManager.getInstance().createPlayer(new DvbLocator("dvb://1.2.4"));
        List<Integer> otherHeard = listen(other);
        player.start();
        player.stop();
        assertEquals(Arrays.asList(PlayerEvent.TYPE_START, PlayerEvent.TYPE_STOP), heard);
        // The second player was never started, so it hears none of the first player's events.
        assertTrue(otherHeard.isEmpty());
        other.deallocate();
    }

    @Test
    public void dataSourceListsSelectsAndPrimesStreams() throws Exception {
        DataSource ds = new DataSource(new DvbLocator("dvb://1.2.3"));
        VideoStreamImpl foreign = new VideoStreamImpl(1, 0, 1, 1, 1, 1);
        // Before any listing the data source has no prepared streams, so even a selection attempt
        // fails and both current streams are null.
        assertFalse("nothing prepared yet", ds.selectStream(foreign));
        assertNull(ds.getCurrentAudioStream());
        assertNull(ds.getCurrentVideoStream());

        AudioStream[] audio = ds.listAvailableAudioStreams();
        assertEquals(2, audio.length);
        assertEquals("eng", audio[1].getLanguageCode());
        assertEquals(AudioStream.AUDIO_STREAM_MPEG1, audio[0].getAudioStreamType());
        assertEquals(AudioStream.AUDIO_STREAM_AC3, audio[1].getStreamType());
        VideoStream[] video = ds.listAvailableVideoStreams();
        assertEquals(1, video.length);
        assertEquals(VideoStream.VIDEO_STREAM_H264, video[0].getVideoStreamType());
        assertEquals(3, ds.listAvailableStreams().length);

        // Listing the streams sets a current audio stream, in "chi".
        assertEquals("chi", ds.getCurrentAudioStream().getLanguageCode());
        assertTrue(ds.selectStream(audio[1]));
        // Compared by stream id, not by identity, since the current stream need not be the listed
        // object.
        assertEquals(audio[1].getStreamId(), ds.getCurrentAudioStream().getStreamId());
        assertTrue(ds.selectStream(video[0]));
        // A stream that was built by hand is refused even after listing.
        assertFalse(ds.selectStream(foreign));

        // A dvb locator gives no trick mode, while an http one does.
        assertFalse(ds.isSupportTrickMode());
        assertTrue(new DataSource(new Locator("http://host/film.ts")).isSupportTrickMode());
        // A list that includes a null element is still accepted; an empty list is refused.
        assertTrue(ds.primerResource(new ArrayList<Locator>(Arrays.asList(new Locator("dvb://1.2.4"), null))));
        assertFalse(ds.primerResource(new ArrayList<Locator>()));
        ds.setLocator(null);
        // Without a locator, listing gives null rather than an empty array.
        assertNull(ds.listAvailableAudioStreams());
    }

    @Test
    public void controlsVolumeAndTheVideoWindow() {
        player.start();
        AudioControl audio = player.getAudioControl();
        assertTrue(audio.setVolume(30));
        assertEquals(30, audio.getVolume());

        VideoControl video = player.getVideoControl();
        // Rectangle takes x, y, width, height.
        video.setBounds(new Rectangle(10, 20, 640, 360));
        assertEquals(new Rectangle(10, 20, 640, 360), video.getBounds());
        // Rect takes left, top, right, bottom, so Rect(100, 50, 740, 410) reads back as 640x360 at
        // (100, 50).
        video.setBounds(new Rect(100, 50, 740, 410));
        assertEquals(new Rectangle(100, 50, 640, 360), video.getBounds());
        video.resetBounds();
        // resetBounds restores the full 1280x720 window.
        assertEquals(new Rectangle(0, 0, 1280, 720), video.getBounds());
        video.setClip(new Rectangle(1, 2, 3, 4));
        assertEquals(new Rectangle(1, 2, 3, 4), video.getClip());

        assertTrue(video.setStopMode(VideoControl.STOP_MODE_FREEZE));
        // Transition is refused and leaves the freeze mode in place.
        assertFalse(video.setStopMode(VideoControl.STOP_MODE_TRANSITION));
        assertEquals(VideoControl.STOP_MODE_FREEZE, video.getStopMode());
        ((VideoControlImpl) video).setAspectRatio(VideoControl.ASPECT_RATIO_16TO9);
        assertEquals(VideoControl.ASPECT_RATIO_16TO9, ((VideoControlImpl) video).getAspectRatio());

        // closeVideo and openVideo both report success and change isVideoOpen.
        assertTrue(video.closeVideo());
        assertFalse(video.isVideoOpen());
        assertTrue(video.openVideo());
        assertTrue(video.isDispDeviceSupport3DMode());
        assertTrue(video.set3DMode(VideoControl.DISP_3D_SIDE_BY_SIDE_HALF, VideoControl.PACKING_TYPE_SIDE_BY_SIDE));
        assertTrue(video.setOSD3DMode(VideoControl.DISP_3D_TOP_AND_BOTTOM));
    }

    @Test
    public void selectsAudioAndSubtitleLanguagesApart() throws Exception {
        player.start();
        AudioLanguageControl audio = player.getAudioLanguageControl();
        SubtitleLanguageControl subtitles = player.getSubtitleLanguageControl();
        assertArrayEquals(new String[] {"chi", "eng"}, audio.listAvailableLanguages());
        assertEquals("chi", audio.getCurrentLanguage());
        audio.selectLanguage("eng");
        assertEquals("eng", audio.getCurrentLanguage());
        assertEquals("eng", player.getAudioStream().getLanguageCode());
        try {
            // An unlisted language throws, and the current language stays "eng".
            audio.selectLanguage("fra");
            fail();
        } catch (LanguageNotAvailableException expected) {
        }
        assertEquals("eng", audio.getCurrentLanguage());

        // The subtitle default is "chi" and leaves the audio language at "eng", so the two
        // selections are separate.
        assertEquals("chi", subtitles.selectDefaultLanguage());
        assertEquals("chi", subtitles.getCurrentLanguage());
        assertEquals("eng", audio.getCurrentLanguage());
        assertTrue(subtitles.open());
        // open and close each return false when the subtitles are already in that state.
        assertFalse("already open", subtitles.open());
        assertTrue(subtitles.close());
        assertFalse("already closed", subtitles.close());
    }

    @Test
    public void givesPresentAndFollowingProgrammeInfo() throws Exception {
        player.start();
        player.seek(4000);
        player.getAudioLanguageControl().selectLanguage("eng");
        ArrayList<EPGInfo> pf = player.getCurrentProgramPFInfo();
        assertEquals(2, pf.size());
        assertEquals(EPGInfo.TYPE_PRESENT, pf.get(0).getType());
        assertEquals("present: dvb://1.2.3 [eng] at 4000 ms", pf.get(0).getInfo());
        assertEquals(EPGInfo.TYPE_FOLLOWING, pf.get(1).getType());
    }
}
