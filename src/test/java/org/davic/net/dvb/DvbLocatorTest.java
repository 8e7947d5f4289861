/*
 * Checks how DvbLocator turns dvb text into hexadecimal ids, tags, event and path and writes them
 * back. It covers which texts and ids are refused, how the deliver scheme is kept as text, and how
 * DvbNetworkBoundLocator adds a network id to equality. Throughout, -1 stands for an absent id.
 */
package org.davic.net.dvb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;
import org.junit.Test;

public class DvbLocatorTest {

    /**
     * Passes only when the constructor throws InvalidLocatorException. If the text is accepted,
     * the test fails and names the text; any other exception also fails it.
     */
    private static void assertRefused(String text) {
        try {
            new DvbLocator(text);
            fail("accepted " + text);
        } catch (InvalidLocatorException expected) {
        }
    }

    @Test
    public void parsesIdsTagsEventAndPath() throws Exception {
        // Each id is hexadecimal: 1f is 31, 2a is 42 and 3b is 59. 4&5 are the tags, 6e after the
        // semicolon is the event, and the rest is the path.
        DvbLocator l = new DvbLocator("dvb://1f.2a.3b.4&5;6e/dir/file.ts");
        assertEquals(0x1f, l.getOriginalNetworkId());
        assertEquals(0x2a, l.getTransportStreamId());
        assertEquals(0x3b, l.getServiceId());
        assertArrayEquals(new int[] {4, 5}, l.getComponentTags());
        assertEquals(0x6e, l.getEventId());
        assertEquals("/dir/file.ts", l.getFilePath());
    }

    @Test
    public void refusesBadTexts() {
        assertRefused("http://1.2.3");   // another scheme
        assertRefused("dvb://1");        // no transport stream id
        assertRefused("dvb://1.");       // the empty part is dropped
        assertRefused("dvb://x.2.3");    // not hexadecimal
        assertRefused("dvb://1.2.3.4&&5"); // empty component tag
        assertRefused("dvb://1.2.3;zz");   // bad event id
    }

    @Test
    public void absentIdsStayMinusOne() throws Exception {
        // The scheme is matched regardless of case and written back as dvb. The empty transport
        // stream part stays -1 and is written back as an empty slot, giving 1..3.
        DvbLocator l = new DvbLocator("DVB://1..3");
        assertEquals(-1, l.getTransportStreamId());
        assertEquals(3, l.getServiceId());
        assertEquals(-1, l.getEventId());
        assertEquals(0, l.getComponentTags().length);
        assertNull(l.getFilePath());
        assertEquals("dvb://1..3", l.toExternalForm());
    }

    @Test
    public void deliverSchemeKeepsItsTextAndParsesNoIds() throws Exception {
        // In Java source four backslashes make two, so the text is deliver:\\1.2.3. The external
        // form uses slashes instead, and no ids are read from it.
        DvbLocator l = new DvbLocator("deliver:\\\\1.2.3");
        assertEquals("deliver://1.2.3", l.toExternalForm());
        assertEquals(-1, l.getOriginalNetworkId());
    }

    @Test
    public void buildsFromIdsIntoItsExternalForm() throws Exception {
        // Ids are written in lowercase hexadecimal: 10, 11 and 12 become a, b and c, and event 13
        // becomes d after the tags 1&2.
        assertEquals("dvb://a.b.c.1&2;d/x",
                new DvbLocator(10, 11, 12, 13, new int[] {1, 2}, "/x").toExternalForm());
        // With event -1, the single tag 5 is written and the semicolon part is left out.
        assertEquals("dvb://a.b.c.5", new DvbLocator(10, 11, 12, -1, 5).toExternalForm());
        assertEquals("dvb://1.2", new DvbLocator(1, 2).toExternalForm());
        // a path given without its slash is still written behind one
        assertEquals("dvb://1.2.3/abc", new DvbLocator(1, 2, 3, -1, null, "abc").toExternalForm());
        // without a service, neither tags nor event are written
        assertEquals("dvb://1.2", new DvbLocator(1, 2, -1, 7).toExternalForm());
    }

    @Test
    public void idsBelowMinusOneAreRefused() {
        // Each row puts -2 in a different one of the four ids.
        int[][] bad = {{-2, 1, 1, 1}, {1, -2, 1, 1}, {1, 1, -2, 1}, {1, 1, 1, -2}};
        for (int[] ids : bad) {
            try {
                new DvbLocator(ids[0], ids[1], ids[2], ids[3]);
                fail("accepted " + Arrays.toString(ids));
            } catch (InvalidLocatorException expected) {
            }
        }
        try {
            // Inside a tag array, -1 is refused as well, unlike for the ids.
            new DvbLocator(1, 2, 3, 4, new int[] {1, -1});
            fail("accepted tag -1 in an array");
        } catch (InvalidLocatorException expected) {
        }
    }

    @Test
    public void pathRoundTripsThroughItsText() throws Exception {
        assertEquals("dvb://1.2.3/foo/bar", new DvbLocator("dvb://1.2.3/foo/bar").toExternalForm());
    }

    @Test
    public void bindsToANetworkAndComparesIdsAndForm() throws Exception {
        DvbLocator transport = new DvbLocator("dvb://1.2.3/foo/bar");
        DvbNetworkBoundLocator bound = new DvbNetworkBoundLocator(transport, 7);
        assertEquals(7, bound.getNetworkId());
        assertEquals(3, bound.getServiceId());
        assertEquals("/foo/bar", bound.getFilePath());
        // Built from ids instead of text, yet equal, because equality weighs the ids, path and
        // network rather than how the locator was made.
        assertEquals(bound, new DvbNetworkBoundLocator(new DvbLocator(1, 2, 3, -1, null, "/foo/bar"), 7));
        assertNotEquals(bound, new DvbNetworkBoundLocator(transport, 8));
        assertNotEquals(bound, new DvbNetworkBoundLocator(new DvbLocator("dvb://1.2.4/foo/bar"), 7));
        // a plain locator of the same text is not network bound
        assertFalse(bound.equals(transport));
        // A DvbLocator equals a plain Locator with the same text, while the line above shows that
        // a bound locator does not equal its plain one.
        assertTrue(transport.equals(new Locator("dvb://1.2.3/foo/bar")));
        // equal locators are one key in a set
        assertEquals(1, new HashSet<Locator>(Arrays.asList(transport, new DvbLocator("dvb://1.2.3/foo/bar"))).size());
    }

    @Test
    public void refusesANetworkIdBelowMinusOne() throws Exception {
        try {
            // -2 is refused for the network id, as it is for the other ids.
            new DvbNetworkBoundLocator(new DvbLocator(1, 2), -2);
            fail();
        } catch (InvalidLocatorException expected) {
        }
    }
}
