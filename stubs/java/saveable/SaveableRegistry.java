// Stand-in for the Compose runtime-saveable's SaveableStateRegistryImpl (restored values, providers).
package saveable;

public class SaveableRegistry {
    public scatter.ScatterMap restored;
    public scatter.ScatterMap providers;
}
