/*
 * A coroutine body whose kind picks its work: kinds 0 and 1 are predicates over a value from a
 * flow, and kind 2 makes one HTTP GET for a pairing code and maps the response to a pairing
 * outcome. invoke builds a fresh instance through create and runs invokeSuspend at once with Unit,
 * so the value under work travels in the new instance's input field. No branch suspends, and in
 * kind 2 any exception from the request or parsing becomes a transient outcome instead of
 * propagating.
 */
package app.compose;

import app.tv.PairingConfirmed;
import app.tv.PairingIgnored;
import app.tv.PairingOther;
import app.tv.PairingTransient;
import app.tv.UpdateClient;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.SharingCommand;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda with three kinds: 0 tests an ExecutorState, 1 tests a SharingCommand, 2 fetches the
 * pairing status for the code held in input.
 */
public final class PairingStatusFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Kinds 0 and 1: the value under test, set by create; kind 2: the pairing code, which create
     * copies into each new instance.
     */
    public Object input;

    /**
     * Used for kinds 0 and 1; input is filled in afterwards by create.
     */
    public PairingStatusFetcher(int arity, Continuation $completion, int kind) {
        super(arity, $completion);
        this.kind = kind;
    }

    public PairingStatusFetcher(String input, Continuation continuation) {
        super(2, continuation);
        this.kind = 2;
        this.input = input;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Each call goes through create, so this instance's input is never overwritten; for kind 2
        // the coroutine scope argument is discarded.
        switch (this.kind) {
            case 0:
                ExecutorState executorState = (ExecutorState) obj;
                return ((PairingStatusFetcher) create(executorState, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                SharingCommand pSt = (SharingCommand) obj;
                return ((PairingStatusFetcher) create(pSt, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                return ((PairingStatusFetcher) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                PairingStatusFetcher pairingStatusFetcher = new PairingStatusFetcher(2, continuation, 0);
                pairingStatusFetcher.input = obj;
                return pairingStatusFetcher;
            case 1:
                PairingStatusFetcher pairingStatusFetcher2 = new PairingStatusFetcher(2, continuation, 1);
                pairingStatusFetcher2.input = obj;
                return pairingStatusFetcher2;
            default:
                return new PairingStatusFetcher((String) this.input, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ExecutorState executorState;
        Pair r;
        String statusStr;
        Object obj = result;
        JSONObject o;
        int hashCode;
        String key;
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                executorState = (ExecutorState) this.input;
                // True only for ShutDown; every other state, ShuttingDown included, gives false.
                if (executorState == ExecutorState.ShutDown ? true : false) {
                    return true;
                }
                return false;
            case 1:
                ResultKt.throwOnFailure(obj);
                SharingCommand pSt = (SharingCommand) this.input;
                // True for every command except START.
                if (pSt == SharingCommand.START ? false : true) {
                    return true;
                }
                return false;
            default:
                // A failed resume result is rethrown here, outside the try block, so it is not
                // turned into a transient outcome.
                ResultKt.throwOnFailure(obj);
                try {
                    // The pairing code is appended to the request path; the reply pairs the status
                    // code with the body text.
                    r = UpdateClient.request("GET", "https://api.pairing.example/api/tv/pairing/".concat((String) this.input), null);

                    int status = ((Number) r.getFirst()).intValue();
                    String body = (String) r.getSecond();
                    // 404 and 429 are checked before the 2xx range, so an unknown code ends as
                    // PairingOther while rate limiting is transient; any other non-2xx status,
                    // such as 500, becomes a transient outcome with the text HTTP 500.
                    if (status == 404) {
                        return PairingOther.INSTANCE;
                    } else if (status == 429) {
                        return new PairingTransient("rate limited");
                    } else if (200 > status || status >= 300) {
                        return new PairingTransient("HTTP " + status);
                    } else {
                        // A body that is not valid JSON throws here and reaches the catch,
                        // becoming a transient outcome with the parser's message.
                        o = new JSONObject(body);
                        statusStr = o.optString("status");
                        // optString yields an empty string for a missing key, so an absent status
                        // falls through to Ignored like any unknown value.
                        if (statusStr != null) {
                            hashCode = statusStr.hashCode();
                            // The hash is only a quick filter; each hash branch confirms the exact
                            // text with equals, and any string that differs is Ignored.
                            if (hashCode != -1309235419) {
                                if (hashCode != -804109473) {
                                    // consumed and expired both map to PairingOther, the same
                                    // outcome as a 404.
                                    if (hashCode == -567770136 && statusStr.equals("consumed")) {
                                        return PairingOther.INSTANCE;
                                    }
                                    return PairingIgnored.INSTANCE;
                                } else if (statusStr.equals("confirmed")) {
                                    // A confirmed status needs a non-blank device_key; a missing
                                    // key reads as empty and yields a transient outcome instead of
                                    // a confirmation.
                                    key = o.optString("device_key");
                                    Intrinsics.checkNotNull(key);
                                    return StringsKt.isBlank(key) ? new PairingTransient("confirmed without key") : new PairingConfirmed(key);
                                } else {
                                    return PairingIgnored.INSTANCE;
                                }
                            } else if (statusStr.equals("expired")) {
                                return PairingOther.INSTANCE;
                            } else {
                                return PairingIgnored.INSTANCE;
                            }
                        } else {
                            return PairingIgnored.INSTANCE;
                        }
                    }
                } catch (Throwable th) {
                    // The reason is the exception message when present, otherwise the exception's
                    // simple class name.
                    String reason = th.getMessage();
                    if (reason == null) {
                        reason = th.getClass().getSimpleName();
                    }
                    return new PairingTransient(reason);
                }
        }
    }
}
