/*
 * Checks that HardwareInfo and SoftwareInfo return the values of /system/build.prop under their
 * property names, return null when the file is gone, and throw IllegalArgumentException for keys
 * outside each class's own list. The expected values come from the file as java.util.Properties
 * parses it. That way the checks hold whether the file is the host's or the one written here. The
 * class hooks write the file only when it is absent and remove only what they created.
 */
package org.ixnelix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The box's /system/build.prop is the host's: it is written here only where absent, and what was
 * written is removed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxInfoTest {
    private static final File DIR = new File("/system");
    private static final File PROP = new File(DIR, "build.prop");
    /**
     * Set only in provideBuildProp; removeWhatWasWritten and readsNothingWhereTheBoxHasNoBuildProp
     * check them so that a host's own file is never removed.
     */
    private static boolean wroteFile, madeDir;

    @BeforeClass
    public static void provideBuildProp() throws Exception {
        if (!PROP.exists()) {
            // madeDir is true only when the directory was missing and mkdirs succeeded; if no
            // directory exists, writeBuildProp throws and setup fails.
            madeDir = !DIR.exists() && DIR.mkdirs();
            writeBuildProp();
            wroteFile = true;
        }
    }

    private static void writeBuildProp() throws Exception {
        // try-with-resources closes the writer even when the write throws.
        try (FileWriter w = new FileWriter(PROP)) {
            w.write("ro.soc_model=test-soc\npersist.stb_serial_number=SN42\n"
                    + "ro.build.transport_type=dvb-c\nro.loader_version=2.1\n"
                    + "persist.user_password=secret\nnetwork_id=0x1f\n");
        }
    }

    @AfterClass
    public static void removeWhatWasWritten() {
        if (wroteFile) {
            // The file goes first, because File.delete removes only an empty directory.
            PROP.delete();
        }
        if (madeDir) {
            DIR.delete();
        }
    }

    private static Properties file() throws Exception {
        Properties p = new Properties();
        // Read back with Properties, so the expected values follow the same key=value parsing for
        // both a host file and a written one.
        try (FileInputStream in = new FileInputStream(PROP)) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void readsHardwareAndSoftwareFactsUnderTheirPropertyNames() throws Exception {
        Properties p = file();
        assertNotNull(p.getProperty("ro.soc_model"));
        assertEquals(p.getProperty("ro.soc_model"), HardwareInfo.getProperty(HardwareInfo.SOC_MODEL));
        assertEquals(p.getProperty("persist.stb_serial_number"),
                HardwareInfo.getProperty(HardwareInfo.STB_SERIAL_NUMBER));
        assertEquals(p.getProperty("ro.build.transport_type"),
                HardwareInfo.getProperty(HardwareInfo.TRANSPORT_TYPE));
        assertEquals(p.getProperty("ro.loader_version"), SoftwareInfo.getProperty(SoftwareInfo.LOADER_VERSION));
        assertEquals(p.getProperty("persist.user_password"), SoftwareInfo.getProperty(SoftwareInfo.USER_PASSWORD));
        assertEquals(p.getProperty("network_id"), SoftwareInfo.getProperty(SoftwareInfo.NETWORK_ID));
    }

    @Test
    public void readsNothingWhereTheBoxHasNoBuildProp() throws Exception {
        // only the file written here is taken away, and it is written again
        if (wroteFile) {
            PROP.delete();
            try {
                assertNull(HardwareInfo.getProperty(HardwareInfo.SOC_MODEL));
                assertNull(SoftwareInfo.getProperty(SoftwareInfo.LOADER_VERSION));
            } finally {
                // Rewritten in finally, so tests that run afterwards still find the file whatever
                // order JUnit picks.
                writeBuildProp();
            }
        }
    }

    @Test
    public void refusesAKeyOutsideTheList() {
        try {
            HardwareInfo.getProperty("cpu_temperature");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A key that HardwareInfo accepts is refused by SoftwareInfo, because each class
            // checks against its own list.
            SoftwareInfo.getProperty(HardwareInfo.SOC_MODEL);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
