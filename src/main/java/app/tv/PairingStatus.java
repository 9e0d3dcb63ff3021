package app.tv;

/**
 * Outcome of one pairing poll (PairingStatusFetcher kind 2): PairingConfirmed, PairingOther
 * (unknown, expired or consumed), PairingIgnored (still pending) or PairingTransient. PairingPoller
 * matches the same four as PollConfirmed, PollExpired, PollPending and PollFailed.
 */
public sealed interface PairingStatus permits PairingConfirmed, PairingOther, PairingIgnored, PairingTransient {
}
