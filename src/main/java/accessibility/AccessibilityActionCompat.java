/*
 * Pairs an integer accessibility action id with an action object, creating an
 * AccessibilityNodeInfo.AccessibilityAction from the id and label whenever no object is supplied.
 * Class initialization constructs wrappers for the standard actions listed and keeps four of them
 * in public constants. Actions that exist only on newer platform levels receive a null object on
 * older devices, so the constructor builds a plain action from the android.R.id value instead.
 * Equality and hashing depend only on the wrapped object, and toString prints a symbolic name for
 * the id, or the label when no name is known.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.ui.ScrollInDirectionAction;
import accessibility.arguments.CommandArguments;

/**
 * Wraps a framework {@link AccessibilityNodeInfo.AccessibilityAction} together with its action id.
 */
public final class AccessibilityActionCompat {

    // Standard actions that are built but not kept in fields.
    static {
        // With a null action object, each of these gets a fresh framework action built from its id
        // and a null label.
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_FOCUS, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_SELECT, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_CLEAR_SELECTION, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_CLICK, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_LONG_CLICK, null, null);
    }

    /**
     * The accessibility focus pair and the scroll pair: only these four wrappers are kept in
     * fields.
     */
    public static final AccessibilityActionCompat ACTION_ACCESSIBILITY_FOCUS =
            new AccessibilityActionCompat(null,
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null, null);
    /**
     * Static blocks and field initializers run in source order, so the block above has already run
     * when this constant is assigned, and the block below runs after it.
     */
    public static final AccessibilityActionCompat ACTION_CLEAR_ACCESSIBILITY_FOCUS =
            new AccessibilityActionCompat(
                    null,
                    AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null, null);

    static {
        // The fourth argument names the CommandArguments subtype documented for each navigation
        // action.
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY, null, TextNavigationAction.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, null, TextNavigationAction.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT, null, HtmlNavigationAction.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT, null, HtmlNavigationAction.class);
    }

    /**
     * As with the accessibility focus constants, the scroll pair's framework action is built from
     * the id with a null label.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD =
            new AccessibilityActionCompat(
                    null,
                    AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null, null);
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD =
            new AccessibilityActionCompat(
                    null,
                    AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null, null);

    static {
        // Set selection and set text name their argument types like the navigation actions above;
        // the other entries here take none.
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_COPY, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_PASTE, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_CUT, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_SET_SELECTION, null, SetSelectionAction.class);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_EXPAND, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_COLLAPSE, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_DISMISS, null, null);
        new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_SET_TEXT, null, SetTextAction.class);

        // From here on, a ready framework AccessibilityAction is passed in and kept as-is, and the
        // id comes from android.R.id rather than an AccessibilityNodeInfo int constant. That
        // action's own label applies, because the constructor uses the label only when it builds
        // the action itself.
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null);
        // Scroll to position, set progress and move window are the framework-constant entries that
        // also name an argument type.
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition,
                null, ScrollToPositionAction.class);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null);
        // The framework constant is read only on API 29 (Q) or later. Below that, the null makes
        // the constructor build an action from android.R.id.accessibilityActionPageUp with a null
        // label, and the gated entries that follow use the same pattern with their own minimum
        // levels.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress,
                null, SetProgressAction.class);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow,
                null, MoveWindowAction.class);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null);

        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null);

        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null);

        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null);

        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null);

        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null);

        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null);

        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null);

        // Here the object comes from ScrollInDirectionAction.create() instead of a framework
        // constant, and only on UPSIDE_DOWN_CAKE or later.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? ScrollInDirectionAction.create() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null);
    }

    /**
     * Stored exactly as passed; when an action object is supplied, this value is not checked
     * against it.
     */
    public final int actionId;
    /**
     * Typed Object and never null after construction: it is either the supplied object or a new
     * AccessibilityAction made from actionId and label.
     */
    public final Object action;

    /**
     * Creates a new AccessibilityActionCompat.
     *
     * @param actionId ID of the {@link AccessibilityNodeInfo.AccessibilityAction}. ID could be
     *                 built-in or user defined.
     * @param label Label of the {@link AccessibilityNodeInfo.AccessibilityAction}. The action could
     *              have a <code>null</code> label.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        // No action object is passed, so the delegate constructor always builds a framework action
        // from this id and label.
        this(null, actionId, label, null);
    }

    /**
     * Takes action as-is when it is non-null and otherwise creates one from actionId and label, so
     * label matters only in that second case.
     */
    public AccessibilityActionCompat(Object action, int actionId, CharSequence label,
                              Class<? extends CommandArguments> viewConstructorArgsClass) {

        this.actionId = actionId;
        if (action == null) {
            // If no framework action object is provided, we create a new AccessibilityAction.
            this.action = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            this.action = action;
        }
    }

    /**
     * Compares two AccessibilityActionCompat objects.
     *
     * @return true if the objects are equal.
     */
    @Override
    public boolean equals(Object other) {
        // Returns false for null or non-wrapper arguments, then compares only the wrapped action
        // objects, not actionId, so wrappers with different ids but equal actions are equal.
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }

        // The null branch treats two null actions as equal and a null against a non-null as
        // unequal.
        Object localAction = action;
        Object otherAction = ((AccessibilityActionCompat) other).action;
        if (localAction == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!localAction.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived from action alone to stay consistent with equals; the 0 covers a null action.
        return (action != null) ? action.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");

        // When constantName returns ACTION_UNKNOWN and the action carries a label, the label is
        // printed instead; for example, an unlisted custom id labelled Archive yields
        // AccessibilityActionCompat: Archive.
        String actionSymbolicName = AccessibilityNodeInfoCompat.constantName(actionId);
        if (actionSymbolicName.equals("ACTION_UNKNOWN") && (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null)) {
            actionSymbolicName = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
        }
        // The prefix is fixed, so the output always starts with AccessibilityActionCompat:
        // followed by the name or the label.
        builder.append(actionSymbolicName);
        return builder.toString();
    }
}
