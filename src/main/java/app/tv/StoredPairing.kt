package app.tv

/*
 * Pairing as PairingPoller reads it back from the tv_pp_ prefs, and the names PairingPoller uses
 * for the create and poll results of PairingTask variant 0 and PairingStatusFetcher kind 2.
 */

data class StoredPairing(
    val pairingId: String,
    val code: String,
    val verificationUrl: String,
    val pollSeconds: Int,
    val expiresAtMs: Long,
    val stage: String,
    val deviceSignaledKey: String?,
)

typealias SessionCreated = PairingOk
typealias SessionRateLimited = PairingRateLimited
typealias SessionOffline = PairingRequestFailed

typealias PollConfirmed = PairingConfirmed
typealias PollExpired = PairingOther
typealias PollPending = PairingIgnored
typealias PollFailed = PairingTransient
