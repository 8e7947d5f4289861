/*
 * Drives the router proxy through a Context that supplies the manager. Each call's answer is
 * checked together with the events listeners receive once the main looper is idled. One sequence
 * covers recording events, removing a listener, and a listener that removes itself mid-broadcast.
 */
package com.alrato.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiProxyTest {

    /** The host's part: it hands out the router service through its Context. */
    private static WifiProxy proxy() {
        Context app = RuntimeEnvironment.getApplication();
        final WifiProxyManager manager = new WifiProxyManager(app);
        return WifiProxy.getInstance(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Only the name wifiproxy is answered with the manager; all other services come
                // from the application.
                return "wifiproxy".equals(name) ? manager : super.getSystemService(name);
            }
        });
    }

    @Test
    public void drivesTheRouterAndListenersHearItsBroadcasts() {
        final WifiProxy proxy = proxy();
        final List<WifiProxyEvent> heard = new ArrayList<WifiProxyEvent>();
        WifiProxyListener listener = new WifiProxyListener() {
            public void listener(WifiProxyEvent event) {
                heard.add(event);
            }
        };
        proxy.addListener(listener);

        assertTrue(proxy.disableSignal());
        assertTrue(proxy.setProperty(WifiProxy.AP1_SSID1_CONFIG, "box-ssid"));
        assertEquals("box-ssid", WifiProxy.getProperty(WifiProxy.AP1_SSID1_CONFIG));
        assertTrue(proxy.restart());
        assertTrue(proxy.recoverDefaultSetting());
        // recoverDefaultSetting clears the SSID set above, so the lookup now returns null.
        assertNull(WifiProxy.getProperty(WifiProxy.AP1_SSID1_CONFIG));
        shadowOf(Looper.getMainLooper()).idle();

        // One event for each call above, in call order. The static getProperty calls count too, so
        // the two lookups give entries 2 and 5.
        int[] types = {WifiProxyEvent.EVENT_DISABLE_SIGNAl, WifiProxyEvent.EVENT_AP1_SSID1_CONFIG_SET,
                WifiProxyEvent.EVENT_AP1_SSID1_CONFIG_GET, WifiProxyEvent.EVENT_RESTART_ROUTER,
                WifiProxyEvent.EVENT_RECOVER_ROUTER, WifiProxyEvent.EVENT_AP1_SSID1_CONFIG_GET};
        assertEquals(types.length, heard.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], heard.get(i).getEventType());
        }
        // Entry 2 carries the SSID read back and a true result; entry 5, read after recovery, has
        // a false result.
        assertEquals("box-ssid", heard.get(2).getValue());
        assertTrue(heard.get(2).getResult());
        assertFalse(heard.get(5).getResult());

        proxy.removeListener(listener);
        assertTrue(proxy.enableSignal());
        shadowOf(Looper.getMainLooper()).idle();
        // With the listener removed, the event from enableSignal adds nothing.
        assertEquals(types.length, heard.size());

        // a listener that removes itself during a broadcast leaves the others hearing it
        proxy.addListener(new WifiProxyListener() {
            public void listener(WifiProxyEvent event) {
                proxy.removeListener(this);
            }
        });
        proxy.addListener(listener);
        assertTrue(proxy.restart());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one more event: the restart reached the second listener although the first one
        // removed itself during the same broadcast.
        assertEquals(types.length + 1, heard.size());
    }
}
