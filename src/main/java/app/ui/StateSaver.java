/*
 * Builds a Bundle of saved state from one of three sources picked by kind. Kind 0 saves the
 * activity result registry's codes, keys, launched keys and pending results. Kind 1 takes a state
 * handle, pushes its live flows and nested providers back through set, then bundles its regular
 * map. Any other kind merges a saveable registry's restored lists with freshly evaluated provider
 * values into one map. The source is cast on each call, so it must have the type its kind expects,
 * and each call reads the source's current state.
 */
package app.ui;

import android.os.Bundle;

import dev.elberex.tv.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;

import helpers.StreamsAndBundles;

import platform.SaveableCheck;

import saveable.SaveableErrors;
import saveable.SaveableStateRegistryImpl;

import savedstate.SavedStateProvider;

import collection.MutableScatterMap;

import state.SavedStateHandle;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State provider that bundles one of three sources, chosen by {@link #kind}: the activity's
 * result registry, a state handle's values, or a saveable registry's restored and provided
 * values.
 */
public final class StateSaver implements SavedStateProvider {

    /**
     * Kind 0 uses the activity's result registry, 1 a SavedStateHandle, and any other value a
     * SaveableStateRegistryImpl.
     */
    public final int kind;

    /**
     * Cast in saveState according to kind; a mismatched type fails only when saveState runs, not
     * here.
     */
    public final Object source;

    public StateSaver(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                ComponentActivity object = (MainActivity)this.source;
                Bundle outState = new Bundle();
                ResultRegistry registry = object.resultRegistry;
                // Codes and keys come from the values and keySet of the same map, so position i in
                // both lists belongs to the same entry.
                outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<Integer>(registry.keyToRequestCode.values()));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<String>(registry.keyToRequestCode.keySet()));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<String>(registry.launchedKeys));
                // Pending results are copied into a new Bundle, so later additions to or removals
                // from the registry's bundle do not alter what is saved here.
                outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return outState;
            }
            case 1: {
                // Order matters: current flow values and provider outputs are written through set
                // first, and only then is the regular map read into pairs.
                SavedStateHandle handle = (SavedStateHandle)this.source;
                LinkedHashMap flows = (LinkedHashMap)handle.flows;
                int size = flows.size();
                Map snapshot = MapsKt.emptyMap();
                Map flowSnapshot;
                // Snapshot the map first so that setting values while iterating is safe.
                if (size != 0) {
                    if (size != 1) {
                        flowSnapshot = new LinkedHashMap<>(flows);
                    } else {
                        // With one entry a singleton map is enough; with more, a LinkedHashMap
                        // copy keeps the flows' insertion order.
                        Map.Entry entry = (Map.Entry)flows.entrySet().iterator().next();
                        flowSnapshot = Collections.singletonMap(entry.getKey(), entry.getValue());
                    }
                } else {
                    flowSnapshot = snapshot;
                }
                for (Map.Entry entry : (Set<Map.Entry>)flowSnapshot.entrySet()) {
                    String key = (String)entry.getKey();
                    // Each flow's current value is stored under that flow's own key, e.g. a flow
                    // keyed "query" holding "tv" is set as "tv" under "query".
                    handle.set(((StateFlow)(MutableStateFlow)entry.getValue()).getValue(), key);
                }

                LinkedHashMap providers = (LinkedHashMap)handle.providers;
                int providerCount = providers.size();
                if (providerCount != 0) {
                    if (providerCount != 1) {
                        // When there are no providers, the snapshot stays the empty map created
                        // above, so the loop below does nothing.
                        snapshot = new LinkedHashMap<>(providers);
                    } else {
                        Map.Entry entry = (Map.Entry)providers.entrySet().iterator().next();
                        snapshot = Collections.singletonMap(entry.getKey(), entry.getValue());
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>)snapshot.entrySet()) {
                    String key = (String)entry.getKey();
                    // Each nested provider is asked for its own Bundle, which is then stored under
                    // its key like any other value.
                    handle.set(((SavedStateProvider)entry.getValue()).saveState(), key);
                }

                LinkedHashMap regular = (LinkedHashMap)handle.regular;
                Pair[] pairs;
                if (regular.isEmpty()) {
                    // An empty regular map yields a zero-length array and therefore an empty
                    // bundle.
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(regular.size());
                    for (Map.Entry entry : (Set<Map.Entry>)regular.entrySet()) {
                        String key = (String)entry.getKey();
                        Object value = entry.getValue();
                        list.add(new Pair(key, value));
                    }
                    pairs = (Pair[])list.toArray(new Pair[0]);
                }
                // The pairs array is copied again before it is handed to bundleOf, so bundleOf
                // never holds the array built here.
                return StreamsAndBundles.bundleOf(Arrays.copyOf(pairs, pairs.length));
            }
            default: {

                // Restored lists are added first and provider values second, so a key present in
                // both ends up with the provider's entry, except when a single provider returns
                // null.
                SaveableStateRegistryImpl discovery = (SaveableStateRegistryImpl)this.source;
                MutableScatterMap restored = discovery.restored;
                Map values;
                // With neither table present the result is an empty map, and the bundle built
                // below stays empty.
                if (restored == null && discovery.providers == null) {
                    values = MapsKt.emptyMap();
                } else {
                    int restoredSize = restored != null ? restored.size : 0;
                    MutableScatterMap providerTable = discovery.providers;
                    int providerSize = providerTable != null ? providerTable.size : 0;
                    // Capacity is the sum of both table sizes, e.g. 3 restored keys and 2 provider
                    // keys give 5.
                    HashMap map = new HashMap<>(restoredSize + providerSize);
                    // Walk the scatter map's control bytes; a byte below 0x80 marks a filled slot.
                    if (restored != null) {
                        Object[] keys = restored.keys;
                        Object[] lists = restored.values;
                        long[] metadata = restored.metadata;
                        // Each long in metadata holds the control bytes of one group of eight
                        // slots, and lastGroup is the index of the final group scanned; a metadata
                        // array shorter than two words leaves nothing to scan.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // When a group's word matches the constant in this test, its eight
                                // slots are skipped without being examined.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Every group but the last has 8 slots. For the last group,
                                    // group - lastGroup is 0, its complement is -1 and the shift
                                    // gives 1, so only 7 slots are read; e.g. with lastGroup 1,
                                    // group 0 reads 8 slots and group 1 reads 7.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            // The slot index is group times eight plus slot, e.g.
                                            // group 2, slot 3 gives index 19 into keys and values.
                                            int index = (group << 3) + slot;
                                            Object key = keys[index];
                                            List list = (List)lists[index];
                                            map.put((String)key, list);
                                        }
                                        // Shifting right by one byte brings the next slot's
                                        // control byte into the low eight bits.
                                        word >>= 8;
                                    }
                                    // A count below 8 happens only on the last group, so this ends
                                    // the walk once that group is done.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                // This also stops the walk after the last group when the test
                                // above skipped the slot loop, because the break above is then
                                // never reached.
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    MutableScatterMap providers = discovery.providers;
                    if (providers != null) {
                        Object[] keys = providers.keys;
                        Object[] lists = providers.values;
                        long[] metadata = providers.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Same group and slot walk as for the restored table above.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        if ((word & 0xffL) < 128L) {
                                            int index = (group << 3) + slot;
                                            Object key = keys[index];
                                            List list = (List)lists[index];
                                            String name = (String)key;
                                            // A key with one provider saves its value only when
                                            // that value is non-null; a null result leaves the key
                                            // out, so any restored list for that key stays in the
                                            // map.
                                            if (list.size() == 1) {
                                                Object value = ((Function0)list.get(0)).invoke();
                                                if (value != null) {
                                                    // A value that canBeSaved rejects aborts the whole
                                                    // save with an IllegalStateException carrying
                                                    // SaveableErrors' description of it.
                                                    if (!SaveableCheck.canBeSaved(value)) {
                                                        String message = SaveableErrors.describe(value);
                                                        throw new IllegalStateException(message.toString());
                                                    }
                                                    map.put(name, CollectionsKt.mutableListOf(value));
                                                }
                                            } else {
                                                // With several providers every result is kept in
                                                // order, nulls included, so positions in the saved
                                                // list match provider positions.
                                                int size = list.size();
                                                ArrayList savedValues = new ArrayList<>(size);
                                                for (int i = 0; i < size; i++) {
                                                    Object value = ((Function0)list.get(i)).invoke();
                                                    if (value != null && !SaveableCheck.canBeSaved(value)) {
                                                        String message = SaveableErrors.describe(value);
                                                        throw new IllegalStateException(message.toString());
                                                    }
                                                    savedValues.add(value);
                                                }
                                                map.put(name, savedValues);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    values = map;
                }

                Bundle data = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>)values.entrySet()) {
                    String key = (String)entry.getKey();
                    List value = (List)entry.getValue();
                    data.putParcelableArrayList(key,
                            value instanceof ArrayList ? (ArrayList)value : new ArrayList<>((Collection)value));
                }

                return data;
            }
        }
    }
}
