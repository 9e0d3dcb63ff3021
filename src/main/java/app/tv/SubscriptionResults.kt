package app.tv

/*
 * Results of the subscription import (ImportResult, with PairingError), of the refresh that
 * TvSyncJob mode 0 runs, of the settings refresh (RefreshResult) and of the device-key import that
 * PairingPoller drives (DeviceKeyImportResult).
 */

/** Text that is neither a subscription link or token nor a short code. */
data object UnrecognizedInput : ImportResult

/** A 7-character pairing code typed into the link field; nothing is fetched. */
data object ShortCodeInput : ImportResult

/** Server code subscription_inactive: expired or unpaid. */
data object SubscriptionInactive : ImportResult

/** Server code in SubscriptionImporter.unavailableCodes. */
data object SubscriptionUnavailable : ImportResult

/** Server code device_suspended. */
data object DeviceSuspended : ImportResult

/** Stored count profiles from the fetched body. */
data class ImportSuccess(@JvmField val count: Int) : ImportResult, DeviceKeyImportResult

/** The body held a config list without one usable config; nothing was changed. */
data object ImportEmpty : ImportResult

/** Refresh stored count profiles; expiryMs and siteUrl come from the stored subscription. */
data class RefreshSuccess(@JvmField val count: Int, @JvmField val expiryMs: Long, @JvmField val siteUrl: String)

/** Server code in SubscriptionImporter.REVOKED_REASONS. */
data object SubscriptionRevoked

/** Server code unconfirmed or key_not_found: the device is not confirmed (yet). */
data object Pending

/** Refresh failed with a reason. */
data class ImportFailed(@JvmField val message: String)

/** Outcome of SubscriptionImporter.refresh, shown by RefreshStatusLoader. */
sealed interface RefreshResult

data class RefreshOk(@JvmField val serverCount: Int) : RefreshResult

/** The stored link can no longer be used: none stored, or revoked. */
data object RefreshBadConfig : RefreshResult

data object RefreshSuspended : RefreshResult

data class RefreshFailed(@JvmField val message: String) : RefreshResult

data object RefreshInactive : RefreshResult

data object RefreshUnconfirmed : RefreshResult

/** Outcome of SubscriptionImporter.importDeviceKey. */
sealed interface DeviceKeyImportResult

/** Server code key_not_found: the pairing is forgotten and a new session starts. */
data object ImportAborted : DeviceKeyImportResult

/** The key does not have the token form; nothing was fetched. */
data object ImportInvalidKey : DeviceKeyImportResult

/** Server code in SubscriptionImporter.REVOKED_REASONS. */
data object ImportKeyRejected : DeviceKeyImportResult

/** The subscription holds no usable server. */
data object ImportNoServers : DeviceKeyImportResult

/** Server code subscription_inactive or device_suspended. */
data object ImportNotEntitled : DeviceKeyImportResult

/** Server code in SubscriptionImporter.unavailableCodes. */
data object ImportNoSubscription : DeviceKeyImportResult

/** Network error, an unparsable body or any other server code; PairingPoller retries. */
data object ImportTransient : DeviceKeyImportResult
