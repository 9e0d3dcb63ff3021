// Stand-in for the Compose runtime's Composer (ComposerImpl): the renderer stand-in. Composables
// run directly; nodes are recorded as a tree (app.compose.Renderer); remembered values are kept per
// group and survive recomposition. Nothing is drawn or measured.
package app.compose;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.RememberObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Composer {
    /** The one scope every DisposableEffect body runs in. */
    public static final androidx.compose.runtime.DisposableEffectScope DISPOSABLE_EFFECT_SCOPE = new androidx.compose.runtime.DisposableEffectScope();

    /** Hash of the current group path. */
    public long compoundKeyHash;
    /** Every pass builds the node tree afresh, so nodes are always created. */
    public boolean inserting = true;

    private final Renderer renderer;
    private final Map<String, List<Object>> slots = new HashMap<>();
    private final Set<String> visited = new HashSet<>();
    private final ArrayList<Group> groups = new ArrayList<>();
    private final List<RememberObserver> pendingAttach = new ArrayList<>();

    private static final class Group {
        final String path;
        final List<Object> slots;
        final boolean node;
        int cursor;
        final Map<String, Integer> childCounts = new HashMap<>();

        Group(String path, List<Object> slots, boolean node) {
            this.path = path;
            this.slots = slots;
            this.node = node;
        }
    }

    public Composer(Renderer renderer) {
        this.renderer = renderer;
    }

    public final Renderer renderer() {
        return renderer;
    }

    public final Context context() {
        return renderer.context();
    }

    // ---- pass bookkeeping (used by the renderer) ----

    public final void beginPass() {
        groups.clear();
        visited.clear();
        visited.add("");
        groups.add(new Group("", slots.computeIfAbsent("", k -> new ArrayList<>()), false));
        updateKeyHash();
    }

    public final void endPass() {
        List<String> gone = new ArrayList<>();
        for (String path : slots.keySet()) {
            if (!visited.contains(path)) {
                gone.add(path);
            }
        }
        for (String path : gone) {
            for (Object value : slots.remove(path)) {
                forget(value);
            }
        }
        List<RememberObserver> attach = new ArrayList<>(pendingAttach);
        pendingAttach.clear();
        for (RememberObserver callbacks : attach) {
            callbacks.onRemembered();
        }
    }

    /** Forgets every remembered value (the content is gone). */
    public final void disposeAll() {
        for (List<Object> list : slots.values()) {
            for (Object value : list) {
                forget(value);
            }
        }
        slots.clear();
    }

    private static void forget(Object value) {
        if (value instanceof RememberObserver) {
            ((RememberObserver) value).onForgotten();
        }
    }

    private void updateKeyHash() {
        compoundKeyHash = groups.isEmpty() ? 0 : groups.get(groups.size() - 1).path.hashCode();
    }

    private void push(String keyPart, boolean node) {
        Group parent = groups.get(groups.size() - 1);
        int n = parent.childCounts.merge(keyPart, 1, Integer::sum) - 1;
        String path = parent.path + "/" + keyPart + "." + n;
        visited.add(path);
        groups.add(new Group(path, slots.computeIfAbsent(path, k -> new ArrayList<>()), node));
        updateKeyHash();
    }

    private void pop() {
        if (groups.size() > 1) {
            groups.remove(groups.size() - 1);
        }
        updateKeyHash();
    }

    /** Opens a group keyed by key (used by composable lambdas and effects). */
    public final void startGroup(Object key) {
        push(String.valueOf(key), false);
    }

    /** Closes the innermost group. */
    public final void endGroupOnly() {
        pop();
    }

    // ---- the composer members the Java composables call ----

    /** The renderer never skips, so bodies always run. */
    public final boolean shouldExecute(int forced, boolean changed) {
        return true;
    }

    public final void skipToGroupEnd() {
    }

    public final void startRestartGroup(int key) {
        push("R" + key, false);
    }

    /** Returns a scope whose update lambda is not needed, as the whole tree recomposes. */
    public final RecomposeScopeImpl endRestartGroup() {
        pop();
        return new RecomposeScopeImpl();
    }

    public final void startReplaceGroup(int key) {
        push("Q" + key, false);
    }

    /** Opens the node's group; createNode/useNode then create it. */
    public final void startReusableNode() {
        push("node", true);
    }

    public final void createNode(Object factory) {
        renderer.openNode(factory);
    }

    /** The tree is built afresh, so this also creates the node. */
    public final void useNode() {
        renderer.openNode(null);
    }

    /** end(true) closes the current node, end(false) a group. */
    public final void end(boolean node) {
        if (node) {
            renderer.closeNode();
        }
        pop();
    }

    /** Applies a node setter: NodeUpdater.set hands here. */
    public final void setOnNode(Object setter, Object value) {
        renderer.setOnNode(setter, value);
    }

    public final CompositionLocals getCurrentCompositionLocalMap() {
        return renderer.locals();
    }

    /** The next remembered slot of the group, or ComposerCompanion.Empty when none. */
    public final Object rememberedValue() {
        Group g = groups.get(groups.size() - 1);
        Object value;
        if (g.cursor < g.slots.size()) {
            value = g.slots.get(g.cursor);
        } else {
            value = ComposerCompanion.Empty;
            g.slots.add(value);
        }
        g.cursor++;
        return value;
    }

    /** Replaces the slot that rememberedValue() just read. */
    public final void updateRememberedValue(Object value) {
        Group g = groups.get(groups.size() - 1);
        if (g.cursor == 0) {
            g.slots.add(value);
            g.cursor = 1;
        } else {
            Object old = g.slots.set(g.cursor - 1, value);
            if (old != value) {
                forget(old);
            }
        }
        if (value instanceof RememberObserver) {
            pendingAttach.add((RememberObserver) value);
        }
    }

    /** Compares with the value stored at this slot last pass (equals). */
    public final boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == ComposerCompanion.Empty || !Objects.equals(old, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** As changed but by identity. */
    public final boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old == ComposerCompanion.Empty || old != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** The value of a composition local (see AndroidCompositionLocals_androidKt). */
    public final Object consume(Object local) {
        return renderer.local(local);
    }

    /** remember { factory() } in one call, for hand-written composables. */
    public final Object remember(kotlin.jvm.functions.Function0<?> factory) {
        Object value = rememberedValue();
        if (value == ComposerCompanion.Empty) {
            value = factory.invoke();
            updateRememberedValue(value);
        }
        return value;
    }

    // ---- effects for hand-written composables (DisposableEffect) ----

    /** A remembered effect: started after the pass that remembered it, stopped when forgotten. */
    private static final class EffectSlot implements RememberObserver {
        final Object key;
        final kotlin.jvm.functions.Function0<Object> start;
        Object running;

        EffectSlot(Object key, kotlin.jvm.functions.Function0<Object> start) {
            this.key = key;
            this.start = start;
        }

        @Override
        public void onRemembered() {
            if (running == null) {
                running = start.invoke();
            }
        }

        @Override
        public void onAbandoned() {
        }

        @Override
        public void onForgotten() {
            Object r = running;
            running = null;
            if (r instanceof kotlinx.coroutines.Job) {
                ((kotlinx.coroutines.Job) r).cancel(null);
            } else if (r instanceof kotlinx.coroutines.CoroutineScope) {
                kotlinx.coroutines.CoroutineScopeKt.cancel((kotlinx.coroutines.CoroutineScope) r, null);
            } else if (r instanceof DisposableEffectResult) {
                ((DisposableEffectResult) r).dispose();
            }
        }
    }

    private boolean sameEffect(Object key) {
        Object old = rememberedValue();
        return old instanceof EffectSlot && Objects.equals(((EffectSlot) old).key, key);
    }

    /** DisposableEffect(key) { effect }: effect gets the scope and returns a DisposableEffectResult run on dispose. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void disposableEffect(Object key, kotlin.jvm.functions.Function1 effect) {
        if (sameEffect(key)) {
            return;
        }
        updateRememberedValue(new EffectSlot(key, () -> effect.invoke(DISPOSABLE_EFFECT_SCOPE)));
    }
}
