// Stand-in for Compose UI's SemanticsNodeWithAdjustedBounds: semanticsNode is the semantics node,
// whose unmergedConfig is its configuration; a configuration keeps its properties in a scatter-map
// layout (metadata, keys, values) that callers walk, with isMergingSemanticsOfDescendants and
// isClearingSemantics.
package semantics;

public class SemanticsNodeWithAdjustedBounds {
    public SemanticsNode semanticsNode;

    public static class SemanticsNode {
        public SemanticsConfiguration unmergedConfig;
    }

    public static class SemanticsConfiguration {
        public final Properties props = new Properties();
        public boolean isMergingSemanticsOfDescendants;
        public boolean isClearingSemantics;

        public SemanticsConfiguration copy() {
            SemanticsConfiguration copy = new SemanticsConfiguration();
            copy.isMergingSemanticsOfDescendants = isMergingSemanticsOfDescendants;
            copy.isClearingSemantics = isClearingSemantics;
            copy.props.putAll(props);
            return copy;
        }

        /** Keys not already set are taken from the child. */
        public void mergeChild(SemanticsConfiguration child) {
            for (int i = 0; i < child.props.size; i++) {
                if (props.index(child.props.keys[i]) < 0) {
                    props.put(child.props.keys[i], child.props.values[i]);
                }
            }
        }
    }

    /**
     * Properties in slots 0..size-1; metadata byte i is below 0x80 for a full slot and 0x80 for an
     * empty one, with 0xFF after the last slot.
     */
    public static class Properties {
        public long[] metadata = metadata(0);
        public Object[] keys = new Object[0];
        public Object[] values = new Object[0];
        int size;

        int index(Object key) {
            for (int i = 0; i < size; i++) {
                if (keys[i] == key) {
                    return i;
                }
            }
            return -1;
        }

        public Object get(Object key) {
            int i = index(key);
            return i >= 0 ? values[i] : null;
        }

        public void put(Object key, Object value) {
            int i = index(key);
            if (i >= 0) {
                values[i] = value;
                return;
            }
            keys = java.util.Arrays.copyOf(keys, size + 1);
            values = java.util.Arrays.copyOf(values, size + 1);
            keys[size] = key;
            values[size] = value;
            size++;
            metadata = metadata(size);
        }

        static long[] metadata(int size) {
            long[] words = new long[size / 8 + 2];
            for (int s = 0; s < words.length * 8; s++) {
                long control = s < size ? 0L : s == size ? 0xFFL : 0x80L;
                words[s >> 3] |= control << ((s & 7) << 3);
            }
            return words;
        }

        void putAll(Properties other) {
            for (int i = 0; i < other.size; i++) {
                put(other.keys[i], other.values[i]);
            }
        }
    }
}
