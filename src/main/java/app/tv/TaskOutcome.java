package app.tv;

/**
 * Outcome of the support report (TvSyncJob mode 1): an ApiResult from the server's reply, or
 * PairingFailed when the request could not be made.
 */
public interface TaskOutcome {
}
