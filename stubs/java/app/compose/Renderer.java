// The renderer stand-in for Compose UI: it runs a composable content through the
// composer stand-in (app.compose.Composer), records the emitted nodes as a tree with
// their modifiers and texts, and can list the texts and press a control by its text (running the
// click handler of that node or of its nearest clickable ancestor). Nothing is drawn or measured.
// A state write schedules recompose() on the main looper.
package app.compose;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function2;

public final class Renderer {
    /** One recorded node: a layout node (kind "Layout"), a text ("Text") or another leaf. */
    public static final class Node {
        public final String kind;
        public final Node parent;
        public final List<Node> children = new ArrayList<>();
        public final Map<String, Object> props = new HashMap<>();
        public Object modifier;
        public String text;

        Node(String kind, Node parent) {
            this.kind = kind;
            this.parent = parent;
        }

        public ui.Clickable clickable() {
            return modifier instanceof ui.Modifier ? ((ui.Modifier) modifier).find(ui.Clickable.class) : null;
        }

        public ui.Focusable focusable() {
            return modifier instanceof ui.Modifier ? ((ui.Modifier) modifier).find(ui.Focusable.class) : null;
        }
    }

    private static final List<Renderer> LIVE = new CopyOnWriteArrayList<>();

    private final Context context;
    private final Composer composer;
    private final Map<Object, Object> provided = new HashMap<>();
    private Object content;
    private Node root = new Node("Root", null);
    private Node current = root;
    private Handler handler;
    private volatile boolean scheduled;
    private boolean composing;
    private Node focused;

    public Renderer(Context context) {
        this.context = context;
        this.composer = new Composer(this);
    }

    public Context context() {
        return context;
    }

    /**
     * Sets the root content and composes it once. content is a composable lambda taking
     * (composer, changed): a kotlin Function2 or a ComposableLambdaImpl.
     */
    public void setContent(Object content) {
        this.content = content;
        if (!LIVE.contains(this)) {
            LIVE.add(this);
        }
        recompose();
    }

    /** Runs the whole content again; remembered values survive. */
    @SuppressWarnings("unchecked")
    public void recompose() {
        scheduled = false;
        if (content == null || composing) {
            return;
        }
        composing = true;
        try {
            root = new Node("Root", null);
            current = root;
            composer.beginPass();
            ((Function2<Object, Object, Object>) content).invoke(composer, 0);
            composer.endPass();
            takeRequestedFocus(root);
        } finally {
            current = root;
            composing = false;
        }
    }

    /** Forgets the content: remembered values are disposed and state writes no longer recompose. */
    public void dispose() {
        LIVE.remove(this);
        composer.disposeAll();
        content = null;
    }

    /** The texts of the tree in order (depth first). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(Node node, List<String> out) {
        if (node.text != null) {
            out.add(node.text);
        }
        for (Node child : node.children) {
            collectTexts(child, out);
        }
    }

    /** The node showing this text (exact match first, then a contained match), or null. */
    public Node find(String text) {
        Node exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static Node find(Node node, String text, boolean exact) {
        if (node.text != null && (exact ? node.text.equals(text) : node.text.contains(text))) {
            return node;
        }
        for (Node child : node.children) {
            Node found = find(child, text, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Presses the control showing this text: focuses it, then runs the click handler of the node or
     * of its nearest clickable ancestor. Returns false if no such text or no clickable holds it.
     */
    public boolean press(String text) {
        Node node = find(text);
        if (node == null) {
            return false;
        }
        focus(node);
        for (Node n = node; n != null; n = n.parent) {
            ui.Clickable clickable = n.clickable();
            if (clickable != null) {
                clickable.perform();
                return true;
            }
        }
        return false;
    }

    private boolean focus(Node node) {
        for (Node n = node; n != null; n = n.parent) {
            ui.Focusable focusable = n.focusable();
            if (focusable != null || n.clickable() != null) {
                if (focused != n) {
                    if (focused != null) {
                        notifyFocus(focused, false);
                    }
                    focused = n;
                    notifyFocus(n, true);
                }
                return true;
            }
        }
        return false;
    }

    /** Gives focus to the first node whose focus requester asked for it (requestFocus()). */
    private boolean takeRequestedFocus(Node node) {
        if (node.modifier instanceof ui.Modifier) {
            for (Object e : ((ui.Modifier) node.modifier).elements()) {
                if (e instanceof ui.Focusable && ((ui.Focusable) e).requester != null
                        && ((ui.Focusable) e).requester.isRequested()) {
                    ((ui.Focusable) e).requester.freeFocus();
                    focus(node);
                    return true;
                }
            }
        }
        for (Node child : node.children) {
            if (takeRequestedFocus(child)) {
                return true;
            }
        }
        return false;
    }

    private static void notifyFocus(Node node, boolean hasFocus) {
        if (node.modifier instanceof ui.Modifier) {
            for (Object e : ((ui.Modifier) node.modifier).elements()) {
                if (e instanceof ui.Focusable) {
                    ((ui.Focusable) e).focusChanged(hasFocus);
                }
            }
        }
    }

    // ---- called by the composer and the composable stand-ins ----

    public void openNode(Object factory) {
        String kind = factory instanceof node.NodeFactory ? ((node.NodeFactory) factory).kind : "Layout";
        Node node = new Node(kind, current);
        current.children.add(node);
        current = node;
    }

    public void closeNode() {
        if (current.parent != null) {
            current = current.parent;
        }
    }

    public void setOnNode(Object setter, Object value) {
        String name = String.valueOf(setter);
        if ("modifier".equals(name)) {
            current.modifier = value;
        } else {
            current.props.put(name, value);
        }
    }

    public CompositionLocals locals() {
        return new CompositionLocals(provided);
    }

    public Object local(Object key) {
        if (provided.containsKey(key)) {
            return provided.get(key);
        }
        if (key == androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalResources) {
            return context.getResources();
        }
        return null;
    }

    /** Records a leaf node (a text, an image with its description, ...). */
    public static void emit(app.compose.Composer composer, String kind, Object modifier, String text) {
        Renderer r = composer.renderer();
        Node node = new Node(kind, r.current);
        node.modifier = modifier;
        node.text = text;
        r.current.children.add(node);
    }

    /** Opens a node with a modifier for a layout composable that then runs its content. */
    public static void beginNode(app.compose.Composer composer, String kind, Object modifier) {
        composer.startReusableNode();
        composer.renderer().openNode(new node.NodeFactory(kind));
        composer.renderer().current.modifier = modifier;
    }

    /** Closes the node opened by beginNode. */
    public static void endNode(app.compose.Composer composer) {
        composer.end(true);
    }

    /** Schedules a recomposition of every live renderer on the main looper. */
    public static void invalidateAll() {
        for (Renderer r : LIVE) {
            r.schedule();
        }
    }

    private void schedule() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        if (handler == null) {
            Looper main = Looper.getMainLooper();
            if (main == null) {
                // No main looper (plain JVM): nothing recomposes.
                return;
            }
            handler = new Handler(main);
        }
        handler.post(() -> {
            if (scheduled) {
                recompose();
            }
        });
    }
}
