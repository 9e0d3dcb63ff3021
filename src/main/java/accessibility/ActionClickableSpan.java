package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A {@link ClickableSpan} that, when clicked, performs an accessibility action on its host node,
 * passing the span id as an argument.
 */
public final class ActionClickableSpan extends ClickableSpan {

    public final int mActionId;
    public final AccessibilityNodeInfoCompat mHost;

    public final int mSpanId;

    /**
     * Creates a span that performs the given action on the host node when clicked.
     *
     * @param actionId ID of the action to perform. ID could be built-in or user defined
     */
    public ActionClickableSpan(int id, AccessibilityNodeInfoCompat host, int actionId) {
        // Argument order is span id, host, then action id; the action id is the last parameter,
        // not the first.
        mSpanId = id;
        mHost = host;
        mActionId = actionId;
    }

    @Override
    public void onClick(View view) {
        // Every span on a host sends the same action id, so the span id in this bundle is the only
        // thing that says which span was clicked.
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", mSpanId);
        // The action is performed on the host's info, never on the clicked view; the view argument
        // is not used.
        mHost.info.performAction(mActionId, args);
    }

}
