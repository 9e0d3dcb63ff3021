/*
 * Checks that strings come from the build's resources under the dev.elberex.tv package, and that
 * LogSanitizer redacts secrets and caps its log buffer.
 */
package dev.elberex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.tunnel.LogSanitizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resources reach the app, and first-commit code runs on the library names. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void stringsComeFromTheBuildsResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("dev.elberex.tv", context.getPackageName());
        assertEquals("VPN could not start: boom", context.getString(R.string.notif_failed, "boom"));
    }

    @Test
    public void logEntriesAreRedactedAndTheBufferKeepsTheLast500() {
        // The token in the path, the query and the Authorization value must all be gone from the
        // redacted line.
        String line = LogSanitizer.redact("GET https://sub.service.example/s/abcDEF123?x=1 Authorization: SubToken secret42");
        assertTrue(line, !line.contains("abcDEF123") && !line.contains("secret42") && !line.contains("x=1"));
        // Appends 600 entries. Only 500 remain, the last at index 499 being "entry 599", so the
        // oldest entries are the ones dropped.
        for (int i = 0; i < 600; i++) {
            LogSanitizer.appendLog("entry " + i);
        }
        assertEquals(500, LogSanitizer.logBuffer.size());
        assertTrue(LogSanitizer.logBuffer.get(499).toString().endsWith("entry 599"));
    }
}
