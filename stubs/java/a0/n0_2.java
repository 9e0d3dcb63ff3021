// Stand-in for the Compose runtime's composer (ComposerImpl) under its obfuscated name: the
// renderer stand-in. Composables run directly; nodes are recorded as a tree (app.compose.Renderer);
// remembered values are kept per group and survive recomposition. Nothing is drawn or measured.
// app.compose.n0_2 (ProxyUtils.kt) and app.compose.Composer (ListMapper) extend this class; the
// renderer creates an app.compose.Composer, so one object serves all three names.
package a0;

import android.content.Context;

import app.compose.LifecycleCallbacks;
import app.compose.Renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class n0_2 {
    /** compoundKeyHash: hash of the current group path. */
    public long Q;
    /** inserting: every pass builds the node tree afresh, so nodes are always created. */
    public boolean P = true;
    /** The applier (slot-table holder in the library); unused here. */
    public app.compose.k1 a_3 = new app.compose.k1();

    private final Renderer renderer;
    private final Map<String, List<Object>> slots = new HashMap<>();
    private final Set<String> visited = new HashSet<>();
    private final ArrayList<Group> groups = new ArrayList<>();
    private final List<LifecycleCallbacks> pendingAttach = new ArrayList<>();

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

    protected n0_2(Renderer renderer) {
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
        List<LifecycleCallbacks> attach = new ArrayList<>(pendingAttach);
        pendingAttach.clear();
        for (LifecycleCallbacks callbacks : attach) {
            callbacks.onAttach();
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
        if (value instanceof LifecycleCallbacks) {
            ((LifecycleCallbacks) value).onDispose();
        }
    }

    private void updateKeyHash() {
        Q = groups.isEmpty() ? 0 : groups.get(groups.size() - 1).path.hashCode();
        syncFields();
    }

    /** Keeps the real-named fields of app.compose.Composer in step with P and Q. */
    protected void syncFields() {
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

    /** shouldExecute: the renderer never skips, so bodies always run. */
    public final boolean K(int forced, boolean changed) {
        return true;
    }

    /** skipToGroupEnd. */
    public final void N() {
    }

    /** startRestartGroup. */
    public final void R(int key) {
        push("R" + key, false);
    }

    /** endRestartGroup: returns a scope whose update lambda is not needed, as the whole tree recomposes. */
    public final app.compose.z1_2 r() {
        pop();
        return new app.compose.z1_2();
    }

    /** startReplaceGroup. */
    public final void Q(int key) {
        push("Q" + key, false);
    }

    /** startNode (S) opens the node's group; k/c0 then create it. */
    public final void S() {
        push("node", true);
    }

    /** createNode. */
    public final void k(Object factory) {
        renderer.openNode(factory);
    }

    /** useNode: the tree is built afresh, so this also creates the node. */
    public final void c0() {
        renderer.openNode(null);
    }

    /** end(isNode): p(true) closes the current node, p(false) a group. */
    public final void p(boolean node) {
        if (node) {
            renderer.closeNode();
        }
        pop();
    }

    /** Applies a node setter: a0.k_2.q hands here. */
    public final void setOnNode(Object setter, Object value) {
        renderer.setOnNode(setter, value);
    }

    /** The current composition-local map. */
    public final app.compose.u1_2 l() {
        return renderer.locals();
    }

    /** rememberedValue: the next remembered slot of the group, or a0.m_2.a when none. */
    public final Object I() {
        Group g = groups.get(groups.size() - 1);
        Object value;
        if (g.cursor < g.slots.size()) {
            value = g.slots.get(g.cursor);
        } else {
            value = m_2.a;
            g.slots.add(value);
        }
        g.cursor++;
        return value;
    }

    /** updateRememberedValue: replaces the slot that I() just read. */
    public final void Z(Object value) {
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
        if (value instanceof LifecycleCallbacks) {
            pendingAttach.add((LifecycleCallbacks) value);
        }
    }

    /** changed(value): compares with the value stored at this slot last pass (equals). */
    public final boolean f(Object value) {
        Object old = I();
        if (old == m_2.a || !Objects.equals(old, value)) {
            Z(value);
            return true;
        }
        return false;
    }

    /** changedInstance(value): as f but by identity. */
    public final boolean h(Object value) {
        Object old = I();
        if (old == m_2.a || old != value) {
            Z(value);
            return true;
        }
        return false;
    }

    /** The value of a composition local (see AndroidCompositionLocals_androidKt). */
    public final Object j(Object local) {
        return renderer.local(local);
    }

    /** remember { factory() } in one call, for hand-written composables. */
    public final Object remember(kotlin.jvm.functions.Function0<?> factory) {
        Object value = I();
        if (value == m_2.a) {
            value = factory.invoke();
            Z(value);
        }
        return value;
    }

    // ---- effects for hand-written composables (DisposableEffect) ----

    /** A remembered effect: started after the pass that remembered it, stopped when forgotten. */
    private static final class EffectSlot implements LifecycleCallbacks {
        final Object key;
        final kotlin.jvm.functions.Function0<Object> start;
        Object running;

        EffectSlot(Object key, kotlin.jvm.functions.Function0<Object> start) {
            this.key = key;
            this.start = start;
        }

        @Override
        public void onAttach() {
            if (running == null) {
                running = start.invoke();
            }
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onDispose() {
            Object r = running;
            running = null;
            if (r instanceof kotlinx.coroutines.Job) {
                ((kotlinx.coroutines.Job) r).cancel(null);
            } else if (r instanceof kotlinx.coroutines.CoroutineScope) {
                kotlinx.coroutines.CoroutineScopeKt.cancel((kotlinx.coroutines.CoroutineScope) r, null);
            } else if (r instanceof g0_2) {
                ((g0_2) r).a();
            } else if (r instanceof app.compose.DisposableHandle) {
                ((app.compose.DisposableHandle) r).dispose();
            }
        }
    }

    private boolean sameEffect(Object key) {
        Object old = I();
        return old instanceof EffectSlot && Objects.equals(((EffectSlot) old).key, key);
    }

    /** DisposableEffect(key) { effect }: effect gets the scope and returns an a0.g0_2 (or DisposableHandle) run on dispose. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void disposableEffect(Object key, kotlin.jvm.functions.Function1 effect) {
        if (sameEffect(key)) {
            return;
        }
        Z(new EffectSlot(key, () -> effect.invoke(app.compose.ContextKeys.INSTANCE)));
    }
}
