package app.tv;

/**
 * Outcome of pairing create (PairingTask variant 0): PairingOk, PairingRateLimited or
 * PairingRequestFailed. PairingPoller matches the same three as SessionCreated, SessionRateLimited
 * and SessionOffline.
 */
public sealed interface PairingResult permits PairingOk, PairingRateLimited, PairingRequestFailed {
}
