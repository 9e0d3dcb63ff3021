package app.settings;

/**
 * Declaration order defines ordinals; append new states rather than inserting them.
 */
public enum LoadState {
   Loading,
   Waiting,
   Confirmed,
   Expired,
   RateLimited,
   Offline,
   BadKey,
   NoServers,
   NotEntitled,
   ImportRetry
}
