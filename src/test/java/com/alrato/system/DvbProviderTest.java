/*
 * Checks that DvbProvider.getInstance hands back one shared object and that its three calls report
 * true for the arguments given. It also checks that DvbProviderEvent returns its type and source
 * exactly as built, even a source value that is not one of the named constants.
 */
package com.alrato.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DvbProviderTest {

    @Test
    public void providerAnswersItsCallsAndEventsKeepTheirTypes() {
        DvbProvider provider = DvbProvider.getInstance();
        assertSame(provider, DvbProvider.getInstance());
        assertTrue(provider.notifyUpdateCompleted(DvbProviderEvent.TYPE_CHANNELS_UPDATE_COMPLETE));
        assertTrue(provider.enableSIChannelsUpdate(true));
        assertTrue(provider.enablePSIEpgUpdate(false));

        DvbProviderEvent event = new DvbProviderEvent(DvbProviderEvent.TYPE_CHANNELS_UPDATE_COMPLETE,
                DvbProviderEvent.SOURCE_TYPE_DVB_BROADCAST + 3);
        assertEquals(DvbProviderEvent.TYPE_CHANNELS_UPDATE_COMPLETE, event.getType());
        assertEquals(DvbProviderEvent.SOURCE_TYPE_DVB_BROADCAST + 3, event.getSourceType());
    }
}
