// Stand-in for the Compose runtime-saveable's error text for a value that cannot be saved.
package saveable;

public final class SaveableErrors {
    public static String describe(Object value) {
        return value + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }
}
