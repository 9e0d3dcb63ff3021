package androidx.security.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * Stand-in for androidx.security:security-crypto MasterKeys (not served). NOTHING IS ENCRYPTED:
 * no key is created in any key store; getOrCreate only hands back the alias the spec names, and
 * EncryptedSharedPreferences opens a plain SharedPreferences file.
 */
public final class MasterKeys {
    public static final KeyGenParameterSpec AES256_GCM_SPEC =
            new KeyGenParameterSpec.Builder("_androidx_security_master_key_",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build();

    public static String getOrCreate(KeyGenParameterSpec spec) {
        return spec.getKeystoreAlias();
    }
}
