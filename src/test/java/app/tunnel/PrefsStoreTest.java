/*
 * Checks the one-time move of keys from the legacy "hevproxy_prefs" file into the store PrefsStore
 * opens. Legacy values of each type are copied unless the store already holds that key, and the
 * legacy file is emptied. A key deleted after the move stays deleted on the next start. Each reset
 * of cachedPrefs makes getPrefs open the store again, as a new process would.
 */
package app.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    @Test
    public void legacyKeysMoveIntoTheStoreOnceAndKeysAlreadyThereWin() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore.cachedPrefs = null;
        // Written before the legacy file exists, so this value must beat the legacy "[legacy]"
        // one.
        PrefsStore.getPrefs(context).edit().putString("profiles", "[current]").commit();

        // An older version left its plain file behind; the next start moves it.
        SharedPreferences legacy = context.getSharedPreferences("hevproxy_prefs", Context.MODE_PRIVATE);
        legacy.edit().putString("profiles", "[legacy]").putString("language", "ru")
                .putLong("tv_sub_last_refresh_ms", 5L).putInt("tv_month_rx", 7).putBoolean("flag", true).commit();
        PrefsStore.cachedPrefs = null;
        SharedPreferences prefs = PrefsStore.getPrefs(context);
        assertEquals("[current]", prefs.getString("profiles", null));
        assertEquals("ru", prefs.getString("language", null));
        assertEquals(5L, prefs.getLong("tv_sub_last_refresh_ms", 0L));
        assertEquals(7, prefs.getInt("tv_month_rx", 0));
        assertTrue(prefs.getBoolean("flag", false));
        assertTrue(legacy.getAll().isEmpty());

        // A key removed since stays removed at the next start.
        prefs.edit().remove("language").commit();
        // The legacy file is empty now, so reopening must not bring "language" back.
        PrefsStore.cachedPrefs = null;
        assertNull(PrefsStore.getPrefs(context).getString("language", null));
        PrefsStore.cachedPrefs = null;
    }
}
