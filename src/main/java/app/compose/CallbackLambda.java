/*
 * Packs twelve unrelated one-argument callbacks into one Function1 class: the constructor fixes a
 * kind number and two captured objects, and invoke switches on that kind to cast the captured
 * objects and the argument to the types that branch needs. The branches cover recording snapshot
 * reads, shutting down a recomposer, removing a queued tunnel task, handling the VPN consent
 * result, saving the chosen language, requesting consent on the first tap, registering a lifecycle
 * observer, removing interactions, drawing a painter and placing a child at an offset. Every
 * branch except the lifecycle one returns Unit, and a kind paired with the wrong captured types
 * fails with ClassCastException at its first cast.
 */
package app.compose;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import app.settings.LifecycleEventHandler;
import app.settings.ObserverDisposer;
import app.settings.TvScreensKt;
import app.tunnel.LogSanitizer;
import app.vpn.HandlerContext;
import app.vpn.TunnelTask;
import app.consent.ConsentHolder;
import androidx.lifecycle.LifecycleOwner;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import app.flow.StateFlowImpl;
import dev.elberex.tv.R;
import app.activity.ActivityResult;
import app.layout.PlacementScope;
import collection.MutableScatterSet;
import app.layout.Placeable;
import app.layout.PointerEvent;
import app.interaction.MutableInteractionSource;
import app.interaction.FocusInteraction;
import app.interaction.PressInteraction;
import app.node.ContentDrawScope;
import kotlin.jvm.functions.Function1;
import app.measure.OffsetNode;
import kotlin.jvm.internal.Intrinsics;
import app.paint.ColorFilter;
import app.paint.Painter;
import app.paint.PainterHolder;
import drawscope.DrawScope;

import java.util.concurrent.CancellationException;

public final class CallbackLambda implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 10 runs the offset placement branch.
     */
    public final int kind;
    /**
     * Captured values whose types depend on kind; both are final, so a callback always works on
     * the objects it was built with.
     */
    public final Object first;
    public final Object second;

    public CallbackLambda(int mode, Object obj, Object where) {
        this.kind = mode;
        this.first = obj;
        this.second = where;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 reports each read object to the node, and also adds it to the set when
                // one was captured, so a null set only skips the recording step.
                Node node = (Node) this.first;
                MutableScatterSet onPointerEventTask = (MutableScatterSet) this.second;
                node.observe(obj);
                if (onPointerEventTask != null) {
                    onPointerEventTask.add(obj);
                }
                return Unit.INSTANCE;
            case 1:
                Recomposer recomposer = (Recomposer) this.first;
                Throwable error = (Throwable) this.second;
                Throwable cause = (Throwable) obj;
                // Under the recomposer lock, the captured error and the completion cause are
                // merged: a cause that is not a CancellationException is attached to the error as
                // suppressed, a cancellation is dropped, and with no captured error the failure
                // stays null. The state is then forced to ShutDown whatever the cause was.
                synchronized (recomposer.lock) {
                    if (error != null) {
                        if (cause != null) {
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                ExceptionsKt.addSuppressed(error, cause);
                            }
                        }
                    } else {
                        error = null;
                    }
                    recomposer.failure = error;
                    StateFlowImpl stateFlow = recomposer.state;
                    ExecutorState executorState = ExecutorState.ShutDown;
                    stateFlow.updateState(null, executorState);
                }
                return Unit.INSTANCE;
            case 2:
                HandlerContext it2 = (HandlerContext) this.first;
                // Kind 2 unschedules the captured tunnel task from its handler; removeCallbacks
                // does nothing when the task is not pending.
                it2.handler.removeCallbacks((TunnelTask) this.second);
                return Unit.INSTANCE;
            case 3:
                Context context = (Context) this.first;
                MutableState greetingShown = (MutableState) this.second;
                ActivityResult it3 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(it3, "result");
                // A result code of -1 is Activity.RESULT_OK, so consent was given: the flag is set
                // and the tunnel started. Any other code, such as 0 for a cancelled dialog, only
                // logs the localized denial text.
                if (it3.resultCode == -1) {
                    greetingShown.setValue(Boolean.TRUE);
                    TvScreensKt.startTunnel(context);
                } else {
                    String string = context.getString(R.string.tv_vpn_consent_denied);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    LogSanitizer.appendLog(string);
                }
                return Unit.INSTANCE;
            case 4:
                SharedPreferences prefs = (SharedPreferences) this.first;
                MutableState language = (MutableState) this.second;
                String it4 = (String) obj;
                Intrinsics.checkNotNullParameter(it4, "selected");
                // apply writes the preference asynchronously while the state update below takes
                // effect at once, so the shown language changes without waiting on storage.
                prefs.edit().putString("language", it4).apply();
                language.setValue(it4);
                return Unit.INSTANCE;
            case 5:
                MutableState greetingShown2 = (MutableState) this.first;
                ConsentHolder holder = (ConsentHolder) this.second;
                Intrinsics.checkNotNullParameter((PointerEvent) obj, "it");
                // The flag makes the consent request fire only on the first pointer event; later
                // events see true and do nothing.
                if (!((Boolean) greetingShown2.getValue()).booleanValue()) {
                    greetingShown2.setValue(Boolean.TRUE);
                    ConsentHolder.request(holder);
                }
                return Unit.INSTANCE;
            case 6:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                MutableState status = (MutableState) this.second;
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // Kind 6 is a DisposableEffect body: it attaches an observer that updates status
                // and returns a disposer built from the same owner and observer, the only branch
                // that returns something other than Unit.
                LifecycleEventHandler lifecycleObserver = new LifecycleEventHandler(status, 0);
                lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
                return new ObserverDisposer(lifecycleOwner, lifecycleObserver);
            case 7:
                ((MutableInteractionSource) this.first).remove((PressInteraction) this.second);
                return Unit.INSTANCE;
            case 8:
                Painter painter = (Painter) this.first;
                ColorFilter colorFilter = (ColorFilter) this.second;
                ContentDrawScope drawWithCache = (ContentDrawScope) obj;
                // Content is drawn first so the painter is drawn over it; kind 9 does the same but
                // reads the painter from its holder each time it draws.
                drawWithCache.drawContent();
                DrawScope.draw(drawWithCache, painter, colorFilter, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 9:
                PainterHolder painterHolder = (PainterHolder) this.first;
                ColorFilter colorFilter2 = (ColorFilter) this.second;
                ContentDrawScope drawWithCache2 = (ContentDrawScope) obj;
                drawWithCache2.drawContent();
                DrawScope.draw(drawWithCache2, painterHolder.painter, colorFilter2, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 10:
                ((MutableInteractionSource) this.first).remove((FocusInteraction) this.second);
                return Unit.INSTANCE;
            default:
                PlacementScope $this$layout = (PlacementScope) obj;
                OffsetNode this$0 = (OffsetNode) this.first;
                Placeable placeable = (Placeable) this.second;
                // Both offsets are converted to whole pixels by the placement scope before use.
                int x = $this$layout.roundToPx(this$0.xOffset);
                int y = $this$layout.roundToPx(this$0.yOffset);
                // reversed only chooses placeRelative over place; the x and y passed are the same
                // in both paths.
                if (this$0.reversed) {
                    PlacementScope.placeRelative($this$layout, placeable, x, y);
                } else {
                    PlacementScope.place($this$layout, placeable, x, y);
                }
                return Unit.INSTANCE;
        }
    }
}
