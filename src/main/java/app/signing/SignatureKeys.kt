package app.signing

/**
 * Ed25519 public keys (base64, 32 bytes) trusted to sign the update config
 * (UpdateClient.fetchVerifiedConfig). The maker's release key is not known here, so the one entry
 * is the test key of the stand-in server (stubs/server, ApiServer.PUBLIC_KEY_B64).
 */
object SignatureKeys {
    val keys: List<String> = listOf(
        "ySavOUMb1sN7IlwzRmpaGr9/kNGt2U12O8gOIARNw7c=",
    )
}
