/*
 * Implements many small two-argument callbacks in one class, choosing the behaviour by the integer
 * kind and reading the captured value from data. The callbacks cover several jobs: dispatching
 * values that a composition releases, feeding snapshot changes into a recomposer's invalidation
 * set, and emitting the expired-licence panel and a language icon. Others restart two screen
 * composables, check the coroutine context of a flow emission, merge snapshot change sets into an
 * atomic pending slot, and find the next delimiter for a delimited-range split. Each branch casts
 * first, second and data to the types it expects, so a kind paired with the wrong data fails with
 * a ClassCastException.
 */
package app.compose;

import androidx.compose.runtime.RememberObserver;
import dev.elberex.tv.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.settings.AppScreens;
import app.settings.CornerRadii;
import app.settings.Dimens;
import app.settings.SwitchAction;
import app.settings.TvLanguage;
import app.settings.TvScreensKt;
import app.util.ProxyUtils;
import kotlin.Pair;
import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import changes.RememberManager;
import collection.MutableScatterSet;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import coroutines.JobParents;
import kotlinx.coroutines.flow.internal.SafeCollector;
import font.FontWeight;
import foundation.Drawing;
import kotlin.jvm.functions.Function2;
import graphics.Color;
import graphics.ImageBitmap;
import units.TextUnits;
import kotlin.jvm.internal.Intrinsics;
import layout.Arrangements;
import layout.Boxes;
import layout.ColumnMeasurePolicy;
import layout.Columns;
import layout.LayoutModifiers;
import material.TextKt;
import measure.MeasurePolicy;
import node.LayoutNode;
import node.NodeCallback;
import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import ui.UiFunctions;
import kotlinx.coroutines.internal.ScopeCoroutine;
import shapes.RoundedCorners;
import androidx.compose.runtime.snapshots.Snapshot;
import snapshots.SnapshotStateObserver;
import snapshots.StateObject;
import kotlin.text.StringsKt;
import textstyle.TextAlign;
import ui.Alignment;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.Modifier;
import wrappers.ScatterSetWrapper;

/**
 * A kind/data pair is fixed at construction, and each call to invoke runs exactly one branch of
 * the switch.
 */
public final class ListMapper implements Function2 {
    /**
     * Selects the branch of invoke; any value above 9 falls through to the multi-string delimiter
     * search.
     */
    public final int kind;
    /**
     * Captured argument for the chosen kind, such as a RememberManager, a Recomposer, an
     * ImageBitmap (which may be null), a char array or a list of strings.
     */
    public final Object data;

    public ListMapper(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Copies the field into a local because the default branch reuses the local index as its
        // scan position and result as its match holder.
        int kind = this.kind;
        Object result = null;
        int index = 0;
        switch (kind) {
            // Release dispatch: data is the RememberManager and second is the value being
            // released. One value can be a LayoutNode, a RememberObserver and a Releasable at
            // once, and every matching branch runs for it.
            case 0:
                {
                    RememberManager manager = (RememberManager) data;
                    if (second instanceof LayoutNode) {
                        LayoutNode node = (LayoutNode) second;
                        MutableScatterSet releasedNodes = manager.releasedNodes;
                        // The released-node set is created lazily, so a manager that never
                        // releases a node keeps a null set.
                        if (releasedNodes == null) {
                            releasedNodes = new MutableScatterSet();
                            manager.releasedNodes = releasedNodes;
                        }
                        // The node is recorded in the set before the listener is told, so a
                        // listener that reads the set already sees the node.
                        releasedNodes.plusAssign(node);
                        manager.listener.release(node);
                    }
                    if (second instanceof RememberObserver) {
                        manager.dispatchObserver((RememberObserver) second);
                    }
                    if (second instanceof Releasable) {
                        ((Releasable) second).release();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) first;
                    int flags = (Integer) second;
                    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        throw null;
                    }
                    // When the composer reports nothing to execute, the rest of the current group
                    // is skipped so that the slot table stays aligned.
                    composer.skipToGroupEnd();
                    break;
                }
            // Snapshot apply handler: first is the set of changed objects and second is the
            // applied snapshot, which is not read.
            case 2:
                {
                    Recomposer recomposer = (Recomposer) data;
                    Set set = (Set) first;
                    Snapshot snapshot = (Snapshot) second;
                    Object continuation = null;
                    // Invalidations are added and the new state is derived under stateLock, while
                    // the continuation is resumed only after the lock is released.
                    synchronized (recomposer.stateLock) {
                        // Changes are recorded only while the recomposer state is Idle or later;
                        // in an earlier state the set is dropped and nothing is resumed.
                        if (((ExecutorState) recomposer.state.getValue()).compareTo(ExecutorState.Idle) >= 0) {
                            MutableScatterSet invalidations = recomposer.snapshotInvalidations;
                            if (set instanceof ScatterSetWrapper) {
                                MutableScatterSet wrapped = ((ScatterSetWrapper) set).set;
                                Object[] elements = wrapped.elements;
                                long[] metadata = wrapped.metadata;
                                int lastGroup = metadata.length - 2;
                                // walk the occupied slots of the open-addressed set, eight per metadata word
                                if (lastGroup >= 0) {
                                    int group = 0;
                                    while (true) {
                                        long word = metadata[group];
                                        if ((((~word) << 7) & word & (-9187201950435737472L)) != (-9187201950435737472L)) {
                                            // The scan visits eight slots for every group before
                                            // lastGroup and seven for the group equal to
                                            // lastGroup. For example, with lastGroup 2, groups 0
                                            // and 1 scan 8 slots and group 2 scans 7.
                                            int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                            for (int slot = 0; slot < slots; slot++) {
                                                // Only slots whose low metadata byte is below 128
                                                // are read as holding an element; the word is
                                                // shifted by 8 after each slot, so the next slot's
                                                // byte moves into place.
                                                if ((255 & word) < 128) {
                                                    Object element = elements[(group << 3) + slot];
                                                    // A non-StateObject change is always queued, while a
                                                    // StateObject is queued only when isReadIn(1) is
                                                    // true.
                                                    if (!(element instanceof StateObject) || ((StateObject) element).isReadIn(1)) {
                                                        invalidations.add(element);
                                                    }
                                                }
                                                word >>= 8;
                                            }
                                            // A group that scanned fewer than eight slots can only
                                            // be the last group, so the walk ends there.
                                            if (slots != 8) {
                                                break;
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break;
                                        }
                                        group++;
                                    }
                                }
                            } else {
                                for (Object element : set) {
                                    if (!(element instanceof StateObject) || ((StateObject) element).isReadIn(1)) {
                                        invalidations.add(element);
                                    }
                                }
                            }
                            // deriveStateLocked yields either a continuation waiting for work or
                            // null; the null case means no resume is needed.
                            continuation = recomposer.deriveStateLocked();
                        }
                    }
                    if (continuation != null) {
                        CancellableContinuation pending = (CancellableContinuation) continuation;
                        Unit unit = Unit.INSTANCE;
                        pending.resumeWith(unit);
                    }
                    return Unit.INSTANCE;
                }
            // Emits the expired panel: a centered column holding a bold title, a body text limited
            // to width 520, and a 170-sized rounded frame that shows the QR bitmap when data is
            // not null.
            case 3:
                {
                    ImageBitmap qrImage = (ImageBitmap) data;
                    Composer composer = (Composer) first;
                    int flags = (Integer) second;
                    boolean changed = (flags & 3) != 2;
                    int forced = flags & 1;
                    if (composer.shouldExecute(forced, changed)) {
                        EmptyModifier root = EmptyModifier.INSTANCE;
                        Modifier panel = LayoutModifiers.paddingSymmetric(AppScreens.panelBackground(root, RoundedCorners.of(CornerRadii.panel)), 34, 28);
                        HorizontalAlignment alignment = Alignment.centerHorizontally;
                        ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(Arrangements.top, alignment, composer, 48);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocals locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = UiFunctions.materialize(composer, panel);
                        NodeFactory factory = NodeSetters.constructor;
                        composer.startReusableNode();
                        // While inserting, a new layout node is created from the factory; on
                        // recomposition, the existing node is reused instead.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        // The setters apply measure policy, locals, key hash, key-hash callback
                        // and then modifier in a fixed order; the frame node at 235 repeats the
                        // same order.
                        NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
                        NodeSetter setLocals = NodeSetters.setLocals;
                        NodeUpdater.set(composer, locals, setLocals);
                        Integer boxedKeyHash = keyHash;
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        NodeUpdater.set(composer, boxedKeyHash, setKeyHash);
                        NodeCallback keyHashCallback = NodeSetters.keyHashCallback;
                        NodeUpdater.apply(composer, keyHashCallback);
                        NodeSetter setModifier = NodeSetters.setModifier;
                        NodeUpdater.set(composer, materialized, setModifier);
                        String title = ProxyUtils.stringResource(R.string.tv_expired_title, composer);
                        long titleSize = Dimens.titleSize;
                        FontWeight weight = FontWeight.bold;
                        TextKt.text(title, null, AppScreens.titleColor, titleSize, weight, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer,
                                1572864, 0, 261034);
                        LayoutModifiers.spacer(composer, LayoutModifiers.height(root, 10));
                        String body = ProxyUtils.stringResource(R.string.tv_expired_body, composer);
                        long bodySize = Dimens.bodySize;
                        TextUnits.checkTextUnit(bodySize);
                        // The line height keeps the bits of bodySize that the mask selects and
                        // multiplies the raw value by 1.45. For example, a raw body size of 20
                        // gives a line height of 29.
                        long lineHeight = TextUnits.textUnitOf(0xff00000000L & bodySize, TextUnits.rawValue(bodySize) * 1.45F);
                        long bodyColor = AppScreens.bodyColor;
                        TextKt.text(body, LayoutModifiers.maxWidth(520), bodyColor, bodySize, null, null, 0L, new TextAlign(3), lineHeight, 0, false, 0, 0, null, composer,
                                48, 0, 259048);
                        LayoutModifiers.spacer(composer, LayoutModifiers.height(root, 18));
                        Modifier qrFrame = LayoutModifiers.padding(Drawing.background(LayoutModifiers.size(root, 170), Color.baseColor, RoundedCorners.of(CornerRadii.frame)), 14);
                        MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignment.center);
                        int frameKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocals frameLocals = composer.getCurrentCompositionLocalMap();
                        Modifier frameMaterialized = UiFunctions.materialize(composer, qrFrame);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, boxPolicy, setMeasurePolicy);
                        NodeUpdater.set(composer, frameLocals, setLocals);
                        NodeUpdater.set(composer, frameKeyHash, setKeyHash);
                        NodeUpdater.apply(composer, keyHashCallback);
                        NodeUpdater.set(composer, frameMaterialized, setModifier);
                        // The two branches use different replace-group keys, so switching between
                        // having a bitmap and having none replaces the group's content rather than
                        // reusing it.
                        if (qrImage != null) {
                            composer.startReplaceGroup(1124211445);
                            Drawing.bitmapImage(qrImage, ProxyUtils.stringResource(R.string.tv_expired_qr_desc, composer), LayoutModifiers.fillMax, composer, 384);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1124454578);
                            composer.end(false);
                        }
                        // The first end(true) closes the frame box node and the second closes
                        // the column node, in the reverse order of the two startReusableNode
                        // calls.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Draws the language's icon resource at size 28 with no content description.
            case 4:
                {
                    TvLanguage tvLanguage = (TvLanguage) data;
                    Composer composer = (Composer) first;
                    int flags = (Integer) second;
                    if (composer.shouldExecute(flags & 1, (flags & 3) != 2 ? true : index != 0)) {
                        Drawing.painterImage(UiFunctions.painter(tvLanguage.flagRes, composer), null, LayoutModifiers.size(EmptyModifier.INSTANCE, 28), null, null, 0.0F, composer, 440, 120);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Re-invokes PairingScreen with the captured callback; the flags come from
            // updateChangedFlags(1).
            case 5:
                {
                    kotlin.jvm.functions.Function0 onPaired = (kotlin.jvm.functions.Function0) data;
                    Composer composer = (Composer) first;
                    TvScreensKt.PairingScreen(onPaired, composer, NodeUpdater.updateChangedFlags(1));
                    break;
                }
            // Re-invokes AppLogo with the captured modifier, passing flags built the same way as
            // kind 5.
            case 6:
                {
                    Modifier modifier = (Modifier) data;
                    Composer composer = (Composer) first;
                    TvScreensKt.AppLogo(modifier, composer, NodeUpdater.updateChangedFlags(1));
                    break;
                }
            // Fold step over an emission's context: first is the running count and second is one
            // context element. The step compares that element with the element stored under the
            // same key in the collector's context.
            case 7:
                {
                    SafeCollector collector = (SafeCollector) data;
                    int count = (Integer) first;
                    CoroutineContext.Element element = (CoroutineContext.Element) second;
                    CoroutineContext.Key key = element.getKey();
                    CoroutineContext.Element collectElement = collector.collectContext.get(key);
                    if (key == Job.Key) {
                        Job collectJob = (Job) collectElement;
                        Job job = (Job) element;
                        // climb through scope coroutines to the nearest job that is not one
                        while (job != null) {
                            // The walk stops at the collector's own job or at the first job that
                            // is not a ScopeCoroutine, so scope coroutines in between are looked
                            // through.
                            if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                                result = job;
                                break;
                            }
                            ScopeCoroutine scope = (ScopeCoroutine) job;
                            ChildHandle handle = (ChildHandle) JobParents.handleUpdater.get(scope);
                            // A scope with no parent handle ends the walk with result still null,
                            // which passes only when collectJob is also null.
                            if (handle != null) {
                                job = handle.getParent();
                                continue;
                            }
                            job = null;
                        }
                        if (result != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + result + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // A matching job key adds one only when the collector has a job; when both
                        // jobs are null, the count is left unchanged.
                        if (collectJob != null) {
                            count++;
                        }
                    } else if (element != collectElement) {
                        // Integer.MIN_VALUE marks a mismatched element; later matches add to it,
                        // but the count stays far below any real element count.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            // Lock-free merge of a change set into pendingChanges. A null slot takes the set
            // itself, a Set slot becomes a two-element list of old then new, and a List slot gets
            // the new set appended after the old sets.
            case 8:
                {
                    SnapshotStateObserver observer = (SnapshotStateObserver) data;
                    Set changed = (Set) first;
                    Snapshot snapshot = (Snapshot) second;
                    AtomicReference pendingChanges = observer.pendingChanges;
                    while (true) {
                        Object old = pendingChanges.get();
                        Collection updated;
                        if (old == null) {
                            updated = (Collection) changed;
                        } else if (old instanceof Set) {
                            updated = CollectionsKt.listOf(new Set[]{(Set) old, changed});
                        } else {
                            if (!(old instanceof List)) {
                                // Any other stored type is treated as a broken invariant and
                                // fails.
                                RuntimeErrors.fail("Unexpected notification");
                                throw new KotlinNothingValueException();
                            }
                            Collection oldList = (Collection) old;
                            updated = CollectionsKt.plus(oldList, CollectionsKt.listOf(changed));
                        }
                        while (true) {
                            // After a successful swap, drainChanges decides whether a SwitchAction
                            // is posted to onChangedExecutor. Only the thread that won the swap
                            // does this.
                            if (pendingChanges.compareAndSet(old, updated)) {
                                if (observer.drainChanges()) {
                                    observer.onChangedExecutor.execute(new SwitchAction(observer, 5));
                                }
                                return Unit.INSTANCE;
                            }
                            // If another thread replaced the value, the merge is rebuilt from the
                            // new value; otherwise the same swap is retried.
                            if (pendingChanges.get() != old) {
                                break;
                            }
                        }
                    }
                }
            // Finds the first of the captured chars at or after start, case-sensitively, and
            // returns Pair(index, 1) or null. For example, "a;b" from start 0 with ';' gives
            // Pair(1, 1).
            case 9:
                {
                    char[] delimiters = (char[]) data;
                    CharSequence sequence = (CharSequence) first;
                    int start = (Integer) second;
                    Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                    int found = StringsKt.indexOfAny(sequence, delimiters, start, false);
                    if (found >= 0) {
                        result = new Pair(Integer.valueOf(found), 1);
                    }
                    return result;
                }
            // Finds the earliest position at or after start where any captured string occurs. The
            // result is Pair(position, matchLength), or null when nothing matches.
            default:
                {
                    List delimiters = (List) data;
                    CharSequence sequence = (CharSequence) first;
                    int start = (Integer) second;
                    Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                    // With one delimiter, the search delegates to a direct indexOf of that string.
                    if (delimiters.size() == 1) {
                        int size = delimiters.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String single = (String) delimiters.get(0);
                        int found = StringsKt.indexOf(sequence, single, start, false);
                        if (found >= 0) {
                            result = new Pair(Integer.valueOf(found), single);
                        }
                    } else {
                        // A negative start is clamped to 0, because index is still 0 there. The
                        // range ends at sequence.length() inclusive, so the last position tried is
                        // just past the final character.
                        IntProgression range = new IntRange(index = start >= 0 ? start : index, sequence.length());
                        int step = range.getStep();
                        int last = range.getLast();
                        if (sequence instanceof String) {
                            // An empty progression leaves result null without scanning.
                            if ((step <= 0 || index > last) && (step >= 0 || last > index)) {
                                result = null;
                            } else {
                                while (true) {
                                    Iterator iterator = delimiters.iterator();
                                    // At each position, delimiters are tried in list order and the
                                    // first that matches wins. For example, with "a--b" and ["-",
                                    // "--"], position 1 matches "-" even though "--" also matches
                                    // there.
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            Object next = iterator.next();
                                            String candidate = (String) next;
                                            // A String input uses the String region match; any
                                            // other CharSequence uses the generic region match in
                                            // the branch below.
                                            if (StringsKt.regionMatches(candidate, 0, (String) sequence, index, candidate.length(), false)) {
                                                result = next;
                                                break;
                                            }
                                        } else {
                                            result = null;
                                            break;
                                        }
                                    }
                                    String match = (String) result;
                                    if (match != null) {
                                        result = new Pair(Integer.valueOf(index), match);
                                        break;
                                    } else if (index == last) {
                                        break;
                                    } else {
                                        index += step;
                                    }
                                }
                            }
                        } else if ((step <= 0 || index > last) && (step >= 0 || last > index)) {
                            result = null;
                        } else {
                            while (true) {
                                Iterator iterator = delimiters.iterator();
                                while (true) {
                                    if (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        String candidate = (String) next;
                                        if (StringsKt.regionMatchesImpl(candidate, 0, sequence, index, candidate.length(), false)) {
                                            result = next;
                                            break;
                                        }
                                    } else {
                                        result = null;
                                        break;
                                    }
                                }
                                String match = (String) result;
                                if (match != null) {
                                    result = new Pair(Integer.valueOf(index), match);
                                    break;
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    }
                    if (result != null) {
                        // Replaces the matched string with its length. For example, Pair(1, "--")
                        // becomes Pair(1, 2).
                        return new Pair(((Pair) result).getFirst(), Integer.valueOf(((String) ((Pair) result).getSecond()).length()));
                    }
                    return result;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as the two-argument constructor; the middle int is never read.
     */
    public ListMapper(Object data, int ignored, int kind) {
        this.kind = kind;
        this.data = data;
    }
}
