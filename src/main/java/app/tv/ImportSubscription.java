/*
 * Runs one of three coroutine tasks on the SuspendLambda machinery. invoke always builds a fresh
 * instance with create and then runs invokeSuspend on it with Unit. The two untyped fields carry
 * each task's inputs. For the import task, value is the user's input string and target an Android
 * Context. For the tunnel task, target is the service and value the coroutine scope. For the state
 * task, value is a callback and target a Compose MutableState. Only the import task returns a
 * meaningful result, an import outcome object; the other two return Unit.
 */
package app.tv;

import android.content.Context;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.tunnel.TunnelService;
import app.tunnel.LogSanitizer;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body shared by three tasks, selected by {@code variant}:
 * 0 imports a subscription link or code, 1 starts the tunnel service,
 * 2 passes the current state value to a callback.
 */
public final class ImportSubscription extends SuspendLambda implements Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    /**
     * Picks the task body. create copies it into each new instance, so invoke and invokeSuspend always
     * take the same branch.
     */
    public final int variant;
    /**
     * Not final because create writes the coroutine scope into it for the tunnel task after
     * construction.
     */
    public java.lang.Object value;
    public final java.lang.Object target;
    
    /**
     * The general constructor used by the import and state tasks. Arity 2 matches the (scope,
     * continuation) shape that invoke receives.
     */
    public ImportSubscription(java.lang.Object value, java.lang.Object target, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.value = value;
        this.target = target;
    }
    
    /**
     * Constructor for variant 1 only. value stays null until create stores the coroutine scope in it.
     */
    public ImportSubscription(TunnelService service, Continuation completion) {
        super(2, completion);
        variant = 1;
        target = service;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object scopeArg, java.lang.Object continuationArg) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (variant) {
            case 0:
                // The import task returns whatever invokeSuspend produces, which is the outcome
                // object the caller reads.
                return ((ImportSubscription) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                {
                    // The tunnel and state tasks ignore invokeSuspend's return value and hand back
                    // Unit directly.
                    ImportSubscription task = (ImportSubscription) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ImportSubscription task = (ImportSubscription) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
        }
    }
    
    @java.lang.Override()
    public final Continuation create(java.lang.Object scope, Continuation completion) {
        switch (variant) {
            case 0:
                // value and target are cast here, so a task built with the wrong input types fails
                // with ClassCastException at create time, before any work starts.
                return new ImportSubscription((java.lang.String) this.value, (Context) target, completion, 0);
            case 1:
                {
                    ImportSubscription task = new ImportSubscription((TunnelService) target, completion);
                    task.value = scope;
                    return task;
                }
            default:
                // The default branch covers every variant other than 0 and 1.
                return new ImportSubscription((Function1) this.value, (MutableState) target, completion, 2);
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull()
    java.lang.Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        java.lang.Object target = this.target;
        switch (variant) {
            case 0:
                {
                    // throwOnFailure rethrows the exception if the coroutine was resumed with a
                    // failure, so no branch runs on a failed resume.
                    ResultKt.throwOnFailure(result);
                    java.lang.String input = (java.lang.String) this.value;
                    // A token is looked for first. Only when no token is found is the input
                    // treated as a possible short code.
                    java.lang.String token = SubscriptionImporter.extractToken(input);
                    java.lang.Object outcome;
                    if (token == null) {
                        java.lang.String code = SubscriptionImporter.extractCode(input);
                        // ShortCodeInput needs a code of exactly 7 characters that fully matches
                        // codePattern. A null code, a 6-character code or one with a non-matching
                        // character yields UnrecognizedInput. Neither case does any network work
                        // in this branch.
                        outcome = code == null || code.length() != 7
                                || !SubscriptionImporter.codePattern.toPattern().matcher(code).matches()
                                ? UnrecognizedInput.INSTANCE
                                : ShortCodeInput.INSTANCE;
                    } else {
                        // The token is appended to a fixed base URL, and that same URL is later
                        // passed to importFetched.
                        java.lang.String url = "https://sub.service.example/s/".concat(token);
                        // This catch order matters. GatewayException is caught before the general
                        // Throwable handler, so gateway failures get status-specific results
                        // instead of a plain message.
                        try {
                            FetchResponse fetched = SubscriptionImporter.fetch(url);
                            outcome = SubscriptionImporter.importFetched((Context) target, url, fetched);
                        } catch (GatewayException e) {
                            int status = e.status;
                            LogSanitizer.appendLog("tv: import gateway " + status);
                            // errorCode turns the HTTP status and response body into an error
                            // string used for the mapping below.
                            java.lang.String error = SubscriptionImporter.errorCode(status, e.body);
                            // The checks run in this order: "subscription_inactive", then any
                            // member of unavailableCodes, then "device_suspended". Anything else
                            // becomes a PairingError such as "HTTP 403 (xyz)", where xyz stands
                            // for the error string.
                            outcome = Intrinsics.areEqual(error, "subscription_inactive") ? SubscriptionInactive.INSTANCE
                                    : SubscriptionImporter.unavailableCodes.contains(error) ? SubscriptionUnavailable.INSTANCE
                                    : Intrinsics.areEqual(error, "device_suspended") ? DeviceSuspended.INSTANCE
                                    : new PairingError("HTTP " + status + " (" + error + ")");
                        } catch (Throwable e) {
                            LogSanitizer.appendLog("tv: import error: " + e.getMessage());
                            java.lang.String message;
                            // When the throwable has no message, its simple class name is used
                            // instead. For example, a bare NullPointerException gives
                            // "NullPointerException".
                            outcome = new PairingError((message = e.getMessage()) == null ? e.getClass().getSimpleName() : message);
                        }
                    }
                    return outcome;
                }
            case 1:
                {
                    ResultKt.throwOnFailure(result);
                    TunnelService service = (TunnelService) target;
                    try {
                        // Any throwable from start goes to ResultKt.createFailure, and the task still returns
                        // Unit.
                        TunnelService.start(service);
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    return unit;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    Function1 callback = (Function1) this.value;
                    // The state value is read when the task runs and cast to Boolean. The callback
                    // gets that snapshot, and later changes are not seen.
                    java.lang.Boolean current = (java.lang.Boolean) ((MutableState) target).getValue();
                    callback.invoke(current);
                    return unit;
                }
        }
    }
}
