package savedstate;

import android.os.Bundle;

/** Stand-in for androidx.savedstate SavedStateRegistry.SavedStateProvider: gives the state to save. */
public interface SavedStateProvider {
    Bundle saveState();
}
