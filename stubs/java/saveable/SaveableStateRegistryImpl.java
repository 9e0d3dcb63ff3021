// Stand-in for the Compose runtime-saveable's SaveableStateRegistryImpl (restored values, providers).
package saveable;

public class SaveableStateRegistryImpl {
    public collection.MutableScatterMap restored;
    public collection.MutableScatterMap providers;
}
