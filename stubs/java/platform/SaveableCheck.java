// Stand-in for Compose UI's canBeSavedToBundle(value): what a Bundle can hold.
package platform;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;

public final class SaveableCheck {
    public static boolean canBeSaved(Object value) {
        // In this stub any MutableState is unwrapped and its value checked. Compose accepts only
        // snapshot states that use one of its built-in equality policies and rejects the rest.
        if (value instanceof androidx.compose.runtime.MutableState) {
            return canBeSaved(((androidx.compose.runtime.MutableState<?>) value).getValue());
        }
        if (value instanceof SparseArray) {
            SparseArray<?> array = (SparseArray<?>) value;
            for (int i = 0; i < array.size(); i++) {
                if (!canBeSaved(array.valueAt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Kotlin lambdas pass this check because they are Serializable. Compose's check rejects a
        // value that is both a Function and Serializable.
        return value == null || value instanceof Serializable || value instanceof Parcelable || value instanceof CharSequence
                || value instanceof Bundle || value instanceof Binder || value instanceof Size || value instanceof SizeF;
    }
}
