/*
 * Every variant goes through the same steps: invoke builds a fresh instance with create and
 * returns invokeSuspend's result directly. The instances hold no inputs besides variant, so create
 * only has to copy it. The pairing task turns the HTTP reply into a rate-limited result, an Ok
 * result with a session, or a request-failed result. The update task tries two config sources in
 * turn and returns an AppOffer or null. The last task returns Choreographer.getInstance(), which
 * belongs to whichever Looper thread runs the coroutine.
 */
package app.tv;

import android.os.Build;
import android.view.Choreographer;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.tunnel.LogSanitizer;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * Coroutine body shared by three tasks, selected by {@code variant}:
 * 0 creates a TV pairing session, 1 fetches the update offer,
 * 2 returns the main thread's Choreographer.
 */
public final class PairingTask extends SuspendLambda implements Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final int variant;
    
    /**
     * The general constructor. create always passes arity 2 together with the variant to copy.
     */
    public PairingTask(int arity, Continuation completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }
    
    /**
     * This shortcut constructor is used only for the pairing task.
     */
    public PairingTask(Continuation completion) {
        super(2, completion);
        variant = 0;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object scopeArg, java.lang.Object continuationArg) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (variant) {
            case 0:
                // All three branches are identical. Each one returns invokeSuspend's value
                // unchanged.
                return ((PairingTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PairingTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PairingTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
    
    @java.lang.Override()
    public final Continuation create(java.lang.Object scope, Continuation completion) {
        switch (variant) {
            case 0:
                return new PairingTask(completion);
            case 1:
                return new PairingTask(2, completion, 1);
            default:
                return new PairingTask(2, completion, 2);
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull()
    java.lang.Object result) {
        switch (variant) {
            case 0:
                {
                    ResultKt.throwOnFailure(result);
                    java.lang.Object outcome;
                    try {
                        // The request body starts as an empty JSON object, so it is sent even when
                        // no field gets added.
                        JSONObject request = new JSONObject();
                        java.lang.String model = Build.MODEL;
                        // device_label is added only when Build.MODEL is non-null and passes the
                        // StringsKt.isBlank check. Otherwise the request body is "{}".
                        if (model != null && !StringsKt.isBlank(model)) {
                            request.put("device_label", model);
                        }
                        // request returns a Pair of the status code and the body text, which the
                        // next two lines unpack.
                        Pair response = UpdateClient.INSTANCE.request("POST", "https://api3.service.example/api/tv/pairing", request.toString());
                        int status = ((java.lang.Number) response.getFirst()).intValue();
                        java.lang.String body = (java.lang.String) response.getSecond();
                        // Status 429 is checked before the 2xx range, so a rate limit gets its own
                        // result and never falls into the generic HTTP failure.
                        if (status == 429) {
                            outcome = PairingRateLimited.INSTANCE;
                        } else if (200 <= status && status < 300) {
                            JSONObject json = new JSONObject(body);
                            // getString throws JSONException when pairing_id or code is missing.
                            // The catch below turns that into a request-failed result carrying the
                            // JSON error's message.
                            java.lang.String pairingId = json.getString("pairing_id");
                            java.lang.String code = json.getString("code");
                            java.lang.String verificationUrl = json.optString("verification_url", "https://service.example/tv/activate");
                            int interval = json.optInt("interval", 3);
                            // The interval is clamped to at least 1 second. For example, 0 or -5
                            // becomes 1, and a missing field becomes 3.
                            int intervalSeconds = interval >= 1 ? interval : 1;
                            // Defaults to 600 seconds when absent. No clamp is applied.
                            int expiresIn = json.optInt("expires_in", 600);
                            PairingSession session = new PairingSession(pairingId, code, verificationUrl, intervalSeconds, expiresIn);
                            outcome = new PairingOk(session);
                        } else {
                            // Any status outside 429 and 200–299 becomes a message such as "HTTP
                            // 503".
                            java.lang.String message = "HTTP " + status;
                            outcome = new PairingRequestFailed(message);
                        }
                    } catch (Throwable e) {
                        LogSanitizer.appendLog("tv: pairing create failed: " + e.getMessage());
                        java.lang.String message = e.getMessage();
                        // The throwable's simple class name is used when it has no message.
                        java.lang.String reason = message == null ? e.getClass().getSimpleName() : message;
                        outcome = new PairingRequestFailed(reason);
                    }
                    return outcome;
                }
            case 1:
                {
                    ResultKt.throwOnFailure(result);
                    // Primary config endpoint first, static config file as fallback
                    java.lang.String primary = UpdateClient.INSTANCE.fetchVerifiedConfig("https://api3.service.example/api/client/android/config");
                    AppOffer offer;
                    // A null primary response, or one that parseUpdateInfo cannot turn into an
                    // offer, falls through to the fallback source.
                    if (primary != null) {
                        offer = UpdateClient.INSTANCE.parseUpdateInfo(primary);
                        if (offer != null) {
                            return offer;
                        }
                    }
                    java.lang.String fallback = UpdateClient.INSTANCE.fetchVerifiedConfig("https://service.example/android/config.json");
                    if (fallback != null) {
                        // When both sources fail, or the fallback also parses to null, the method
                        // returns null. Callers must treat null as meaning no offer.
                        offer = UpdateClient.INSTANCE.parseUpdateInfo(fallback);
                    } else {
                        offer = null;
                    }
                    return offer;
                }
            default:
                ResultKt.throwOnFailure(result);
                return Choreographer.getInstance();
        }
    }
}
