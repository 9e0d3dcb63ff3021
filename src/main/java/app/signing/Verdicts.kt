package app.signing

// Verdicts of the update-config signature check in UpdateClient.fetchVerifiedConfig; only Verified
// lets the config through.

/** The signature matched a trusted key. */
object Verified

/** No trusted keys are configured. */
object Unsigned

/** The config has no "sig", or it is not base64. */
object MissingSignature

/** issued_at is more than a day away from the device clock; skew = now - issued_at, in seconds. */
data class Stale(val skew: Long)

/** No trusted key verifies the signature. */
object BadSignature
