/*
 * Opens the app's SharedPreferences once per process and caches the result. It prefers an
 * EncryptedSharedPreferences file keyed by an AES256-GCM master key and falls back to the
 * plaintext hevproxy_prefs file if that cannot be created. getPrefs uses double-checked locking on
 * the volatile cachedPrefs, with INSTANCE as the lock. When the encrypted file opens, keys are
 * first copied into it from the plaintext file and then from the hevproxy_prefs_enc file; each
 * migration skips keys already present and then clears its source.
 */
package app.tunnel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import errors.Results;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class PrefsStore {

    public static final PrefsStore INSTANCE = new PrefsStore();

    /**
     * Volatile so that the unlocked first read in getPrefs sees a fully published instance; it is
     * written only inside the synchronized block.
     */
    public static volatile SharedPreferences cachedPrefs;

    public static SharedPreferences getPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        SharedPreferences cached = cachedPrefs;
        if (cached != null) return cached;
        synchronized (INSTANCE) {
            // Read again under the lock, because another thread may have finished initialization
            // between the first check and acquiring INSTANCE.
            cached = cachedPrefs;
            if (cached != null) return cached;
            Context appCtx = context.getApplicationContext();
            Object obj;
            try {
                Intrinsics.checkNotNull(appCtx);
                String keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                Intrinsics.checkNotNullExpressionValue(keyAlias, "getOrCreate(...)");
                obj = EncryptedSharedPreferences.create("xnod_prefs", keyAlias, appCtx, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                Intrinsics.checkNotNullExpressionValue(obj, "create(...)");
            } catch (Throwable th) {
                // Any failure, including master key creation, is captured as a kotlin Result
                // failure instead of propagating, so getPrefs still returns a store.
                obj = ResultKt.createFailure(th);
            }
            Throwable error = Results.exceptionOrNull(obj);
            Object prefsObj;
            if (error == null) {
                prefsObj = obj;
            } else {
                LogSanitizer.appendLog("Encrypted prefs unavailable, using plaintext: " + error.getMessage());
                // The fallback is cached like the encrypted store, so encryption is not retried
                // until the process restarts, and no migration runs on this path.
                prefsObj = appCtx.getSharedPreferences("hevproxy_prefs", 0);
            }
            SharedPreferences value = (SharedPreferences) prefsObj;
            // Only migrate old data when the encrypted store could be opened.
            if (!(obj instanceof kotlin.Result.Failure)) {
                Intrinsics.checkNotNull(appCtx);
                Intrinsics.checkNotNull(value);
                // Plaintext keys are copied before the old encrypted file's keys, so for a key
                // present in both, the plaintext value wins because the second pass skips keys the
                // target already contains.
                migrateLegacyPrefs(appCtx, value);
                migrateEncryptedPrefs(appCtx, value);
            }
            cachedPrefs = value;
            Intrinsics.checkNotNull(value);
            return value;
        }
    }

    public static void migrateLegacyPrefs(Context appCtx, SharedPreferences encrypted) {
        SharedPreferences legacy = appCtx.getSharedPreferences("hevproxy_prefs", 0);
        Map<String, ?> all = legacy.getAll();
        // Nothing is written or cleared when the old file is empty.
        if (all.isEmpty()) return;
        SharedPreferences.Editor editor = encrypted.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Keys already in the encrypted store are never overwritten, and values of types other
            // than the six handled ones are not copied.
            if (!encrypted.contains(key)) {
                if (value instanceof String) editor.putString(key, (String) value);
                else if (value instanceof Integer) editor.putInt(key, ((Number) value).intValue());
                else if (value instanceof Long) editor.putLong(key, ((Number) value).longValue());
                else if (value instanceof Boolean) editor.putBoolean(key, ((Boolean) value).booleanValue());
                else if (value instanceof Float) editor.putFloat(key, ((Number) value).floatValue());
                else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.apply();
        // The source is cleared after the copy, so a later call finds it empty and returns early.
        legacy.edit().clear().apply();
        // The count covers every key in the old file, including keys skipped because the target
        // already had them.
        LogSanitizer.appendLog("Migrated " + all.size() + " prefs keys to encrypted store");
    }

    public static void migrateEncryptedPrefs(Context appCtx, SharedPreferences target) {
        Object obj;
        try {
            String keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            Intrinsics.checkNotNullExpressionValue(keyAlias, "getOrCreate(...)");
            obj = EncryptedSharedPreferences.create("hevproxy_prefs_enc", keyAlias, appCtx, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            Intrinsics.checkNotNullExpressionValue(obj, "create(...)");
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // A failure to open the old encrypted file is treated as having nothing to migrate.
        SharedPreferences oldEncrypted = (SharedPreferences) (obj instanceof kotlin.Result.Failure ? null : obj);
        if (oldEncrypted == null) return;
        Map<String, ?> all = oldEncrypted.getAll();
        if (all.isEmpty()) return;
        SharedPreferences.Editor editor = target.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (!target.contains(key)) {
                if (value instanceof String) editor.putString(key, (String) value);
                else if (value instanceof Integer) editor.putInt(key, ((Number) value).intValue());
                else if (value instanceof Long) editor.putLong(key, ((Number) value).longValue());
                else if (value instanceof Boolean) editor.putBoolean(key, ((Boolean) value).booleanValue());
                else if (value instanceof Float) editor.putFloat(key, ((Number) value).floatValue());
                else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.apply();
        oldEncrypted.edit().clear().apply();
        LogSanitizer.appendLog("Migrated " + all.size() + " prefs keys from renamed encrypted store");
    }
}
