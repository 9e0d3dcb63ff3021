package app.tv;

/**
 * Outcome of a subscription import (ImportSubscription variant 0, importFetched): ImportSuccess,
 * ImportEmpty, UnrecognizedInput, ShortCodeInput, SubscriptionInactive, SubscriptionUnavailable,
 * DeviceSuspended or PairingError.
 */
public interface ImportResult {
}
