package app.ui;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for androidx.core's API 34 helper that returns the framework scroll-in-direction action. */
public final class ScrollInDirectionAction {
    public static Object create() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
