// Stand-in for Compose UI's SemanticsNodeWithAdjustedBounds: a is the semantics node, whose d is
// its configuration; a configuration keeps its properties in a scatter-map layout (metadata a,
// keys b, values c) that callers walk, with e = mergeDescendants and f = clearingSemantics.
package w1;

public class o_2 {
    public Node a;

    public static class Node {
        public Config d;
    }

    public static class Config {
        public final Properties c = new Properties();
        public boolean e;
        public boolean f;

        /** copy() */
        public Config c() {
            Config copy = new Config();
            copy.e = e;
            copy.f = f;
            copy.c.putAll(c);
            return copy;
        }

        /** mergeChild(child): keys not already set are taken from the child. */
        public void e(Config child) {
            for (int i = 0; i < child.c.size; i++) {
                if (c.index(child.c.b[i]) < 0) {
                    c.put(child.c.b[i], child.c.c[i]);
                }
            }
        }
    }

    /**
     * Properties in slots 0..size-1; metadata byte i is below 0x80 for a full slot and 0x80 for an
     * empty one, with 0xFF after the last slot.
     */
    public static class Properties {
        public long[] a = metadata(0);
        public Object[] b = new Object[0];
        public Object[] c = new Object[0];
        int size;

        int index(Object key) {
            for (int i = 0; i < size; i++) {
                if (b[i] == key) {
                    return i;
                }
            }
            return -1;
        }

        /** get(key) */
        public Object g(Object key) {
            int i = index(key);
            return i >= 0 ? c[i] : null;
        }

        public void put(Object key, Object value) {
            int i = index(key);
            if (i >= 0) {
                c[i] = value;
                return;
            }
            b = java.util.Arrays.copyOf(b, size + 1);
            c = java.util.Arrays.copyOf(c, size + 1);
            b[size] = key;
            c[size] = value;
            size++;
            a = metadata(size);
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
                put(other.b[i], other.c[i]);
            }
        }
    }
}
