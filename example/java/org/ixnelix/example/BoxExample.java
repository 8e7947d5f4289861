/*
 * Walks a box application's use of the library section by section, printing each call beside its
 * result so the output reads as a transcript. run fixes the order of the sections. show formats
 * each result, and section prints the headings. Player listeners built by listener push tagged
 * lines into the shared heard queue, and printHeard drains that queue after the calls that raise
 * events.
 */
package org.ixnelix.example;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Looper;

import com.alrato.media.PlayerFactory;
import com.alrato.system.DvbProvider;
import com.alrato.system.DvbProviderEvent;
import com.alrato.system.WifiProxy;
import com.alrato.system.WifiProxyEvent;
import com.alrato.system.WifiProxyListener;
import com.alrato.system.WifiProxyManager;
import com.caldanor.qin.QinPlayer;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.davic.net.Locator;
import org.davic.net.dvb.DvbLocator;
import org.davic.net.dvb.DvbNetworkBoundLocator;
import org.ixnelix.media.DataSource;
import org.ixnelix.media.MediaManager;
import org.ixnelix.media.Player;
import org.ixnelix.media.PlayerEvent;
import org.ixnelix.media.PlayerListener;
import org.ixnelix.media.Stream;
import org.ixnelix.system.HardwareInfo;
import org.ixnelix.system.SoftwareInfo;
import org.ixnelix.util.setting.AudioSetting;
import org.ixnelix.util.setting.VideoSetting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the library as an app on the box does, printing each call and what came back. Robolectric
 * hosts it; the host's part is done here too: the engine stand-ins are on java.library.path, the
 * router service is handed out through the Context, and /system/build.prop is written only where
 * the box has none, and removed again.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxExample {
    /**
     * Lines from every listener meet here, each prefixed with the listener's name, until
     * printHeard takes them. Being a blocking queue, it lets printHeard wait a short while for
     * events raised just after a call returns.
     */
    private final LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<String>();

    /**
     * Arrays print only their type and hash through toString, so they are turned into lists first:
     * a String[] of eng and chi shows as [eng, chi], and deepToString expands nested arrays. int[]
     * needs its own branch because a primitive array is not an Object[]. Anything else, null
     * included, goes through string concatenation.
     */
    private static void show(String call, Object result) {
        if (result instanceof Object[]) {
            result = Arrays.deepToString((Object[]) result);
        } else if (result instanceof int[]) {
            result = Arrays.toString((int[]) result);
        }
        System.out.println("  " + call + " -> " + result);
    }

    private static void section(String title) {
        System.out.println();
        System.out.println("== " + title);
    }

    /**
     * Each player gets its own listener name so that interleaved output tells the players apart,
     * as in a line reading "window 1 heard event type" followed by the type number.
     */
    private PlayerListener listener(final String name) {
        return new PlayerListener() {
            public void onPlayerEvent(PlayerEvent event) {
                heard.add(name + " heard event type " + event.getType());
            }
        };
    }

    private void printHeard() throws InterruptedException {
        // Each poll waits up to 300 ms, and the loop ends at the first wait that yields nothing. A
        // drain with no events therefore still costs 300 ms, and events arriving after that gap
        // show up at the next drain.
        for (String s; (s = heard.poll(300, TimeUnit.MILLISECONDS)) != null; ) {
            System.out.println("  " + s);
        }
    }

    @Test
    public void run() throws Exception {
        boxInfo();
        locators();
        mediaManagerPlayer();
        qinPlayer();
        playerFactory();
        outputSettings();
        wifiProxy();
        dvbProvider();
    }

    private void boxInfo() throws Exception {
        section("Box info (/system/build.prop)");
        File prop = new File("/system/build.prop");
        boolean madeDir = false, wrote = false;
        // An existing file is left as it is, so on a real box the lookups read the box's own
        // values. mkdirs returns false when /system already exists, and madeDir then keeps finally
        // from removing the directory.
        if (!prop.exists()) {
            madeDir = prop.getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(prop)) {
                w.write("ro.stb_model=EX-100\nro.soc_model=example-soc\nro.os_version=4.4\n");
            }
            // Set only after the writer has closed, so finally deletes the file only when this
            // method made it.
            wrote = true;
        }
        try {
            show("HardwareInfo.getProperty(STB_MODEL)", HardwareInfo.getProperty(HardwareInfo.STB_MODEL));
            show("HardwareInfo.getProperty(SOC_MODEL)", HardwareInfo.getProperty(HardwareInfo.SOC_MODEL));
            show("SoftwareInfo.getProperty(OS_VERSION)", SoftwareInfo.getProperty(SoftwareInfo.OS_VERSION));
            // The result is not shown because the call is made for its refusal. The catch prints
            // the exception message under this call's name.
            HardwareInfo.getProperty("cpu_temperature");
        } catch (IllegalArgumentException refused) {
            show("HardwareInfo.getProperty(\"cpu_temperature\")", "refused: " + refused.getMessage());
        } finally {
            // The file goes first because File.delete removes a directory only when it is empty.
            if (wrote) {
                prop.delete();
            }
            if (madeDir) {
                prop.getParentFile().delete();
            }
        }
    }

    private void locators() throws Exception {
        section("DVB locators");
        // The ids are hexadecimal: original network 0x1f (31), transport stream 0x2a (42) and
        // service 0x3b (59). Component tags 4 and 5 follow the dot, separated by &. Event 0x6e
        // follows the semicolon, and /epg/now is the path.
        DvbLocator parsed = new DvbLocator("dvb://1f.2a.3b.4&5;6e/epg/now");
        show("parse dvb://1f.2a.3b.4&5;6e/epg/now: onid, tsid, sid", parsed.getOriginalNetworkId() + ", "
                + parsed.getTransportStreamId() + ", " + parsed.getServiceId());
        show("  tags, event, path", Arrays.toString(parsed.getComponentTags()) + ", "
                + parsed.getEventId() + ", " + parsed.getFilePath());
        DvbLocator built = new DvbLocator(0x1f, 0x2a, 0x3c, -1, new int[] {7}, "/x");
        show("new DvbLocator(0x1f, 0x2a, 0x3c, -1, {7}, \"/x\").toExternalForm()", built.toExternalForm());
        DvbNetworkBoundLocator bound = new DvbNetworkBoundLocator(parsed, 9);
        show("bound to network 9: getNetworkId()", bound.getNetworkId());
        // Reparsing the external form gives a locator with the same ids and path. Equality also
        // weighs the network id, so this line prints true and the next one, bound to network 10,
        // prints false.
        show("equals the same text bound to 9", bound.equals(new DvbNetworkBoundLocator(
                new DvbLocator(parsed.toExternalForm()), 9)));
        show("equals it bound to 10", bound.equals(new DvbNetworkBoundLocator(parsed, 10)));
        try {
            // A name where hexadecimal ids belong is refused with InvalidLocatorException, whose
            // message the catch prints.
            new DvbLocator("dvb://channel");
        } catch (org.davic.net.InvalidLocatorException refused) {
            show("new DvbLocator(\"dvb://channel\")", "refused: " + refused.getMessage());
        }
    }

    private void mediaManagerPlayer() throws Exception {
        section("MediaManager player on dvb://1.2.3");
        Player player = MediaManager.getInstance().createPlayer(new DvbLocator("dvb://1.2.3"));
        // The listener is added before start so that the events start raises land in the heard
        // queue.
        player.addListener(listener("player"));
        player.start();
        printHeard();
        DataSource ds = player.getDataSource();
        // Indexes 0 and 1 assume the source lists at least two audio streams; the second of them
        // is selected below.
        show("listAvailableAudioStreams() languages", ds.listAvailableAudioStreams()[0].getLanguageCode()
                + ", " + ds.listAvailableAudioStreams()[1].getLanguageCode());
        show("listAvailableVideoStreams()[0] size", ds.listAvailableVideoStreams()[0].getSourceWidth()
                + "x" + ds.listAvailableVideoStreams()[0].getSourceHeight());
        Stream[] all = ds.listAvailableStreams();
        show("listAvailableStreams().length", all.length);
        // The printed value is selectStream's own answer. The next line reads the current audio
        // stream back to show whether the switch took.
        show("selectStream(second audio)", ds.selectStream(ds.listAvailableAudioStreams()[1]));
        show("getCurrentAudioStream().getLanguageCode()", ds.getCurrentAudioStream().getLanguageCode());
        show("isSupportTrickMode()", ds.isSupportTrickMode());
        // startPrimer takes an ArrayList, and Arrays.asList gives only a fixed-size List, so the
        // list is copied into one.
        player.startPrimer(new ArrayList<Locator>(Arrays.asList(new DvbLocator("dvb://1.2.4"))));
        show("startPrimer([dvb://1.2.4])", "primed");
        show("getAudioControl().setVolume(40)", player.getAudioControl().setVolume(40));
        show("getAudioControl().getVolume()", player.getAudioControl().getVolume());
        // java.awt.Rectangle takes x, y, width and height, so this is a 640 by 360 area at the
        // top-left corner. getBounds then shows what the control kept.
        player.getVideoControl().setBounds(new Rectangle(0, 0, 640, 360));
        show("getVideoControl().getBounds() after setBounds(0, 0, 640, 360)", player.getVideoControl().getBounds());
        // 2 is passed as the freeze mode, the value the label names.
        show("getVideoControl().setStopMode(STOP_MODE_FREEZE)", player.getVideoControl().setStopMode(2));
        show("getAudioLanguageControl().listAvailableLanguages()",
                player.getAudioLanguageControl().listAvailableLanguages());
        player.getAudioLanguageControl().selectLanguage("chi");
        show("getAudioLanguageControl().getCurrentLanguage() after selectLanguage(chi)",
                player.getAudioLanguageControl().getCurrentLanguage());
        show("getSubtitleLanguageControl().selectDefaultLanguage()",
                player.getSubtitleLanguageControl().selectDefaultLanguage());
        show("getSubtitleLanguageControl().open()", player.getSubtitleLanguageControl().open());
        show("getSubtitleLanguageControl().close()", player.getSubtitleLanguageControl().close());
        player.seek(60000);
        // Index 0 is the present entry and index 1 the following one, so both lines expect the
        // engine to report both entries.
        show("getCurrentProgramPFInfo()[0] after seek(60000)", player.getCurrentProgramPFInfo().get(0).getInfo());
        show("getCurrentProgramPFInfo()[1]", player.getCurrentProgramPFInfo().get(1).getInfo());
        player.pause();
        player.resume();
        player.setRate(2.0f);
        // The rate is read after pause and resume, so it shows the 2.0 just set if the engine
        // accepted it.
        show("getRate() after pause, resume, setRate(2)", player.getRate());
        show("getRelativeTimePosition()", player.getRelativeTimePosition());
        show("getDuration()", player.getDuration());
        // stop raises its own events, so the queue is drained again before the player is released.
        player.stop();
        printHeard();
        player.deallocate();
        show("deallocate()", "released");
    }

    private void qinPlayer() {
        section("QinPlayer engine calls");
        // init must come first: before it, create refuses and returns -1.
        show("init()", QinPlayer.init());
        // The handle returned by create addresses every later call. The calls answer 0 for success
        // and -1 for refusal.
        int h = QinPlayer.create("hls");
        show("create(\"hls\")", h);
        show("start(h, \"http://host/live.m3u8\")", QinPlayer.start(h, "http://host/live.m3u8"));
        show("pause(h)", QinPlayer.pause(h));
        show("resume(h)", QinPlayer.resume(h));
        // forward and backward move the position relative to where it is: 0 plus 30 minus 5 gives
        // 25. seek then sets it to 90 outright.
        show("forward(h, 30)", QinPlayer.forward(h, 30));
        show("backward(h, 5)", QinPlayer.backward(h, 5));
        show("seek(h, 90)", QinPlayer.seek(h, 90));
        show("mute(h)", QinPlayer.mute(h));
        show("enableSubtitle(h)", QinPlayer.enableSubtitle(h));
        show("getSubtitleStatus(h)", QinPlayer.getSubtitleStatus(h));
        // Settings go in as a JSON object and come out one key at a time as a string, so get
        // prints 3.
        show("set(h, {\"bufferTime\":\"3\"})", QinPlayer.set(h, "{\"bufferTime\":\"3\"}"));
        show("get(h, \"bufferTime\")", QinPlayer.get(h, "bufferTime"));
        // Lists each player as JSON with its handle, protocol, url, state and position; this one
        // is playing at position 90.
        show("getAllPlayers()", QinPlayer.getAllPlayers());
        // Teardown runs in order: stop the player, destroy its handle, then deinit the engine.
        show("stop(h)", QinPlayer.stop(h));
        show("destroy(h)", QinPlayer.destroy(h));
        show("deinit()", QinPlayer.deinit());
    }

    private void playerFactory() throws Exception {
        section("PlayerFactory windows");
        PlayerFactory factory = PlayerFactory.getInstance();
        // Index 0 is the main window and 1 the minor one. getPlayer(2) shows what the factory
        // returns past the second window.
        Player main = factory.getPlayer(0);
        Player minor = factory.getPlayer(1);
        show("getPlayer(0), getPlayer(1) windows", main.getSelfWinIndex() + ", " + minor.getSelfWinIndex());
        show("getPlayer(2)", factory.getPlayer(2));
        main.addListener(listener("window 0"));
        minor.addListener(listener("window 1"));
        main.setDataSource(new Locator("http://host/live.ts"));
        main.start();
        // Prints the message of the first entry that Robolectric's ShadowLog caught under the tag
        // ngb during this test.
        show("main.start() on http://host/live.ts, as the player logs it",
                ShadowLog.getLogsForTag("ngb").get(0).msg);
        show("main.getAudioControl().setVolume(50)", main.getAudioControl().setVolume(50));
        show("main.getAudioLanguageControl().selectDefaultLanguage()",
                main.getAudioLanguageControl().selectDefaultLanguage());
        main.getSubtitleLanguageControl().selectLanguage("eng");
        show("main.getSubtitleLanguageControl().selectLanguage(\"eng\")", "selected");
        show("main.getVideoControl().setStopMode(STOP_MODE_BLACK)", main.getVideoControl().setStopMode(1));
        minor.setDataSource(new DvbLocator("dvb://1.2.9"));
        // android.graphics.Rect takes left, top, right and bottom, unlike the Rectangle above. The
        // minor player is therefore asked for a 320 by 180 window whose top-left corner is at 900,
        // 500.
        show("openPIP(main, minor, Rect(900, 500, 1220, 680))",
                factory.openPIP(main, minor, new Rect(900, 500, 1220, 680)));
        show("minor.getVideoControl().getBounds()", minor.getVideoControl().getBounds());
        show("closePIP(minor)", factory.closePIP(minor));
        main.pause();
        main.resume();
        main.stop();
        // Drains the events of both windows together; the listener names tell them apart.
        printHeard();
    }

    private void outputSettings() {
        section("Audio and video output settings");
        // Each setter is followed by its getter, so the output shows both the setter's answer and
        // the value the box then reports.
        show("AudioSetting.getOutputInterfaceList()", AudioSetting.getOutputInterfaceList());
        show("AudioSetting.setOutputVolume(70)", AudioSetting.setOutputVolume(70));
        show("AudioSetting.getOutputVolume()", AudioSetting.getOutputVolume());
        show("AudioSetting.setOutputChannelMode(CHANNEL_LEFT)", AudioSetting.setOutputChannelMode(AudioSetting.CHANNEL_LEFT));
        show("AudioSetting.getOutputChannelMode()", AudioSetting.getOutputChannelMode());
        show("AudioSetting.setOutputSPDIFMode(1)", AudioSetting.setOutputSPDIFMode(1));
        show("AudioSetting.getOutputSPDIFMode()", AudioSetting.getOutputSPDIFMode());
        show("AudioSetting.setOutputHDMIMode(2)", AudioSetting.setOutputHDMIMode(2));
        show("AudioSetting.getOutputHDMIMode()", AudioSetting.getOutputHDMIMode());
        show("AudioSetting.mute()", AudioSetting.mute());
        // Read between mute and unMute, so the status is taken while muted.
        show("AudioSetting.getOutputInterfaceStatus(\"HDMI\") while muted", AudioSetting.getOutputInterfaceStatus("HDMI"));
        show("AudioSetting.unMute()", AudioSetting.unMute());
        show("VideoSetting.getOutputInterfaceList()", VideoSetting.getOutputInterfaceList());
        show("VideoSetting.disableOutputInterface(\"HDMI-1\")", VideoSetting.disableOutputInterface("HDMI-1"));
        VideoSetting.setOutputMatchMethod(VideoSetting.MATCH_METHOD_LETTER_BOX);
        show("VideoSetting.getOutputMatchMethod()", VideoSetting.getOutputMatchMethod());
        VideoSetting.setOutputStandard(VideoSetting.VOUT_SD, VideoSetting.VOUT_STANDARD_PAL_D);
        show("VideoSetting.getOutputStandard(VOUT_SD) after PAL_D", VideoSetting.getOutputStandard(VideoSetting.VOUT_SD));
        VideoSetting.setOutputStandard(VideoSetting.VOUT_HD, VideoSetting.VOUT_STANDARD_SMPTE296_720P_50);
        show("VideoSetting.getOutputStandard(VOUT_HD) after 720p50", VideoSetting.getOutputStandard(VideoSetting.VOUT_HD));
        try {
            // A 2160p standard on the HD output is refused with UnsupportedOperationException,
            // whose message the catch prints.
            VideoSetting.setOutputStandard(VideoSetting.VOUT_HD, VideoSetting.VOUT_STANDARD_UHDTV_2160P_60);
        } catch (UnsupportedOperationException refused) {
            show("VideoSetting.setOutputStandard(VOUT_HD, UHDTV_2160P_60)", "refused: " + refused.getMessage());
        }
        show("VideoSetting.getOutputStandards(VOUT_SD)", VideoSetting.getOutputStandards(VideoSetting.VOUT_SD));
        VideoSetting.setOutputBrightness(60);
        VideoSetting.setOutputContrast(55);
        VideoSetting.setOutputSaturation(45);
        VideoSetting.setOutputTransparency(10);
        // The four values are read back together after the four setters, so if all were accepted
        // this prints 60, 55, 45, 10.
        show("brightness, contrast, saturation, transparency", VideoSetting.getOutputBrightness() + ", "
                + VideoSetting.getOutputContrast() + ", " + VideoSetting.getOutputSaturation() + ", "
                + VideoSetting.getOutputTransparency());
        // This is the same Rect class as in openPIP, here carrying 32 and 18 twice, which the
        // label reads as margins.
        VideoSetting.setDisplayRange(new Rect(32, 18, 32, 18));
        show("VideoSetting.getDisplayRange() after setDisplayRange(margins 32, 18)", VideoSetting.getDisplayRange());
    }

    private void wifiProxy() {
        section("WifiProxy");
        Context app = RuntimeEnvironment.getApplication();
        final WifiProxyManager manager = new WifiProxyManager(app);
        // The library looks up its router service through getSystemService. The wrapper answers
        // the name wifiproxy with the manager built above and passes every other name on to the
        // application Context.
        Context host = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return "wifiproxy".equals(name) ? manager : super.getSystemService(name);
            }
        };
        WifiProxy proxy = WifiProxy.getInstance(host);
        proxy.addListener(new WifiProxyListener() {
            public void listener(WifiProxyEvent event) {
                System.out.println("  listener heard type " + event.getEventType() + ", value "
                        + event.getValue() + ", result " + event.getResult());
            }
        });
        show("disableSignal()", proxy.disableSignal());
        show("enableSignal()", proxy.enableSignal());
        show("setProperty(AP1_SSID1_CONFIG, \"box-ssid\")", proxy.setProperty(WifiProxy.AP1_SSID1_CONFIG, "box-ssid"));
        // getProperty is static, yet its event still reaches the listener added above.
        show("getProperty(AP1_SSID1_CONFIG)", WifiProxy.getProperty(WifiProxy.AP1_SSID1_CONFIG));
        show("restart()", proxy.restart());
        show("recoverDefaultSetting()", proxy.recoverDefaultSetting());
        // The listener's lines appear only when the main looper is idled here, which is why they
        // print after all the calls above.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void dvbProvider() {
        section("DvbProvider");
        // getInstance returns one shared provider, so each call below goes to the same object.
        show("notifyUpdateCompleted(TYPE_EPG_UPDATE_COMPLETE)",
                DvbProvider.getInstance().notifyUpdateCompleted(DvbProviderEvent.TYPE_EPG_UPDATE_COMPLETE));
        show("enableSIChannelsUpdate(true)", DvbProvider.getInstance().enableSIChannelsUpdate(true));
        show("enablePSIEpgUpdate(true)", DvbProvider.getInstance().enablePSIEpgUpdate(true));
        // The event only carries the type and source it is built with; nothing here sends it.
        DvbProviderEvent event = new DvbProviderEvent(DvbProviderEvent.TYPE_CHANNELS_UPDATE_COMPLETE,
                DvbProviderEvent.SOURCE_TYPE_DVB_BROADCAST);
        show("new DvbProviderEvent(TYPE_CHANNELS_UPDATE_COMPLETE, SOURCE_TYPE_DVB_BROADCAST) type, source",
                event.getType() + ", " + event.getSourceType());
    }
}
